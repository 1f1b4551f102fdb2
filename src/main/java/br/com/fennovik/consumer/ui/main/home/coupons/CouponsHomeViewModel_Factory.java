/*
 * Builds CouponsHomeViewModel objects for Dagger from a PreferenceHelper provider and a
 * UserDataSource provider, both kept as given by the constructor or create.
 */
package br.com.fennovik.consumer.ui.main.home.coupons;

import br.com.fennovik.consumer.data.network.repository.UserDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsHomeViewModel_Factory implements Factory<CouponsHomeViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public CouponsHomeViewModel_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  /**
   * A new view model is built on every call. The preference helper is fetched first and passed as
   * the first constructor argument, with the data source second, which matches the order the view
   * model's constructor takes.
   */
  @Override
  public CouponsHomeViewModel get() {
    return new CouponsHomeViewModel(preferenceHelperProvider.get(), userDataSourceProvider.get());
  }

  public static CouponsHomeViewModel_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new CouponsHomeViewModel_Factory(preferenceHelperProvider, userDataSourceProvider);
  }
}
