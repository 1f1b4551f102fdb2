package br.com.fennovik.consumer.di;

import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.di.annotation.FragmentScope;
import br.com.fennovik.consumer.ui.authentication.register.PasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent so Dagger generates it; the binding below maps PasswordFragment to
 * that subcomponent's builder, which AndroidInjection looks up by fragment class at injection
 * time. Dropping either half leaves PasswordFragment with no injector factory, and injecting it
 * fails at runtime, not during compilation.
 */
@Module( subcomponents = AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent.class)
public abstract class AndroidBindingModule_PasswordFragment {

    /**
     * The private constructor keeps this module from being instantiated; Dagger only reads its
     * abstract binding declarations, so no instance is ever required.
     */
    private AndroidBindingModule_PasswordFragment() {
    }

    /**
     *  This is just an internal bind method for build an sub-component to provide un reference for fragment thru Dagger2
     *  -
     *  Esse é um método interno para instanciar um sub-componente para prover uma referência para o fragment por meio do Dagger2
     *
     * @param builder  built for fragment subcomponent.
     * @param builder  constroi o subcomponente para o fragment.
     *
     * @return return'll provide an reference for sub-component.
     * @return retorna uma referência do componente construido.
     */
    @Binds
    @IntoMap
    @FragmentKey(PasswordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
        bindAndroidInjectorFactory(PasswordFragmentSubcomponent.Builder builder);

    /**
     * This is just an internal interface for build an sub-component to provide un reference for fragment thru Dagger2
     * <p>
     *
     * Esse é uma interface intena para dar suporte a criação do sub-componente para prover uma referência para o
     * fragment por meio do Dagger2.
     *
     * @see AndroidInjector
     */
    @FragmentScope
    @Subcomponent
    public interface PasswordFragmentSubcomponent extends AndroidInjector<PasswordFragment> {

        /**
         * This is an builder implementation of {@link AndroidInjector}.
         * <p>
         * Isso é uma implementação do build {@link AndroidInjector}.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PasswordFragment> {
        }
    }
}
