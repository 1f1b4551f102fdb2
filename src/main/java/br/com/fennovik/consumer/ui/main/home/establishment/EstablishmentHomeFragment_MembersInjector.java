/*
 * Acts as the Dagger members injector for EstablishmentHomeFragment, setting its view-model
 * factory after the fragment is constructed. The constructor or create stores the single provider,
 * and only injectMembers reads it. Each injection therefore gets whatever factory the provider
 * returns at that time, and the base-fragment helper then assigns it.
 */
package br.com.fennovik.consumer.ui.main.home.establishment;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstablishmentHomeFragment_MembersInjector implements MembersInjector<EstablishmentHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EstablishmentHomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EstablishmentHomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EstablishmentHomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EstablishmentHomeFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
