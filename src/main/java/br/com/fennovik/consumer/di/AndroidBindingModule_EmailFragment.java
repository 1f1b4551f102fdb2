/*
 * Registers a factory for EmailFragment in the support Fragment injector map. The key is the
 * fragment class, and the value is the nested subcomponent's Builder. That subcomponent performs
 * member injection for each EmailFragment it is created for.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.authentication.register.EmailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent.class)
public abstract class AndroidBindingModule_EmailFragment {

    private AndroidBindingModule_EmailFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(EmailFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EmailFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface EmailFragmentSubcomponent extends AndroidInjector<EmailFragment> {

        /**
         * The abstract Builder inherits seedInstance, which binds the fragment into its
         * subcomponent before building.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EmailFragment> {
        }
    }
}
