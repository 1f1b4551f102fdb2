/*
 * Lets FidelityDetailsFragment receive injected members. This module binds the
 * FidelityDetailsFragmentSubcomponent Builder into the support-library fragment factory map, keyed
 * by the fragment class. A new subcomponent is built for each fragment instance that is injected.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_FidelityDetailsFragment {

    /**
     * No instances are made, because the module's only binding is abstract.
     */
    private AndroidBindingModule_FidelityDetailsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FidelityDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FidelityDetailsFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface FidelityDetailsFragmentSubcomponent extends AndroidInjector<FidelityDetailsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FidelityDetailsFragment> {
        }
    }
}
