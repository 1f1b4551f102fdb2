/*
 * Hooks LoginFragment into support-library fragment injection. The class-keyed map entry points to
 * this module's subcomponent Builder, which the dispatching injector uses to create a
 * LoginFragmentSubcomponent and inject the fragment.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent.class)
public abstract class AndroidBindingModule_LoginFragment {

    /**
     * Private constructor, since only the abstract binding is needed.
     */
    private AndroidBindingModule_LoginFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(LoginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginFragment> {
        }
    }
}
