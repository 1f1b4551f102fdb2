/*
 * Supplies EstablishmentDetailsViewModel instances. get() reads the App object from the stored
 * Provider and passes it to the view model's constructor, returning a new view model on every
 * call.
 */
package br.com.fennovik.consumer.ui.main.details.establishment;

import br.com.fennovik.consumer.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EstablishmentDetailsViewModel_Factory implements Factory<EstablishmentDetailsViewModel> {
  private final Provider<App> appProvider;

  public EstablishmentDetailsViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public EstablishmentDetailsViewModel get() {
    return new EstablishmentDetailsViewModel(appProvider.get());
  }

  public static EstablishmentDetailsViewModel_Factory create(Provider<App> appProvider) {
    return new EstablishmentDetailsViewModel_Factory(appProvider);
  }
}
