/*
 * Fills in the view-model factory of a LoginFragment: each injectMembers call takes one
 * ViewModelProvider.Factory from the stored provider and hands it to the base-fragment field
 * setter.
 */
package br.com.fennovik.consumer.ui.authentication.login;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoginFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The factory is read only when injection runs, not when this injector is built, and the
    // base-fragment setter does the actual field assignment.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
