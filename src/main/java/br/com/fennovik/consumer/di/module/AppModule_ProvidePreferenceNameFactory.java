package br.com.fennovik.consumer.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppModule.providePreferenceName; the name depends on the module alone.
 */
public final class AppModule_ProvidePreferenceNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvidePreferenceNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Takes no providers, so every get() asks the module again for the preference file name. A
    // null name throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidePreferenceNameFactory create(AppModule module) {
    return new AppModule_ProvidePreferenceNameFactory(module);
  }

  /**
   * Static form of get() for a given module; a null name throws NullPointerException the same way.
   */
  public static String proxyProvidePreferenceName(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providePreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
