/*
 * Supplies a longitude value as a String by giving AppModule.provideLongitude a Context and a
 * preference name, each resolved from its Provider at request time. The instance path through get
 * and the static proxy apply the same non-null check to the module's result.
 */
package br.com.fennovik.consumer.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLongitudeFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> prefNameProvider;

  public AppModule_ProvideLongitudeFactory(
      AppModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefNameProvider = prefNameProvider;
  }

  @Override
  public String get() {
    // No value is kept between calls, so every get re-reads both providers and asks the module
    // again; a null longitude throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLongitude(contextProvider.get(), prefNameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideLongitudeFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    return new AppModule_ProvideLongitudeFactory(module, contextProvider, prefNameProvider);
  }

  /**
   * Static route for callers holding the module, Context and preference name directly, bypassing
   * the providers.
   */
  public static String proxyProvideLongitude(
      AppModule instance, Context context, String prefName) {
    return Preconditions.checkNotNull(
        instance.provideLongitude(context, prefName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
