/*
 * Stand-in for android.arch.lifecycle.ViewModel (lifecycle "viewmodel" artifact), which no
 * registry here serves.
 */
package android.arch.lifecycle;

/**
 * Holds and prepares the data of one screen. One instance is kept per owner and class by
 * {@link ViewModelProvider}, so it outlives configuration changes of its activity or fragment and
 * is cleared only when that owner goes away for good.
 */
public abstract class ViewModel {

    /**
     * Called once, when the owner is destroyed for good and this view model will not be used
     * again. Subclasses release observers and subscriptions here; the base class holds nothing.
     */
    protected void onCleared() {
        // Nothing held by the base class: subclasses override this hook.
    }
}
