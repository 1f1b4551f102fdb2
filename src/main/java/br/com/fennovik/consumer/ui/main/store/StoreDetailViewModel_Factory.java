/*
 * Dagger factory for StoreDetailViewModel, whose constructor takes a single user data source read
 * from the stored provider each time get() runs.
 */
package br.com.fennovik.consumer.ui.main.store;

import br.com.fennovik.consumer.data.network.repository.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new StoreDetailViewModel on every get; nothing is cached here.
 */
public final class StoreDetailViewModel_Factory implements Factory<StoreDetailViewModel> {
  private final Provider<UserDataSource> userDataSourceProvider;

  public StoreDetailViewModel_Factory(Provider<UserDataSource> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  @Override
  public StoreDetailViewModel get() {
    // The provider is asked again on each call; whether it returns the same data source depends on
    // its binding.
    return new StoreDetailViewModel(userDataSourceProvider.get());
  }

  public static StoreDetailViewModel_Factory create(Provider<UserDataSource> userDataSourceProvider) {
    return new StoreDetailViewModel_Factory(userDataSourceProvider);
  }
}
