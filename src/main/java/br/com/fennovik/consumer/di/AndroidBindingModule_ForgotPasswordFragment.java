/*
 * Binds ForgotPasswordFragment's subcomponent Builder into the map of fragment injector factories,
 * keyed by the fragment's class. Injecting that fragment creates a
 * ForgotPasswordFragmentSubcomponent through the Builder, and bindings under FragmentScope are
 * shared within it.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ForgotPasswordFragment {

    private AndroidBindingModule_ForgotPasswordFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ForgotPasswordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ForgotPasswordFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {

        /**
         * The inherited seedInstance places the fragment being injected into the subcomponent's
         * graph.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> {
        }
    }
}
