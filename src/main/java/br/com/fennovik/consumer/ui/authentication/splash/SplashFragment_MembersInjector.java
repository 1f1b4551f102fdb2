/*
 * Injects a SplashFragment's view-model factory: injectMembers takes a ViewModelProvider.Factory
 * from the stored provider and passes it to the base-fragment setter.
 */
package br.com.fennovik.consumer.ui.authentication.splash;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SplashFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SplashFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // The value is obtained at injection time rather than stored at construction, and the
    // base-fragment setter does the one field assignment this injector needs.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
