package br.com.fennovik.consumer.ui.main.profile

import android.arch.lifecycle.Observer
import android.util.Log

import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.network.vo.BaseResponse
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.main.MainNavigator

import javax.inject.Inject

/**
 * The type Profile view model.
 */
class ProfileViewModel @Inject
    constructor(private val authenticateDataSource: AuthenticateDataSource,
                private val preferenceHelper: PreferenceHelper):BaseViewModel<MainNavigator>() {
    /**
     * Gets user name.
     *
     * @return the user name
     */
    fun getUserName(): String{
        return preferenceHelper.getUserName()
    }

    /**
     * Gets user email.
     *
     * @return the user email
     */
    fun getUserEmail(): String{
        return preferenceHelper.getUserEmail()
    }

    /**
     * Logout.
     */
    fun logout(){
        // The logged flag is cleared before the server call starts, so the local logout holds
        // whether or not that call succeeds.
        preferenceHelper.setUserLogged(false)
        dologout()
    }

    /**
     * Gets user image.
     *
     * @return the user image
     */
    fun getUserImage(): String{
        return preferenceHelper.getUserImage()
    }

    /**
     * Do save image.
     *
     * @param imgBase64 the img base 64
     */
    fun doSaveImage(imgBase64: String){
        preferenceHelper.setUserImage(imgBase64)
    }

    fun dologout(){
        // The observer is bound to lifecycleOwner, so a response that arrives after the owner is
        // destroyed is not delivered. The result is only logged, and a null response is ignored.
        authenticateDataSource.doLogout().observe(lifecycleOwner, Observer { response: ApiResponse<BaseResponse>? ->
            response?.let {
                when(it.isSuccessful){
                    true -> Log.d("logout", "success")
                    false -> Log.d("logout", "error")
                }
            }
        })
    }
}
