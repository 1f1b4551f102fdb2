/*
 * Binds the ComponentsDetailsActivitySubcomponent Builder into the activity injector-factory map
 * under the ComponentsDetailsActivity key. The dispatching injector can then create one
 * subcomponent per injected activity and use it to set that activity's members.
 */
package br.com.fennovik.consumer.di;

import android.app.Activity;

import br.com.fennovik.consumer.di.annotation.ActivityScope;
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent.class)
public abstract class AndroidBindingModule_ComponentsDetailsActivity {

    private AndroidBindingModule_ComponentsDetailsActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ComponentsDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ComponentsDetailsActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent
    public interface ComponentsDetailsActivitySubcomponent extends AndroidInjector<ComponentsDetailsActivity> {

        /**
         * Through AndroidInjector.Builder, the activity being injected is seeded into this
         * subcomponent, so its bindings may depend on it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ComponentsDetailsActivity> {
        }
    }
}
