/*
 * Lets CouponsHomeFragment be injected. The binding places this module's subcomponent Builder in
 * the support Fragment factory map under the CouponsHomeFragment key. Injecting a fragment of that
 * class then builds a fresh CouponsHomeFragmentSubcomponent that sets its fields.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent.class)
public abstract class AndroidBindingModule_CouponsHomeFragment {

    private AndroidBindingModule_CouponsHomeFragment() {
    }

    /**
     * The factory type is narrowed to the Builder, so the map entry creates subcomponents only for
     * this fragment class.
     */
    @Binds
    @IntoMap
    @FragmentKey(CouponsHomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CouponsHomeFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface CouponsHomeFragmentSubcomponent extends AndroidInjector<CouponsHomeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CouponsHomeFragment> {
        }
    }
}
