/*
 * Hosts the authentication screens as fragments in a single container and serves as the navigator
 * those screens call. onCreate injects dependencies, obtains the view model and reads the flow
 * name from the launching intent. It then shows the forgot-password screen for "FORGOT_PASSWORD"
 * and the splash screen otherwise. The same flow value later decides whether gotoLogin swaps
 * fragments in place or restarts the whole activity.
 */
package br.com.fennovik.consumer.ui.authentication

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordFragment
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment
import br.com.fennovik.consumer.ui.authentication.register.RegisterActivity
import br.com.fennovik.consumer.ui.authentication.splash.SplashFragment
import br.com.fennovik.consumer.ui.base.BaseActivity
import br.com.fennovik.consumer.ui.base.Common
import br.com.fennovik.consumer.ui.extension.setStatusBarPrimary
import br.com.fennovik.consumer.ui.main.MainActivity

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import spencerstudios.com.bungeelib.Bungee

class AuthenticationActivity : BaseActivity(), HasSupportFragmentInjector, AuthenticationNavigator {

    companion object {
        val EXTRA_FLOW = "EXTRA_FLOW"
    }

    private lateinit var viewModel: AuthenticationViewModel

    /**
     * Fragments receive their dependencies from this activity's dispatching injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = getDispatchingAndroidInjector()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the view model factory and fragment injector are
        // ready when fragments are restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authenticate)
        setStatusBarPrimary()
        viewModel = ViewModelProviders.of(this, getViewModelFactory())
                .get(AuthenticationViewModel::class.java)

        // Must run before the branch below, since extraFlow is still "" until the intent is read.
        viewModel.readIntent(intent)

        if (viewModel.extraFlow == "FORGOT_PASSWORD") {
            Common.addFragment(supportFragmentManager, ForgotPasswordFragment.newInstance(), R.id.main_content_act_authenticate)
        } else {
            Common.addFragment(supportFragmentManager, SplashFragment.newInstance(), R.id.main_content_act_authenticate)
        }
    }

    override fun gotoForgotPassword() {
        // Added to the back stack so Back returns to the previous screen.
        replace(ForgotPasswordFragment.newInstance(), true)
    }

    override fun gotoLogin() {
        // With any non-empty flow, a fresh activity is started without EXTRA_FLOW, so it opens on
        // the splash screen. finishAffinity then closes every activity in this task.
        if (viewModel.extraFlow.isNotEmpty()) {
            val intent = Intent(this, AuthenticationActivity::class.java)
            startActivity(intent)
            Bungee.zoom(this)
            ActivityCompat.finishAffinity(this)
        } else {
            // In the normal flow, the back stack is popped first and login is not added to it, so
            // Back does not return to forgot-password.
            Common.popBackStack(supportFragmentManager!!)
            replace(LoginFragment.newInstance(), false)
        }
    }

    private fun replace(fragment: Fragment, addToBackStack: Boolean) {
        Common.replaceFragment(
                supportFragmentManager,
                fragment,
                R.id.main_content_act_authenticate,
                addToBackStack)
    }

    override fun gotoMainFlow() {
        // Finishing first keeps the authentication screens off the stack once MainActivity opens.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
        Bungee.zoom(this)
    }

    override fun handlerError(error: String) {
        Common.snackError(this, "", error).show()
    }

    override fun showSuccess(stringRes: Int) {
        Common.snackSuccess(
                this,
                "",
                getString(stringRes)
        )
    }

    override fun showLoading() {
        showWaitDialog()
    }

    override fun dismissLoading() {
        dismissWaitDialog()
    }

    override fun gotoRegister() {
        startActivity(Intent(this, RegisterActivity::class.java))
        Bungee.zoom(this)
    }

}
