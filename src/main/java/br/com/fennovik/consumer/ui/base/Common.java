package br.com.fennovik.consumer.ui.base;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import br.com.fennovik.consumer.R;

/**
 * Shared screen helpers: fragment transactions and the error and success snackbars.
 */
public final class Common {

  /**
   * Lines the snackbar text may take, so a title and a long server message both fit.
   */
  private static final int SNACK_MAX_LINES = 4;

  /**
   * No instances; only the static helpers are used.
   */
  private Common() {
  }

  /**
   * Adds the fragment to the container without a back-stack entry. Its tag is its simple class
   * name.
   */
  public static void addFragment(FragmentManager fragmentManager, Fragment fragment,
      int containerId) {
    // commit() only queues the transaction, and it throws if the activity has already saved its
    // state.
    fragmentManager.beginTransaction()
        .add(containerId, fragment, fragment.getClass().getSimpleName())
        .commit();
  }

  /**
   * Replaces whatever the container shows; with addToBackStack, back returns to it.
   */
  public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment,
      int containerId, boolean addToBackStack) {
    FragmentTransaction transaction = fragmentManager.beginTransaction()
        .replace(containerId, fragment, fragment.getClass().getSimpleName());
    if (addToBackStack) {
      // The back-stack entry gets the same simple class name as the tag, so both find the same
      // fragment.
      transaction.addToBackStack(fragment.getClass().getSimpleName());
    }
    transaction.commit();
  }

  /**
   * Pops the top back-stack entry; does nothing when the back stack is empty.
   */
  public static void popBackStack(FragmentManager fragmentManager) {
    // The pop is queued rather than run at once, so the top fragment is still present right after
    // this call.
    fragmentManager.popBackStack();
  }

  /**
   * Builds a red snackbar on the activity's content view. The caller shows it.
   *
   * @param title shown before the message when not empty
   */
  public static Snackbar snackError(Activity activity, String title, String message) {
    return makeSnack(activity, title, message, R.color.snack_error);
  }

  /**
   * Builds a green snackbar on the activity's content view and shows it at once.
   *
   * @param title shown before the message when not empty
   */
  public static Snackbar snackSuccess(Activity activity, String title, String message) {
    Snackbar snackbar = makeSnack(activity, title, message, R.color.snack_success);
    snackbar.show();
    return snackbar;
  }

  private static Snackbar makeSnack(Activity activity, String title, String message,
      @ColorRes int backgroundColor) {
    // A null message becomes empty text, so a title alone still shows.
    String text = message == null ? "" : message;
    if (!TextUtils.isEmpty(title)) {
      // Title "Error" and message "Try again" give "Error\nTry again", two lines.
      text = title + "\n" + text;
    }
    // Anchored on the activity's content root, which exists once setContentView has run.
    View content = activity.findViewById(android.R.id.content);
    Snackbar snackbar = Snackbar.make(content, text, Snackbar.LENGTH_LONG);
    View snackView = snackbar.getView();
    snackView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
    // Looked up by the design library's id. When it is absent, the default line limit stays and
    // cuts longer text.
    TextView textView = snackView.findViewById(android.support.design.R.id.snackbar_text);
    if (textView != null) {
      textView.setMaxLines(SNACK_MAX_LINES);
    }
    return snackbar;
  }
}
