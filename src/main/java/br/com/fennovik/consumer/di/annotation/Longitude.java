package br.com.fennovik.consumer.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * get user's LONGITUDE at runtime, using an annotation Qualifier thru Dagger2 to provide intances
 * -
 * obter a LONGITUDE do usuário em tempo de execução, usando o qualificador de anotação via Dagger2 para fornecer intâncias.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Longitude {
}
