package br.com.fennovik.consumer.ui.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates view models from the Dagger map keyed by view model class (see ViewModelModule), so
 * screens get view models with their constructor dependencies filled.
 */
@Singleton
public class MyViewModelFactory implements ViewModelProvider.Factory {
  /**
   * Providers are kept, not instances, so every create() builds a new view model.
   */
  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

  @Inject
  public MyViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    this.creators = creators;
  }

  /**
   * Looks the class up in the map, falling back to the first key it can be assigned to.
   *
   * @throws IllegalArgumentException when no provider is bound for the class
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // An exact key match wins over any assignable one.
    Provider<? extends ViewModel> creator = creators.get(modelClass);
    if (creator == null) {
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
        // A request for a base class or interface gets a bound subclass. With several matches, the
        // map's iteration order decides which one.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          creator = entry.getValue();
          break;
        }
      }
    }
    if (creator == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
    // The cast is not checked here. A provider bound under the wrong key fails only where the
    // caller uses the result.
    return (T) creator.get();
  }
}
