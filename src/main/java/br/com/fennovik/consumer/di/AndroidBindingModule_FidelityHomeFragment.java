/*
 * Registers FidelityHomeFragment with dagger.android support injection. The @Binds method maps its
 * class to this module's subcomponent Builder. When the fragment is injected, the dispatching
 * injector builds a FidelityHomeFragmentSubcomponent through it and sets the fragment's fields.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent.class)
public abstract class AndroidBindingModule_FidelityHomeFragment {

    private AndroidBindingModule_FidelityHomeFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FidelityHomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FidelityHomeFragmentSubcomponent.Builder builder);

    /**
     * FragmentScope makes scoped bindings single within this subcomponent, which is created per
     * fragment instance.
     */
    @FragmentScope
    @Subcomponent
    public interface FidelityHomeFragmentSubcomponent extends AndroidInjector<FidelityHomeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FidelityHomeFragment> {
        }
    }
}
