package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseFragment
import kotlinx.android.synthetic.main.email_fragment.*

/**
 * Second register step: the e-mail.
 */
class EmailFragment : BaseFragment() {

    private lateinit var viewModel: RegisterViewModel
    private lateinit var navigator: RegisterNavigator

    // Runs after BaseFragment.onAttach has injected viewModelFactory, which the lookup below
    // needs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hosting activity must implement RegisterNavigator; any other host throws a
        // ClassCastException.
        navigator = activity as RegisterNavigator
        // Taken from the activity, not from this fragment, so all steps share the collected values.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(RegisterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.email_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done here because the synthetic view references resolve through the fragment's view,
        // which exists only from now on.
        setupActions()
    }

    private fun setupActions() {
        // The email setter strips spaces, so the text shown again after back is that stripped
        // form.
        setupStep(et_email_frag_email, bt_continue_frag_email, viewModel.email, viewModel::isEmailValid,
                { viewModel.email = it }, { navigator.gotoDocument() })
    }

    companion object {
        fun newInstance() = EmailFragment()
    }
}
