/*
 * Supplies a new SplashViewModel on each get call, built from the PreferenceHelper the stored
 * provider returns at that moment; the constructor and create only keep the provider.
 */
package br.com.fennovik.consumer.ui.authentication.splash;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SplashViewModel_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(preferenceHelperProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SplashViewModel_Factory(preferenceHelperProvider);
  }
}
