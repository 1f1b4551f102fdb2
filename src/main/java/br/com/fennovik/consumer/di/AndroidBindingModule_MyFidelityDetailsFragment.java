/*
 * Lets MyFidelityDetailsFragment be injected. The @Binds method stores this module's subcomponent
 * Builder under the fragment's class in the support Fragment injector map. A dispatching injector
 * retrieves it to build a MyFidelityDetailsFragmentSubcomponent per injected instance.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.details.fidelity.MyFidelityDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_MyFidelityDetailsFragment {

    private AndroidBindingModule_MyFidelityDetailsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(MyFidelityDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MyFidelityDetailsFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface MyFidelityDetailsFragmentSubcomponent extends AndroidInjector<MyFidelityDetailsFragment> {

        /**
         * Through AndroidInjector.Builder, the injected fragment is seeded as a binding before the
         * subcomponent is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyFidelityDetailsFragment> {
        }
    }
}
