/*
 * Builds a UserDataSource for Dagger from RepositoryModule.provideUserRepository, passing an APIs
 * instance, a token and latitude and longitude strings, all of which come from injected providers.
 * get() resolves the four providers in that order and hands the values to the module; create wraps
 * the same providers in a new factory, while proxyProvideUserRepository calls the module directly
 * with values already resolved.
 */
package br.com.fennovik.consumer.di;

import br.com.fennovik.consumer.data.network.api.APIs;
import br.com.fennovik.consumer.data.network.repository.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserDataSource> {
  private final RepositoryModule module;

  private final Provider<APIs> apiServiceProvider;

  private final Provider<String> tokenProvider;

  /**
   * Latitude and longitude arrive as Strings, not numbers, and like the token are read again on
   * every get() call rather than kept in this factory.
   */
  private final Provider<String> latitudeProvider;

  private final Provider<String> longitudeProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(
      RepositoryModule module,
      Provider<APIs> apiServiceProvider,
      Provider<String> tokenProvider,
      Provider<String> latitudeProvider,
      Provider<String> longitudeProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.tokenProvider = tokenProvider;
    this.latitudeProvider = latitudeProvider;
    this.longitudeProvider = longitudeProvider;
  }

  @Override
  public UserDataSource get() {
    return Preconditions.checkNotNull(
        module.provideUserRepository(apiServiceProvider.get(), tokenProvider.get(), latitudeProvider.get(), longitudeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(
      RepositoryModule module,
      Provider<APIs> apiServiceProvider,
      Provider<String> tokenProvider,
      Provider<String> latitudeProvider,
      Provider<String> longitudeProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, apiServiceProvider, tokenProvider, latitudeProvider, longitudeProvider);
  }

  public static UserDataSource proxyProvideUserRepository(
      RepositoryModule instance,
      APIs apiService,
      String token,
      String latitude,
      String longitude) {
    // Same null check as get(): a null result throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideUserRepository(apiService, token, latitude, longitude), "Cannot return null from a non-@Nullable @Provides method");
  }
}
