/*
 * Builds the PreferenceHelper handed to the dependency graph by passing a Context and a preference
 * name, each obtained from its Provider, to AppModule.providePreference. The factory instance is
 * made with create or the constructor and then asked through get, while the static proxy takes the
 * module and both arguments directly.
 */
package br.com.fennovik.consumer.di.module;

import android.content.Context;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferenceFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> prefNameProvider;

  public AppModule_ProvidePreferenceFactory(
      AppModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefNameProvider = prefNameProvider;
  }

  @Override
  public PreferenceHelper get() {
    // This class keeps no helper between calls, so each get returns whatever the module yields for
    // that call; a null helper throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePreference(contextProvider.get(), prefNameProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidePreferenceFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    return new AppModule_ProvidePreferenceFactory(module, contextProvider, prefNameProvider);
  }

  /**
   * Static route that needs no providers, used when the module, Context and preference name are
   * already at hand.
   */
  public static PreferenceHelper proxyProvidePreference(
      AppModule instance, Context context, String prefName) {
    return Preconditions.checkNotNull(
        instance.providePreference(context, prefName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
