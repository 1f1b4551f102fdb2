/*
 * Registers MainActivity in the activity injector-factory map. The class key maps to the
 * MainActivitySubcomponent Builder, which the dispatching injector uses to build a subcomponent
 * and set the activity's members.
 */
package br.com.fennovik.consumer.di;

import android.app.Activity;

import br.com.fennovik.consumer.di.annotation.ActivityScope;
import br.com.fennovik.consumer.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class AndroidBindingModule_MainActivity {

    private AndroidBindingModule_MainActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    /**
     * ActivityScope bindings are shared within one subcomponent, built per injected activity.
     */
    @ActivityScope
    @Subcomponent
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
