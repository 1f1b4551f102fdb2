/*
 * Supplies an AuthenticateDataSource to the Dagger graph by asking
 * RepositoryModule.provideAuthenticateRepository for it, fed with an APIs instance and a String
 * token taken from injected providers. get() pulls both values from their providers on each call,
 * and proxyProvideAuthenticateRepository makes the same module call with values already in hand.
 */
package br.com.fennovik.consumer.di;

import br.com.fennovik.consumer.data.network.api.APIs;
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthenticateRepositoryFactory implements Factory<AuthenticateDataSource> {
  private final RepositoryModule module;

  private final Provider<APIs> apiServiceProvider;

  /**
   * The token is read from this provider on every get() call rather than stored, so each data
   * source built receives whatever the provider returns at that moment.
   */
  private final Provider<String> tokenProvider;

  public RepositoryModule_ProvideAuthenticateRepositoryFactory(
      RepositoryModule module,
      Provider<APIs> apiServiceProvider,
      Provider<String> tokenProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public AuthenticateDataSource get() {
    // A null from the module method ends in a NullPointerException carrying this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideAuthenticateRepository(apiServiceProvider.get(), tokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideAuthenticateRepositoryFactory create(
      RepositoryModule module,
      Provider<APIs> apiServiceProvider,
      Provider<String> tokenProvider) {
    return new RepositoryModule_ProvideAuthenticateRepositoryFactory(module, apiServiceProvider, tokenProvider);
  }

  public static AuthenticateDataSource proxyProvideAuthenticateRepository(
      RepositoryModule instance,
      APIs apiService,
      String token) {
    return Preconditions.checkNotNull(
        instance.provideAuthenticateRepository(apiService, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
