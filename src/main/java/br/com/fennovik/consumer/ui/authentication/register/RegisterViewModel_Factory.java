/*
 * Creates RegisterViewModel instances from three providers: the authentication data source, the
 * preference helper and the App object. The providers come from the constructor or the static
 * create method. get reads each one only when a view model is asked for and yields a new
 * RegisterViewModel on every call.
 */
package br.com.fennovik.consumer.ui.authentication.register;

import br.com.fennovik.consumer.App;
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AuthenticateDataSource> authenticateDataSourceProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<App> appProvider;

  public RegisterViewModel_Factory(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<App> appProvider) {
    this.authenticateDataSourceProvider = authenticateDataSourceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.appProvider = appProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Arguments go in constructor order: data source, then preferences, then App. Adding a
    // dependency means extending the fields, the constructor, create and this call together.
    return new RegisterViewModel(authenticateDataSourceProvider.get(), preferenceHelperProvider.get(), appProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<App> appProvider) {
    return new RegisterViewModel_Factory(authenticateDataSourceProvider, preferenceHelperProvider, appProvider);
  }
}
