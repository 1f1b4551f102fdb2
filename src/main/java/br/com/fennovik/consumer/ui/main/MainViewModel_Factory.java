/*
 * Builds a MainViewModel on demand for Dagger. Each get() asks the stored Provider for a
 * PreferenceHelper and passes it to a new MainViewModel, so repeated calls yield separate view
 * models unless the caller keeps one.
 */
package br.com.fennovik.consumer.ui.main;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public MainViewModel_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public MainViewModel get() {
    return new MainViewModel(preferenceHelperProvider.get());
  }

  public static MainViewModel_Factory create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new MainViewModel_Factory(preferenceHelperProvider);
  }
}
