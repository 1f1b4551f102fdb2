/*
 * Dagger factory for EstablishmentHomeViewModel, holding a PreferenceHelper provider and a
 * UserDataSource provider; create simply forwards both to the constructor in the same order.
 */
package br.com.fennovik.consumer.ui.main.home.establishment;

import br.com.fennovik.consumer.data.network.repository.UserDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EstablishmentHomeViewModel_Factory implements Factory<EstablishmentHomeViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public EstablishmentHomeViewModel_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  /**
   * Every call reads both providers, the preference helper first because arguments are evaluated
   * left to right, and builds a fresh view model. This factory caches no instance between calls.
   */
  @Override
  public EstablishmentHomeViewModel get() {
    return new EstablishmentHomeViewModel(preferenceHelperProvider.get(), userDataSourceProvider.get());
  }

  public static EstablishmentHomeViewModel_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new EstablishmentHomeViewModel_Factory(preferenceHelperProvider, userDataSourceProvider);
  }
}
