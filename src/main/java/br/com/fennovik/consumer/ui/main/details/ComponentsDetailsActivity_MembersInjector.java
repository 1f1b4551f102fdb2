/*
 * Fills a ComponentsDetailsActivity's injected fields in the same way as the main screen's
 * injector. The constructor or create stores a ViewModel factory Provider and a fragment
 * DispatchingAndroidInjector Provider without calling them. injectMembers fetches one value from
 * each and passes it to BaseActivity_MembersInjector, which sets the fields on the given activity.
 * Values are looked up per injection, not cached in this class.
 */
package br.com.fennovik.consumer.ui.main.details;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ComponentsDetailsActivity_MembersInjector implements MembersInjector<ComponentsDetailsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ComponentsDetailsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ComponentsDetailsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ComponentsDetailsActivity_MembersInjector(
        viewModelFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ComponentsDetailsActivity instance) {
    // The factory is set first, then the fragment injector. Both calls go through the shared
    // base-activity helpers, so only members handled there are filled for this activity.
    BaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
  }
}
