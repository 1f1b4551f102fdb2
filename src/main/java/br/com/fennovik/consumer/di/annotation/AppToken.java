/*
 * Qualifier kept at runtime that separates one binding from others sharing its type.
 */
package br.com.fennovik.consumer.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppToken {
}
