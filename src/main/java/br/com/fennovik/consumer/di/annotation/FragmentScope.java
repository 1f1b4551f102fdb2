package br.com.fennovik.consumer.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 ** The fragment scope class annotation intended to provide qualifications to set the context thru Dagger2.
 * <p>
 * A classe de anotação da escala de fragment destinada a fornecer qualificações para definir o contexto por meio do Dagger2.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
