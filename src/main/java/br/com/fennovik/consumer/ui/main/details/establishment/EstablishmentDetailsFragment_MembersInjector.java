/*
 * Sets an EstablishmentDetailsFragment's ViewModel factory member. The constructor or create keeps
 * a single Provider, and injectMembers fetches a factory from it on each call. That factory is
 * passed to BaseFragment_MembersInjector to store on the fragment.
 */
package br.com.fennovik.consumer.ui.main.details.establishment;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstablishmentDetailsFragment_MembersInjector implements MembersInjector<EstablishmentDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EstablishmentDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EstablishmentDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EstablishmentDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EstablishmentDetailsFragment instance) {
    // Only the base-fragment factory is set. Any other field the fragment needs must be filled
    // elsewhere.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
