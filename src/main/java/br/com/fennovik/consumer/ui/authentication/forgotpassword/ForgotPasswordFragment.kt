/*
 * Shows the password-recovery screen: a CPF field, a submit button and a back arrow, wired to a
 * ForgotPasswordViewModel that calls the recovery service. onCreate must run first. It casts the
 * host activity to AuthenticationNavigator and hands both the navigator and this fragment, as
 * lifecycle owner, to the view model. setupActions then runs from onViewCreated, once the
 * synthetic view references exist. The submit button stays enabled only while the field holds a
 * CPF that CustomEditText.validateCPF accepts.
 */
package br.com.fennovik.consumer.ui.authentication.forgotpassword

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.authentication.AuthenticationNavigator
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.base.Common
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import br.com.fennovik.consumer.utils.CustomEditText
import kotlinx.android.synthetic.main.forgot_password_fragment.*

class ForgotPasswordFragment : BaseFragment() {

    private lateinit var viewModel: ForgotPasswordViewModel
    private lateinit var navigator: AuthenticationNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the host activity does not implement
        // AuthenticationNavigator.
        navigator = activity as AuthenticationNavigator
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel::class.java)
        viewModel.lifecycleOwner = this
        viewModel.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.forgot_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
    }

    private fun setupActions() {

        // With an empty back stack this fragment is the root, so the whole activity is finished;
        // otherwise only the top entry is popped through Common.popBackStack.
        iv_back_frag_forgot_password.setOnClickListener { activity?.supportFragmentManager!!.apply { if (backStackEntryCount == 0) activity?.finish() else Common.popBackStack(this) } }

        et_frag_forgot_password.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Re-evaluated after every edit, so deleting one digit of a valid CPF disables the
                // button again.
                bt_frag_forgot_password.isEnabled = CustomEditText.validateCPF(s.toString())
            }
        })

        bt_frag_forgot_password.setOnClickListener {
            closeKeyboard(activity!!)
            viewModel.forgotPassword(et_frag_forgot_password.getText())
        }
    }

    companion object {
        fun newInstance() = ForgotPasswordFragment()
    }
}
