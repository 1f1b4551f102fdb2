/*
 * Provides the injection path for EstablishmentHomeFragment. Its Builder is bound as the map value
 * for that class in the support Fragment factory map. That lets the fragment's dispatching
 * injector create a subcomponent and inject the fragment's members.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent.class)
public abstract class AndroidBindingModule_EstablishmentHomeFragment {

    private AndroidBindingModule_EstablishmentHomeFragment() {
    }

    /**
     * The map value is keyed by class, so each fragment class may have only one factory across all
     * installed modules.
     */
    @Binds
    @IntoMap
    @FragmentKey(EstablishmentHomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EstablishmentHomeFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface EstablishmentHomeFragmentSubcomponent extends AndroidInjector<EstablishmentHomeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EstablishmentHomeFragment> {
        }
    }
}
