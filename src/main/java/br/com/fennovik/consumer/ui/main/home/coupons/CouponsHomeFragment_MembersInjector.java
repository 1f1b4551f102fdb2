/*
 * Supplies a CouponsHomeFragment with its view-model factory as a Dagger members injector, outside
 * the fragment's constructor. create and the constructor only keep the provider. Each
 * injectMembers call asks it for a factory at that moment and hands the factory and the fragment
 * to the base-fragment helper, which assigns it.
 */
package br.com.fennovik.consumer.ui.main.home.coupons;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsHomeFragment_MembersInjector implements MembersInjector<CouponsHomeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CouponsHomeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CouponsHomeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CouponsHomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponsHomeFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
