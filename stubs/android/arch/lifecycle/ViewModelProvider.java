/*
 * Stand-in for android.arch.lifecycle.ViewModelProvider (lifecycle "viewmodel" artifact), which
 * no registry here serves. Instances come from {@link ViewModelProviders}.
 */
package android.arch.lifecycle;

import android.support.annotation.NonNull;

/**
 * Hands out the view models of one owner: the first request for a class creates it with the
 * {@link Factory}; later requests, also after a configuration change, return the same instance.
 */
public class ViewModelProvider {

    private static final String DEFAULT_KEY = "android.arch.lifecycle.ViewModelProvider.DefaultKey";

    /** Creates view models of a requested class. */
    public interface Factory {

        /** Creates a new instance of modelClass. */
        @NonNull
        <T extends ViewModel> T create(@NonNull Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    ViewModelProvider(@NonNull ViewModelStore store, @NonNull Factory factory) {
        if (factory == null) {
            throw new NullPointerException("factory == null");
        }
        this.store = store;
        this.factory = factory;
    }

    /**
     * Returns the owner's view model of modelClass, creating it with the factory and keeping it
     * when the owner has none yet.
     */
    @NonNull
    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = DEFAULT_KEY + ":" + canonicalName;
        ViewModel viewModel = store.get(key);
        if (modelClass.isInstance(viewModel)) {
            @SuppressWarnings("unchecked")
            T existing = (T) viewModel;
            return existing;
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
