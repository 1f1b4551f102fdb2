/*
 * Injects the view-model factory into an UnmissableFragment after it has been constructed, working
 * as a Dagger members injector. It holds only the provider. injectMembers pulls a factory from
 * that provider on every call and leaves the assignment itself to the base-fragment injection
 * helper.
 */
package br.com.fennovik.consumer.ui.main.home.Unmissable;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnmissableFragment_MembersInjector implements MembersInjector<UnmissableFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UnmissableFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UnmissableFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UnmissableFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UnmissableFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
