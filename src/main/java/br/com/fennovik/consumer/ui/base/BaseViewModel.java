package br.com.fennovik.consumer.ui.base;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;

/**
 * Base of every view model: keeps the screen's navigator for callbacks and the lifecycle owner
 * that LiveData results are observed with. Both are set by the screen before any request starts.
 *
 * @param <N> the navigator interface of the screen
 */
public abstract class BaseViewModel<N> extends ViewModel {

  /**
   * Replaced by each call to setNavigator; a retained view model keeps whichever screen set it
   * last.
   */
  private N navigator;

  private LifecycleOwner lifecycleOwner;

  /**
   * Null until the screen sets it.
   */
  public N getNavigator() {
    return navigator;
  }

  public void setNavigator(N navigator) {
    this.navigator = navigator;
  }

  /**
   * Null until the screen sets it; observing with a null owner throws.
   */
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  /**
   * Requests started after this call observe against the new owner.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }
}
