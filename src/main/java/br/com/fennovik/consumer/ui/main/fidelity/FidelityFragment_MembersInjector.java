/*
 * Injects a view-model factory into an already built FidelityFragment as a Dagger members
 * injector. It keeps only the provider it was built with. Each injectMembers call fetches a
 * factory from that provider and passes the fragment and the factory to the base-fragment helper.
 */
package br.com.fennovik.consumer.ui.main.fidelity;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FidelityFragment_MembersInjector implements MembersInjector<FidelityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FidelityFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FidelityFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FidelityFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FidelityFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
