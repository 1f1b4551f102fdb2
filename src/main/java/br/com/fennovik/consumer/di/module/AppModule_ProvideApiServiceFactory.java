package br.com.fennovik.consumer.di.module;

import br.com.fennovik.consumer.data.network.api.APIs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for AppModule.provideApiService. It holds a Retrofit provider rather than a
 * Retrofit, so the Retrofit is resolved on each get().
 */
public final class AppModule_ProvideApiServiceFactory implements Factory<APIs> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both arguments are stored unchecked; a null module or provider fails only when get() runs.
   */
  public AppModule_ProvideApiServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIs get() {
    // Each get() asks the module for a new service from the current Retrofit; sharing one APIs
    // instance is left to the component's DoubleCheck. A null service throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideApiServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Same non-null rule as get(), for a directly supplied Retrofit.
   */
  public static APIs proxyProvideApiService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
