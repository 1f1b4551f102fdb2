/*
 * Stand-in for android.arch.lifecycle.ViewModelProviders (lifecycle "extensions" artifact), which
 * no registry here serves. Support 27.0.2's FragmentActivity and Fragment have no view model
 * store of their own, so, as the original 1.0 library did, each owner's store lives in a retained,
 * view-less HolderFragment: it survives configuration changes and clears its view models when it
 * is destroyed for good.
 */
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/** Gives the {@link ViewModelProvider} of an activity or a fragment. */
public class ViewModelProviders {

    private ViewModelProviders() {
    }

    /**
     * Provider of the view models kept for fragment, created by factory. The fragment must be
     * attached to its activity.
     */
    @NonNull
    public static ViewModelProvider of(@NonNull Fragment fragment, @NonNull ViewModelProvider.Factory factory) {
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        return new ViewModelProvider(HolderFragment.MANAGER.holderFor(fragment).store, factory);
    }

    /** Provider of the view models kept for activity, created by factory. */
    @NonNull
    public static ViewModelProvider of(@NonNull FragmentActivity activity,
                                       @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(HolderFragment.MANAGER.holderFor(activity).store, factory);
    }

    /**
     * Retained fragment without a view that holds one owner's view models. It is added to the
     * activity's fragment manager, or to the child fragment manager of a fragment, under
     * {@link #HOLDER_TAG}. Being retained, it is not destroyed by configuration changes; its
     * onDestroy, which clears the view models, runs only when its owner is gone for good.
     */
    public static class HolderFragment extends Fragment {

        static final String HOLDER_TAG = "android.arch.lifecycle.state.StateProviderHolderFragment";
        static final HolderManager MANAGER = new HolderManager();

        final ViewModelStore store = new ViewModelStore();

        public HolderFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MANAGER.holderCreated(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            store.clear();
        }
    }

    /**
     * Finds or adds the holder of an owner. The transaction that adds a holder runs later, so
     * holders not yet added are remembered until they are created or their owner goes away;
     * otherwise two requests before the commit would give two stores.
     */
    static class HolderManager {

        private final Map<Activity, HolderFragment> pendingActivityHolders = new HashMap<>();
        private final Map<Fragment, HolderFragment> pendingFragmentHolders = new HashMap<>();
        private boolean activityCallbacksAdded;

        private final Application.ActivityLifecycleCallbacks activityCallbacks =
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        pendingActivityHolders.remove(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                };

        private final FragmentManager.FragmentLifecycleCallbacks parentDestroyedCallback =
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentDestroyed(FragmentManager fm, Fragment parentFragment) {
                        super.onFragmentDestroyed(fm, parentFragment);
                        pendingFragmentHolders.remove(parentFragment);
                    }
                };

        void holderCreated(HolderFragment holder) {
            Fragment parentFragment = holder.getParentFragment();
            if (parentFragment != null) {
                pendingFragmentHolders.remove(parentFragment);
                FragmentManager parentManager = parentFragment.getFragmentManager();
                if (parentManager != null) {
                    parentManager.unregisterFragmentLifecycleCallbacks(parentDestroyedCallback);
                }
            } else {
                pendingActivityHolders.remove(holder.getActivity());
            }
        }

        HolderFragment holderFor(FragmentActivity activity) {
            FragmentManager manager = activity.getSupportFragmentManager();
            HolderFragment holder = findHolder(manager);
            if (holder != null) {
                return holder;
            }
            holder = pendingActivityHolders.get(activity);
            if (holder != null) {
                return holder;
            }
            if (!activityCallbacksAdded) {
                activityCallbacksAdded = true;
                activity.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
            }
            holder = addHolder(manager);
            pendingActivityHolders.put(activity, holder);
            return holder;
        }

        HolderFragment holderFor(Fragment parentFragment) {
            FragmentManager manager = parentFragment.getChildFragmentManager();
            HolderFragment holder = findHolder(manager);
            if (holder != null) {
                return holder;
            }
            holder = pendingFragmentHolders.get(parentFragment);
            if (holder != null) {
                return holder;
            }
            FragmentManager parentManager = parentFragment.getFragmentManager();
            if (parentManager != null) {
                parentManager.registerFragmentLifecycleCallbacks(parentDestroyedCallback, false);
            }
            holder = addHolder(manager);
            pendingFragmentHolders.put(parentFragment, holder);
            return holder;
        }

        private static HolderFragment findHolder(FragmentManager manager) {
            if (manager.isDestroyed()) {
                throw new IllegalStateException("Can't access ViewModels from onDestroy");
            }
            Fragment found = manager.findFragmentByTag(HolderFragment.HOLDER_TAG);
            if (found != null && !(found instanceof HolderFragment)) {
                throw new IllegalStateException("Unexpected fragment instance was returned by HOLDER_TAG");
            }
            return (HolderFragment) found;
        }

        private static HolderFragment addHolder(FragmentManager manager) {
            HolderFragment holder = new HolderFragment();
            manager.beginTransaction().add(holder, HolderFragment.HOLDER_TAG).commitAllowingStateLoss();
            return holder;
        }
    }
}
