/*
 * Sets a CouponDetailsFragment's ViewModel factory member. The constructor or create stores one
 * Provider, and injectMembers fetches a factory from it at call time. That factory is passed to
 * BaseFragment_MembersInjector, which writes it onto the fragment.
 */
package br.com.fennovik.consumer.ui.main.details.coupon;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailsFragment_MembersInjector implements MembersInjector<CouponDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CouponDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CouponDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CouponDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponDetailsFragment instance) {
    // Only the base-fragment factory member is filled. Unlike the activity injectors in this
    // package tree, no DispatchingAndroidInjector is set on the fragment.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
