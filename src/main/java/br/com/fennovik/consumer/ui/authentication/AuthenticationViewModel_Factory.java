/*
 * Creates an AuthenticationViewModel with a new constructor call on every get, passing the
 * AuthenticateDataSource and PreferenceHelper taken from their providers. The create method only
 * wraps the constructor. No built view model is kept, so two calls to get yield two distinct
 * objects.
 */
package br.com.fennovik.consumer.ui.authentication;

import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModel_Factory
    implements Factory<AuthenticationViewModel> {
  private final Provider<AuthenticateDataSource> authenticateDataSourceProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AuthenticationViewModel_Factory(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.authenticateDataSourceProvider = authenticateDataSourceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Arguments are resolved in the order the constructor declares them: data source first, then
    // preference helper.
    return new AuthenticationViewModel(
        authenticateDataSourceProvider.get(), preferenceHelperProvider.get());
  }

  public static AuthenticationViewModel_Factory create(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new AuthenticationViewModel_Factory(authenticateDataSourceProvider, preferenceHelperProvider);
  }
}
