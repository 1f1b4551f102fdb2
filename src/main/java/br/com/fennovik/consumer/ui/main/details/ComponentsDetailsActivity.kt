/*
 * Shows the details screen for a fidelity card, a coupon or an establishment, using the same
 * header and content area for all of them. On create, the activity sets its layout and gets its
 * view model, registers itself as that view model's navigator and passes it the launching intent.
 * The view model then calls back exactly one goto method. That method adjusts the header and
 * places the matching fragment in content_main, passing along the intent's extras. The loading
 * callbacks show or hide the wait dialog.
 */
package br.com.fennovik.consumer.ui.main.details

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseActivity
import br.com.fennovik.consumer.ui.base.Common
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsFragment
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsFragment
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsFragment
import br.com.fennovik.consumer.ui.main.details.fidelity.MyFidelityDetailsFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector

class ComponentsDetailsActivity : BaseActivity(), HasSupportFragmentInjector, ComponentsDetailsNavigator {
    /**
     * Fragments added to this activity ask for their injector through this method, so the
     * fragments placed by the goto callbacks rely on it as soon as they attach.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    private lateinit var viewModel: ComponentsDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because super.onCreate can restore fragments, and
        // those may ask for their injector before the next lines run.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_components_details)
        // The view model is scoped to this activity and can outlive a recreation, so the navigator
        // below is reassigned on every onCreate to point at the current instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ComponentsDetailsViewModel::class.java)
        viewModel.componentsDeailsNavigator = this
        // The navigator is assigned first because readArgs calls it straight away; the layout must
        // already be set since each callback looks up header views and the content container.
        // It runs again when the activity is recreated, so each callback replaces the restored
        // screen instead of stacking a second one.
        viewModel.readArgs(intent)
        setActions()
    }

    private fun setActions() {
        findViewById<AppCompatImageView>(R.id.bt_back_header).setOnClickListener {
            // The caller sees a successful result even when the user only backs out.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun showLoading() {
        showWaitDialog()
    }

    override fun dismissLoading() {
        dismissWaitDialog()
    }

    override fun gotoMyFidelityDetailsFragment(bundle: Bundle) {
        findViewById<AppCompatTextView>(R.id.tv_title_header).run {
            text = getString(R.string.header_title_fidelity_details)
        }

        Common.replaceFragment(supportFragmentManager, MyFidelityDetailsFragment.newInstance(bundle), R.id.content_main, false)
    }

    override fun gotoFidelityDetailsFragment(bundle: Bundle) {
        findViewById<AppCompatTextView>(R.id.tv_title_header).run {
            text = getString(R.string.header_title_fidelity_details)
        }

        Common.replaceFragment(supportFragmentManager, FidelityDetailsFragment.newInstance(bundle), R.id.content_main, false)
    }

    override fun gotoCouponDetailsFragment(bundle: Bundle) {
        // Coupon details sets no header title. It calls gone on the whole included header instead,
        // which also takes the header's back button away for this screen.
        findViewById<View>(R.id.include_header).gone()

        Common.replaceFragment(supportFragmentManager, CouponDetailsFragment.newInstance(bundle), R.id.content_main, false)
    }

    override fun gotoEstablishmentDetailsFragment(bundle: Bundle) {
        findViewById<AppCompatTextView>(R.id.tv_title_header).run {
            text = getString(R.string.header_title_establishment_details)
        }

        Common.replaceFragment(supportFragmentManager, EstablishmentDetailsFragment.newInstance(bundle), R.id.content_main, false)
    }
}
