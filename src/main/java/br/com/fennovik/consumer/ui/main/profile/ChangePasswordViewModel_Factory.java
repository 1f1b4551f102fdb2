/*
 * Dagger factory for ChangePasswordViewModel. It keeps the two providers it is given through the
 * constructor or through create. Each get() asks both providers for their current values and then
 * calls the view model's constructor, so the scope of those providers decides whether their
 * instances are shared.
 */
package br.com.fennovik.consumer.ui.main.profile;

import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChangePasswordViewModel from two providers; nothing is cached, so every get()
 * constructs a new instance.
 */
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  /**
   * Resolved on each get(), not when the factory is built.
   */
  private final Provider<AuthenticateDataSource> authenticateDataSourceProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ChangePasswordViewModel_Factory(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.authenticateDataSourceProvider = authenticateDataSourceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Argument order must match the ChangePasswordViewModel constructor: data source, then
    // preferences.
    return new ChangePasswordViewModel(authenticateDataSourceProvider.get(), preferenceHelperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ChangePasswordViewModel_Factory create(
      Provider<AuthenticateDataSource> authenticateDataSourceProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ChangePasswordViewModel_Factory(authenticateDataSourceProvider, preferenceHelperProvider);
  }
}
