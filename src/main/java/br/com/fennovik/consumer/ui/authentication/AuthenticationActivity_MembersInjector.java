/*
 * Fills the two fields that an AuthenticationActivity inherits from its base activity: the
 * ViewModel factory and the Fragment-dispatching injector. injectMembers resolves each provider
 * once per call and hands the value to the matching static setter in BaseActivity_MembersInjector.
 * No fields declared on AuthenticationActivity itself are set here.
 */
package br.com.fennovik.consumer.ui.authentication;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector
    implements MembersInjector<AuthenticationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new AuthenticationActivity_MembersInjector(
        viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // The ViewModel factory is set first and the dispatching injector second, and each provider is
    // queried afresh for every activity instance injected.
    BaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    // The DispatchingAndroidInjector<Fragment> set here is what lets fragments hosted by this
    // activity receive their own injection.
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
  }
}
