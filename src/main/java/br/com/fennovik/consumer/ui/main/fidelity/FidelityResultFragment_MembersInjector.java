/*
 * Gives a FidelityResultFragment its view-model factory after the fragment exists, acting as a
 * Dagger members injector. The constructor and create both just store the provider, and nothing is
 * fetched until injectMembers runs. That method reads the provider at that moment and leaves the
 * field assignment to the base-fragment helper, so each injection does a fresh lookup.
 */
package br.com.fennovik.consumer.ui.main.fidelity;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FidelityResultFragment_MembersInjector
    implements MembersInjector<FidelityResultFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FidelityResultFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FidelityResultFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FidelityResultFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FidelityResultFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
