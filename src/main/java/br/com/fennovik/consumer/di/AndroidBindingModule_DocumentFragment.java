/*
 * Wires DocumentFragment into fragment injection. The @Binds entry maps the fragment's class to
 * the Builder of DocumentFragmentSubcomponent. The dispatching injector can then build that
 * subcomponent and inject a DocumentFragment, with FragmentScope bindings shared inside it.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.authentication.register.DocumentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent.class)
public abstract class AndroidBindingModule_DocumentFragment {

    /**
     * Private and empty, since only the abstract binding and annotations are used.
     */
    private AndroidBindingModule_DocumentFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(DocumentFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DocumentFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface DocumentFragmentSubcomponent extends AndroidInjector<DocumentFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DocumentFragment> {
        }
    }
}
