/*
 * Sets a FidelityDetailsFragment's ViewModel factory member. The constructor or create keeps one
 * Provider, and injectMembers fetches a factory from it at call time. That factory is handed to
 * BaseFragment_MembersInjector, which assigns it on the fragment.
 */
package br.com.fennovik.consumer.ui.main.details.fidelity;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FidelityDetailsFragment_MembersInjector implements MembersInjector<FidelityDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FidelityDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FidelityDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FidelityDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FidelityDetailsFragment instance) {
    // Only the base-fragment factory member is filled here, from one Provider.get call per
    // injection.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
