/*
 * Produces FidelityHomeViewModel objects for Dagger from a UserDataSource provider, kept as given
 * by the constructor or create.
 */
package br.com.fennovik.consumer.ui.main.home.fidelity;

import br.com.fennovik.consumer.data.network.repository.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FidelityHomeViewModel_Factory implements Factory<FidelityHomeViewModel> {
  private final Provider<UserDataSource> userDataSourceProvider;

  public FidelityHomeViewModel_Factory(Provider<UserDataSource> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  /**
   * Fetches the data source when called rather than at construction, and returns a new view model
   * each time.
   */
  @Override
  public FidelityHomeViewModel get() {
    return new FidelityHomeViewModel(userDataSourceProvider.get());
  }

  public static FidelityHomeViewModel_Factory create(
      Provider<UserDataSource> userDataSourceProvider) {
    return new FidelityHomeViewModel_Factory(userDataSourceProvider);
  }
}
