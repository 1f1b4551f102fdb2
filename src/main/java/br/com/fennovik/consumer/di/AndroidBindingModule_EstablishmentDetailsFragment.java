/*
 * Connects EstablishmentDetailsFragment to the fragment injector map. @IntoMap with @FragmentKey
 * stores the nested subcomponent Builder under this class. A dispatching injector asked to inject
 * such a fragment looks it up and builds an EstablishmentDetailsFragmentSubcomponent for that
 * instance.
 */
package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_EstablishmentDetailsFragment {

    private AndroidBindingModule_EstablishmentDetailsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(EstablishmentDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EstablishmentDetailsFragmentSubcomponent.Builder builder);

    /**
     * FragmentScope means scoped bindings are created once per subcomponent, so once per injected
     * fragment.
     */
    @FragmentScope
    @Subcomponent
    public interface EstablishmentDetailsFragmentSubcomponent extends AndroidInjector<EstablishmentDetailsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EstablishmentDetailsFragment> {
        }
    }
}
