/*
 * Registers ChangePasswordActivity in the activity injector-factory map, keyed by its class. When
 * that activity asks to be injected, the dispatching injector picks this Builder and creates a
 * ChangePasswordActivitySubcomponent. Bindings marked ActivityScope are shared inside that
 * subcomponent.
 */
package br.com.fennovik.consumer.di;

import android.app.Activity;

import br.com.fennovik.consumer.di.annotation.ActivityScope;
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent.class)
public abstract class AndroidBindingModule_ChangePasswordActivity {

    /**
     * Never instantiated, because the module holds only an abstract binding that needs no
     * instance.
     */
    private AndroidBindingModule_ChangePasswordActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ChangePasswordActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChangePasswordActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent
    public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {
        }
    }
}
