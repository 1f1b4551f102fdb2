/*
 * Makes FidelityResultFragment injectable. Its subcomponent Builder is bound into the support
 * Fragment injector-factory map with the fragment class as key. The dispatching injector can then
 * build a FidelityResultFragmentSubcomponent for each instance.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityResultFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent.class)
public abstract class AndroidBindingModule_FidelityResultFragment {

    private AndroidBindingModule_FidelityResultFragment() {
    }

    /**
     * Binding the same class key twice across modules would break the map at graph validation.
     */
    @Binds
    @IntoMap
    @FragmentKey(FidelityResultFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FidelityResultFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface FidelityResultFragmentSubcomponent extends AndroidInjector<FidelityResultFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FidelityResultFragment> {
        }
    }
}
