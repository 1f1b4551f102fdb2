/*
 * Dagger factory that produces FidelityViewModel objects from a UserDataSource provider; the
 * provider is stored at construction and read only inside get.
 */
package br.com.fennovik.consumer.ui.main.fidelity;

import br.com.fennovik.consumer.data.network.repository.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FidelityViewModel_Factory implements Factory<FidelityViewModel> {
  private final Provider<UserDataSource> userDataSourceProvider;

  public FidelityViewModel_Factory(Provider<UserDataSource> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  /**
   * Each call constructs a separate view model, so repeated calls never return the same object,
   * even when the provider hands back a shared data source.
   */
  @Override
  public FidelityViewModel get() {
    return new FidelityViewModel(userDataSourceProvider.get());
  }

  public static FidelityViewModel_Factory create(Provider<UserDataSource> userDataSourceProvider) {
    return new FidelityViewModel_Factory(userDataSourceProvider);
  }
}
