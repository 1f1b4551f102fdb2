/*
 * Declares an injectable view model for MainNavigator screens that receives a UserDataSource and
 * adds no members beyond BaseViewModel.
 */
package br.com.fennovik.consumer.ui.main.store

import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.main.MainNavigator

import javax.inject.Inject

/**
 * The type Store detail view model.
 */
class StoreDetailViewModel @Inject
constructor(private val userDataSource: UserDataSource): BaseViewModel<MainNavigator>() {

}
