package br.com.fennovik.consumer.ui.base;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Base of the injected fragments. It injects itself when attached, so every subclass must have an
 * entry in AndroidBindingModule and its host activity must provide the fragment injector.
 */
public abstract class BaseFragment extends Fragment {

  /**
   * Written directly by BaseFragment_MembersInjector, so it must not be private.
   */
  @Inject
  ViewModelProvider.Factory viewModelFactory;

  /**
   * Null until onAttach has injected; read it from onCreate onwards.
   */
  public ViewModelProvider.Factory getViewModelFactory() {
    return viewModelFactory;
  }

  @Override
  public void onAttach(Context context) {
    // Injected before super.onAttach, so the factory is set before any subclass callback runs.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  /**
   * Returns the root view made by onCreateView.
   *
   * @throws IllegalStateException before onCreateView or after onDestroyView, when there is none
   */
  @NonNull
  public View requireView() {
    View view = getView();
    // A fragment whose onCreateView returns null also ends here.
    if (view == null) {
      throw new IllegalStateException("Fragment " + this + " did not return a View from"
          + " onCreateView() or this was called before onCreateView().");
    }
    return view;
  }
}
