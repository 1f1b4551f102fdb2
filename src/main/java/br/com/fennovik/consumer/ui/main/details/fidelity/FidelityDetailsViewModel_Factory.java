/*
 * Builds FidelityDetailsViewModel instances on demand. The factory holds a Provider for
 * PreferenceHelper and, in each get(), fetches a helper and passes it to a new view model. create
 * and the constructor do the same thing: both only store the Provider without calling it.
 */
package br.com.fennovik.consumer.ui.main.details.fidelity;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FidelityDetailsViewModel_Factory implements Factory<FidelityDetailsViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public FidelityDetailsViewModel_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public FidelityDetailsViewModel get() {
    return new FidelityDetailsViewModel(preferenceHelperProvider.get());
  }

  public static FidelityDetailsViewModel_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new FidelityDetailsViewModel_Factory(preferenceHelperProvider);
  }
}
