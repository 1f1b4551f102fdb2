/*
 * Sets the view-model factory on a DocumentFragment: injectMembers asks the stored provider for a
 * ViewModelProvider.Factory and passes it to the shared base-fragment setter.
 */
package br.com.fennovik.consumer.ui.authentication.register;

import android.arch.lifecycle.ViewModelProvider;

import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentFragment_MembersInjector implements MembersInjector<DocumentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DocumentFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DocumentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DocumentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DocumentFragment instance) {
    // The factory is fetched only when injectMembers runs, never in the constructor, and this
    // injector writes nothing beyond what the base-fragment setter assigns.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
