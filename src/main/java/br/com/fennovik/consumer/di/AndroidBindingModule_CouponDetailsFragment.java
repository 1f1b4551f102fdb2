/*
 * Adds CouponDetailsFragment to the support-library fragment injector map. @FragmentKey keys the
 * entry by the fragment class, and @Binds exposes the nested Builder as its factory. The fragment
 * dispatching injector uses it to build a subcomponent that injects each fragment instance.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_CouponDetailsFragment {

    private AndroidBindingModule_CouponDetailsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(CouponDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CouponDetailsFragmentSubcomponent.Builder builder);

    /**
     * Bindings marked FragmentScope are shared within one such subcomponent, which exists per
     * injected fragment.
     */
    @FragmentScope
    @Subcomponent
    public interface CouponDetailsFragmentSubcomponent extends AndroidInjector<CouponDetailsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CouponDetailsFragment> {
        }
    }
}
