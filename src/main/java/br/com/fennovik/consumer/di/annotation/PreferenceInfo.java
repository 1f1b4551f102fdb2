package br.com.fennovik.consumer.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Provide qualifier to Shared Preferences get instances using Dagger2
 * -
 * Provider qualificador para obter instâncias de preferências compartilhadas usando Dagger2.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceInfo {
}
