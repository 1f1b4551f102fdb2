package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import kotlinx.android.synthetic.main.password_fragment.*

/**
 * Last register step: the password; its button sends the registration.
 */
class PasswordFragment : BaseFragment() {

    private lateinit var viewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taken from the activity, not from this fragment, so all steps share the collected values;
        // the activity is also the view model's navigator for the result of register().
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(RegisterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
    }

    private fun setupActions() {
        // The custom field wraps an inner view with id editText; the raw text is read from it.
        val passwordEditText = et_password_frag_password.findViewById<EditText>(R.id.editText)

        et_password_frag_password.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                bt_register_frag_password.isEnabled = viewModel.isPasswordValid(s.toString())
            }
        })

        // A step shown again (back from a later step, or after a failed registration) starts
        // with the value given before.
        if (viewModel.password.isNotEmpty()) {
            passwordEditText.setText(viewModel.password)
        }
        bt_register_frag_password.isEnabled = viewModel.isPasswordValid(passwordEditText.text.toString())

        bt_register_frag_password.setOnClickListener {
            closeKeyboard(activity!!)
            viewModel.password = passwordEditText.text.toString()
            viewModel.register()
        }
    }

    companion object {
        fun newInstance() = PasswordFragment()
    }
}
