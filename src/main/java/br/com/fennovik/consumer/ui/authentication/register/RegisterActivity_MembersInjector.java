/*
 * Injects a RegisterActivity with two values: a ViewModelProvider.Factory and a
 * DispatchingAndroidInjector for support-library fragments. Both come from providers held since
 * construction. injectMembers reads each value and routes it through the static setters of
 * BaseActivity_MembersInjector, so the assignment logic lives in one place.
 */
package br.com.fennovik.consumer.ui.authentication.register;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public RegisterActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new RegisterActivity_MembersInjector(viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Each provider is read once per injectMembers call, and the two setters are plain independent
    // assignments, so neither relies on the other having run first.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
        dispatchingAndroidInjectorProvider.get());
  }
}
