/*
 * Stand-in for spencerstudios.com.bungeelib.Bungee (the Bungee activity transition library),
 * which no registry here serves. Android's stock fade animations take the place of its zoom ones.
 */
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

/** Activity transitions, called right after startActivity or finish. */
public class Bungee {

    private Bungee() {
    }

    /**
     * Plays the "zoom" transition between the activity just started or finished and the one
     * shown by context, which must be an activity; any other context has no transition to set.
     */
    @SuppressWarnings("deprecation")
    public static void zoom(Context context) {
        // The library casts unchecked, throwing for non-activity contexts.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
