/*
 * Hands out the Executor from AppModule.provideThreadExecutor, which takes no arguments, so the
 * module is the only state this factory holds. Both get and the static proxy throw
 * NullPointerException if the module returns null.
 */
package br.com.fennovik.consumer.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class AppModule_ProvideThreadExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  public AppModule_ProvideThreadExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // Nothing is cached, so each get asks the module again.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideThreadExecutorFactory create(AppModule module) {
    return new AppModule_ProvideThreadExecutorFactory(module);
  }

  public static Executor proxyProvideThreadExecutor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
