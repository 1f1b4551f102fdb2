/*
 * Creates a FidelityResultViewModel on demand from an App provider, as a Dagger factory; create
 * only wraps the provider and does not read it.
 */
package br.com.fennovik.consumer.ui.main.fidelity;

import br.com.fennovik.consumer.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FidelityResultViewModel_Factory implements Factory<FidelityResultViewModel> {
  private final Provider<App> appProvider;

  public FidelityResultViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  /**
   * Builds a new view model on every call, reading the App from the provider at that moment rather
   * than at construction.
   */
  @Override
  public FidelityResultViewModel get() {
    return new FidelityResultViewModel(appProvider.get());
  }

  public static FidelityResultViewModel_Factory create(Provider<App> appProvider) {
    return new FidelityResultViewModel_Factory(appProvider);
  }
}
