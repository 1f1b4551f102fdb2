/*
 * Stand-in for android.arch.lifecycle.ViewModelStore (lifecycle "viewmodel" artifact), which no
 * registry here serves. Package-private here: the app never uses it directly.
 */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * The view models of one owner, by key. {@link #clear()} calls {@link ViewModel#onCleared()} on
 * each of them once the owner is gone for good.
 */
class ViewModelStore {

    private final Map<String, ViewModel> viewModels = new HashMap<>();

    /** Stores a view model under key; one that was already there is cleared. */
    void put(String key, ViewModel viewModel) {
        ViewModel old = viewModels.put(key, viewModel);
        if (old != null && old != viewModel) {
            old.onCleared();
        }
    }

    ViewModel get(String key) {
        return viewModels.get(key);
    }

    /** Clears every view model and forgets them. */
    void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
