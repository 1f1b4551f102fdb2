/*
 * Creates a ForgotPasswordViewModel with a new constructor call on every get, passing the
 * AuthenticateDataSource and PreferenceHelper taken from their providers. The create method only
 * wraps the constructor. No built view model is kept, so repeated calls to get return distinct
 * objects.
 */
package br.com.fennovik.consumer.ui.authentication.forgotpassword;

import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory
    implements Factory<ForgotPasswordViewModel> {
  private final Provider<AuthenticateDataSource> authenticateDataSourceProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.authenticateDataSourceProvider = authenticateDataSourceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Arguments are resolved in the order the constructor declares them: data source first, then
    // preference helper.
    return new ForgotPasswordViewModel(
        authenticateDataSourceProvider.get(), preferenceHelperProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ForgotPasswordViewModel_Factory(authenticateDataSourceProvider, preferenceHelperProvider);
  }
}
