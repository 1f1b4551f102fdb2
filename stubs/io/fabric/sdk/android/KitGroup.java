/*
 * Stand-in for io.fabric.sdk.android.KitGroup (Fabric SDK, a crash reporting service), which no
 * registry here serves.
 */
package io.fabric.sdk.android;

import java.util.Collection;

/** A kit made of other kits, which {@link Fabric#with} starts after the group itself. */
public interface KitGroup {

    /** The kits of this group. */
    Collection<? extends Kit> getKits();
}
