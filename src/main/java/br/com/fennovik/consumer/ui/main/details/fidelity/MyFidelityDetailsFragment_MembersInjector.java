/*
 * Sets a MyFidelityDetailsFragment's ViewModel factory member. The constructor or create keeps one
 * Provider, and injectMembers fetches a factory from it each time it runs. That factory is passed
 * to BaseFragment_MembersInjector, which stores it on the fragment.
 */
package br.com.fennovik.consumer.ui.main.details.fidelity;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFidelityDetailsFragment_MembersInjector implements MembersInjector<MyFidelityDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyFidelityDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyFidelityDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyFidelityDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyFidelityDetailsFragment instance) {
    // Only the base-fragment factory is filled, with a value fetched at this call rather than
    // stored when the injector was built.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
