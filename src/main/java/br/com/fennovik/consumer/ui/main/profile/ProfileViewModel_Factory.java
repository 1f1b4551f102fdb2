/*
 * Dagger factory for ProfileViewModel, with the same shape as the change password factory. The
 * providers are stored untouched, and each get() pulls a data source and a preference helper from
 * them and passes both to a new view model.
 */
package br.com.fennovik.consumer.ui.main.profile;

import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ProfileViewModel from two providers; nothing is cached, so every get() constructs a
 * new instance.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Not called until get(), so building the factory does not build the data source.
   */
  private final Provider<AuthenticateDataSource> authenticateDataSourceProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ProfileViewModel_Factory(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.authenticateDataSourceProvider = authenticateDataSourceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments follow the constructor order: data source first, then preferences.
    return new ProfileViewModel(authenticateDataSourceProvider.get(), preferenceHelperProvider.get());
  }

  /**
   * Equivalent to the public constructor.
   */
  public static ProfileViewModel_Factory create(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ProfileViewModel_Factory(authenticateDataSourceProvider, preferenceHelperProvider);
  }
}
