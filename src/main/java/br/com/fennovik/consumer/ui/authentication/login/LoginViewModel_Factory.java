/*
 * Builds a LoginViewModel on demand from two providers, one for the AuthenticateDataSource and one
 * for the PreferenceHelper. The providers are only stored at construction and are queried inside
 * get. Dependencies are therefore resolved when a view model is requested, not when this factory
 * is made.
 */
package br.com.fennovik.consumer.ui.authentication.login;

import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthenticateDataSource> authenticateDataSourceProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LoginViewModel_Factory(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.authenticateDataSourceProvider = authenticateDataSourceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call constructs a new LoginViewModel, and the arguments must follow the constructor's
    // order, data source first and preferences second.
    return new LoginViewModel(authenticateDataSourceProvider.get(), preferenceHelperProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LoginViewModel_Factory(authenticateDataSourceProvider, preferenceHelperProvider);
  }
}
