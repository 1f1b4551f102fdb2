/*
 * Makes AuthenticationActivity injectable through dagger.android. The abstract binding adds the
 * nested subcomponent's Builder to the map of activity injector factories under the
 * AuthenticationActivity class key. A dispatching injector later finds that factory by key and
 * builds a subcomponent that fills the activity's fields.
 */
package br.com.fennovik.consumer.di;

import android.app.Activity;

import br.com.fennovik.consumer.di.annotation.ActivityScope;
import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent.class)
public abstract class AndroidBindingModule_AuthenticateActivity {

    private AndroidBindingModule_AuthenticateActivity() {
    }

    /**
     * A second binding under the same class key would make the map fail graph validation.
     */
    @Binds
    @IntoMap
    @ActivityKey(AuthenticationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuthenticationActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent
    public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AuthenticationActivity> {
        }
    }
}
