/*
 * Adds a FidelityFragment entry to the fragment injector map, pointing its class key at the nested
 * subcomponent Builder. The dispatching injector uses that Builder to create a
 * FidelityFragmentSubcomponent and inject the fragment.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent.class)
public abstract class AndroidBindingModule_FidelityFragment {

    private AndroidBindingModule_FidelityFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FidelityFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FidelityFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface FidelityFragmentSubcomponent extends AndroidInjector<FidelityFragment> {

        /**
         * seedInstance from AndroidInjector.Builder makes the fragment itself available to
         * bindings in this subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FidelityFragment> {
        }
    }
}
