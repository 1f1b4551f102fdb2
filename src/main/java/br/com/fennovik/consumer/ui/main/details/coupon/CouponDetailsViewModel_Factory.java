/*
 * Supplies CouponDetailsViewModel instances to Dagger. It stores Providers for the two constructor
 * arguments: a PreferenceHelper and a UserDataSource. It fetches both only when get() runs, so
 * each call builds a new view model from whatever those Providers return then.
 */
package br.com.fennovik.consumer.ui.main.details.coupon;

import br.com.fennovik.consumer.data.network.repository.UserDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDetailsViewModel_Factory implements Factory<CouponDetailsViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public CouponDetailsViewModel_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  @Override
  public CouponDetailsViewModel get() {
    // Arguments are fetched in constructor order, the preference helper first and then the user
    // data source. This order matches the CouponDetailsViewModel constructor's parameter order.
    return new CouponDetailsViewModel(preferenceHelperProvider.get(), userDataSourceProvider.get());
  }

  public static CouponDetailsViewModel_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new CouponDetailsViewModel_Factory(
        preferenceHelperProvider, userDataSourceProvider);
  }
}
