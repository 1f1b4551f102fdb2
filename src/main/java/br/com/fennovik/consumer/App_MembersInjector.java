/*
 * Fills two fields of an App instance, dispatchingActivityInjector and preferenceHelper, from the
 * providers passed in at construction. Each injectMembers call asks both providers for a value and
 * writes them in order through the static setters. Those setters can also be called directly with
 * ready values.
 */
package br.com.fennovik.consumer;

import android.app.Activity;

import br.com.fennovik.consumer.data.prefs.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new App_MembersInjector(dispatchingActivityInjectorProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // get() runs on every call, so whether App receives a shared or a new object depends on how
    // each provider's binding is scoped.
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  public static void injectDispatchingActivityInjector(App instance,
      DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    // Writes the field directly with no null check, so a null argument leaves the field null.
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectPreferenceHelper(App instance, PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
