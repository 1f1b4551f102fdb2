/*
 * Supplies the app token string to the dependency graph by passing a Context and a preference
 * name, each pulled from its own Provider, to AppModule.provideAppToken. Callers obtain an
 * instance through create or the constructor, and then call get; the static proxy does the same
 * work for callers that already hold the module and both arguments.
 */
package br.com.fennovik.consumer.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppTokenFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> prefNameProvider;

  public AppModule_ProvideAppTokenFactory(
      AppModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefNameProvider = prefNameProvider;
  }

  @Override
  public String get() {
    // Both providers and the module are called again on every get because nothing is cached here;
    // a null token throws NullPointerException with the message below rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideAppToken(contextProvider.get(), prefNameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAppTokenFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    return new AppModule_ProvideAppTokenFactory(module, contextProvider, prefNameProvider);
  }

  public static String proxyProvideAppToken(
      AppModule instance, Context context, String prefName) {
    return Preconditions.checkNotNull(
        instance.provideAppToken(context, prefName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
