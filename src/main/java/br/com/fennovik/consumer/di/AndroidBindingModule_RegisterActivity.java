package br.com.fennovik.consumer.di;

import android.app.Activity;

import br.com.fennovik.consumer.di.annotation.ActivityScope;
import br.com.fennovik.consumer.ui.authentication.register.RegisterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent so Dagger generates it; the binding below maps RegisterActivity to
 * that builder under an ActivityKey, so it joins the activity injector map rather than the
 * fragment one. Removing either half leaves RegisterActivity with no injector factory, failing at
 * runtime, not compile time.
 */
@Module( subcomponents = AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent.class)
public abstract class AndroidBindingModule_RegisterActivity {

    /**
     * The private constructor keeps this module from being instantiated; Dagger only reads its
     * abstract binding declarations, so no instance is needed.
     */
    private AndroidBindingModule_RegisterActivity() {}

    /**
     *  This is just an internal bind method for build an sub-component to provide un reference for activity thru Dagger2
     *  -
     *  Esse é um método interno para instanciar um sub-componente para prover uma referência para a activity por meio do Dagger2
     *
     * @param builder  built for activity subcomponent.
     * @param builder  constroi o subcomponente para a activity.
     *
     * @return return'll provide an reference for sub-component.
     * @return retorna uma referência do componente construido.
     */
    @Binds
    @IntoMap
    @ActivityKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RegisterActivitySubcomponent.Builder builder);

    /**
     * This is just an internal interface for build an sub-component to provide un reference for activity thru Dagger2
     * <p>
     *
     * Esse é uma interface intena para dar suporte a criação do sub-componente para prover uma referência para o
     * activity por meio do Dagger2.
     *
     * @see AndroidInjector
     */
    @ActivityScope
    @Subcomponent
    public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {

        /**
         * This is an builder implementation of {@link AndroidInjector}.
         * <p>
         * Isso é uma implementação do build {@link AndroidInjector}.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {
        }
    }
}
