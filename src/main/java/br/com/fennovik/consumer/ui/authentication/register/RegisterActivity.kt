package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseActivity
import br.com.fennovik.consumer.ui.base.Common
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import br.com.fennovik.consumer.ui.extension.setStatusBarPrimary
import br.com.fennovik.consumer.ui.main.MainActivity

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import kotlinx.android.synthetic.main.activity_register.*

import spencerstudios.com.bungeelib.Bungee

/**
 * Hosts the register steps (name, e-mail, CPF, password) and the RegisterViewModel they share.
 */
class RegisterActivity : BaseActivity(), HasSupportFragmentInjector, RegisterNavigator {

    private lateinit var viewModel: RegisterViewModel

    /**
     * Step fragments extending BaseFragment inject themselves in onAttach through this injector,
     * including ones restored after recreation.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = getDispatchingAndroidInjector()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so restored fragments find their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setStatusBarPrimary()

        // Scoped to this activity, so every step gets the same instance and its collected values.
        viewModel = ViewModelProviders.of(this, getViewModelFactory())
                .get(RegisterViewModel::class.java)
        // register() observes its LiveData with this owner, so results stop being delivered once
        // this activity is destroyed.
        viewModel.lifecycleOwner = this
        viewModel.navigator = this

        // Back goes to the previous step; on the first step it leaves the register.
        iv_back_act_register.setOnClickListener {
            closeKeyboard(this)
            // Name is the first step, at count 0; each next() adds one entry, so on Password the
            // count is 3 and back returns to the CPF step.
            supportFragmentManager.apply { if (backStackEntryCount == 0) finish() else Common.popBackStack(this) }
        }

        // After a recreation the fragment manager restores the current step by itself.
        if (savedInstanceState == null) {
            Common.addFragment(supportFragmentManager, NameFragment.newInstance(), R.id.main_content_act_register)
        }
    }

    override fun gotoEmail() {
        next(EmailFragment.newInstance())
    }

    override fun gotoDocument() {
        next(DocumentFragment.newInstance())
    }

    override fun gotoPassword() {
        next(PasswordFragment.newInstance())
    }

    /**
     * Each step goes on the back stack, so back returns to the previous step with its value.
     */
    private fun next(fragment: Fragment) {
        Common.replaceFragment(supportFragmentManager, fragment, R.id.main_content_act_register, true)
    }

    /**
     * Finishes the whole task, login included, so back from main leaves the app.
     */
    override fun gotoMainFlow() {
        startActivity(Intent(this, MainActivity::class.java))
        Bungee.zoom(this)
        ActivityCompat.finishAffinity(this)
    }

    override fun handlerError(error: String) {
        Common.snackError(this, "", error).show()
    }

    override fun showLoading() {
        showWaitDialog()
    }

    override fun dismissLoading() {
        dismissWaitDialog()
    }

    override fun onDestroy() {
        // The view model outlives a recreated activity; the new one sets itself again in onCreate.
        if (viewModel.navigator === this) {
            viewModel.navigator = null
        }
        super.onDestroy()
    }
}
