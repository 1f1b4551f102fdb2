/*
 * Dagger members injector for FidelityHomeFragment that stores one view-model factory provider.
 * When injectMembers runs on an already constructed fragment, it fetches a factory from that
 * provider and passes both to the base-fragment helper, which does the assignment. Calling
 * injectMembers again repeats the provider lookup.
 */
package br.com.fennovik.consumer.ui.main.home.fidelity;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FidelityHomeFragment_MembersInjector implements MembersInjector<FidelityHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FidelityHomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FidelityHomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FidelityHomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FidelityHomeFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
