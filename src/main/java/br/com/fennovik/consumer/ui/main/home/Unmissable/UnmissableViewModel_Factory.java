/*
 * Dagger factory that builds UnmissableViewModel objects from two providers, one for
 * UserDataSource and one for App, stored in that order by both the constructor and create.
 */
package br.com.fennovik.consumer.ui.main.home.Unmissable;

import br.com.fennovik.consumer.App;
import br.com.fennovik.consumer.data.network.repository.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnmissableViewModel_Factory implements Factory<UnmissableViewModel> {
  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<App> appProvider;

  public UnmissableViewModel_Factory(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<App> appProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.appProvider = appProvider;
  }

  /**
   * Java evaluates arguments left to right, so the data source is fetched before the App. Each
   * call yields a new view model, built with whatever the two providers return at that time.
   */
  @Override
  public UnmissableViewModel get() {
    return new UnmissableViewModel(userDataSourceProvider.get(), appProvider.get());
  }

  public static UnmissableViewModel_Factory create(
      Provider<UserDataSource> userDataSourceProvider,
      Provider<App> appProvider) {
    return new UnmissableViewModel_Factory(userDataSourceProvider, appProvider);
  }
}
