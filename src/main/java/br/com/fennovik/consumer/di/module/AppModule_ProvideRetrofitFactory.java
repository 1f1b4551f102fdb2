/*
 * Provides the Retrofit client by handing the App object from its provider to
 * AppModule.provideRetrofit. get resolves the provider and then calls the module, while the static
 * proxy does the same with an App passed in directly. A null Retrofit on either path throws
 * NullPointerException with the message shown.
 */
package br.com.fennovik.consumer.di.module;

import br.com.fennovik.consumer.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<App> applicationProvider;

  public AppModule_ProvideRetrofitFactory(AppModule module, Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Retrofit get() {
    // The App provider and the module are both invoked on every get, and no Retrofit is stored
    // here.
    return Preconditions.checkNotNull(
        module.provideRetrofit(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRetrofitFactory create(
      AppModule module, Provider<App> applicationProvider) {
    return new AppModule_ProvideRetrofitFactory(module, applicationProvider);
  }

  public static Retrofit proxyProvideRetrofit(AppModule instance, App application) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
