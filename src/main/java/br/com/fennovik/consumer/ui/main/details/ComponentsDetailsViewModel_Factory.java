/*
 * Creates ComponentsDetailsViewModel instances, which take no constructor arguments. create()
 * always returns the single shared factory held in INSTANCE, while each get() still builds a new
 * view model.
 */
package br.com.fennovik.consumer.ui.main.details;

import dagger.internal.Factory;

public final class ComponentsDetailsViewModel_Factory implements Factory<ComponentsDetailsViewModel> {
  private static final ComponentsDetailsViewModel_Factory INSTANCE = new ComponentsDetailsViewModel_Factory();

  @Override
  public ComponentsDetailsViewModel get() {
    return new ComponentsDetailsViewModel();
  }

  public static ComponentsDetailsViewModel_Factory create() {
    return INSTANCE;
  }
}
