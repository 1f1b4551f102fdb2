/*
 * Shows the login screen and forwards the typed CPF and password to LoginViewModel, which reports
 * the outcome to the host AuthenticationNavigator. onCreate binds the view model to this fragment
 * and to the host activity. onCreateView keeps the inflated root in mContainer. onViewCreated
 * wires the click and text listeners, then asks for any missing runtime permissions. The continue
 * button is enabled from the password field's watcher, which combines the document field's own
 * validity flag with a six-character minimum on the password. The forgot-password and register
 * links only close the keyboard and delegate navigation to the host.
 */
package br.com.fennovik.consumer.ui.authentication.login

import android.arch.lifecycle.ViewModelProviders
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.authentication.AuthenticationNavigator
import br.com.fennovik.consumer.ui.base.BaseFragment
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import kotlinx.android.synthetic.main.login_fragment.*

class LoginFragment : BaseFragment() {

    private lateinit var viewModel: LoginViewModel
    private lateinit var navigator: AuthenticationNavigator
    // Set in onCreateView to the inflated root; because it is lateinit, reading it before then
    // throws.
    private lateinit var mContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigator = activity as AuthenticationNavigator
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
        viewModel.lifecycleOwner = this
        viewModel.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.login_fragment, container, false).apply {
        mContainer = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()

        // Below Android M permissions are granted at install time, so the runtime check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionsList = ArrayList<String>()
            activity!!.let {
                if (ContextCompat.checkSelfPermission(it, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(android.Manifest.permission.ACCESS_FINE_LOCATION)

                if (ContextCompat.checkSelfPermission(it, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(android.Manifest.permission.CAMERA)

                if (ContextCompat.checkSelfPermission(it, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

                if (ContextCompat.checkSelfPermission(it, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            // Only permissions not yet granted are collected, and they are all requested in one
            // call; when every one is already granted, nothing is asked.
            if (!permissionsList.isEmpty())
                requestPermissions(permissionsList.toTypedArray(), 102)
        }
    }

    private fun setupActions() {
        bt_continue_frag_login.setOnClickListener {
            closeKeyboard(activity!!)
            authenticate()
        }

        tv_forget_password_frag_login.setOnClickListener {
            closeKeyboard(activity!!)
            navigator.gotoForgotPassword()
        }

        tv_register_frag_login.setOnClickListener {
            closeKeyboard(activity!!)
            navigator.gotoRegister()
        }

        et_user_password_frag_login.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(password: Editable?) {
                // Example: with a valid document, "abc12" (5 chars) disables the button and
                // "abc123" enables it; an empty password always disables it. The document field's
                // isValid value must be non-null here, or this throws.
                bt_continue_frag_login.isEnabled =
                    et_user_document_frag_login.isValid.value!! && !TextUtils.isEmpty(password) && password.toString().length >= 6
            }
        })
    }

    private fun authenticate() {
        // Both inputs are composite views, so the text is read from the AppCompatEditText with id
        // editText inside each one.
        viewModel.authenticate(
            et_user_document_frag_login.findViewById<AppCompatEditText>(R.id.editText).text.toString(),
            et_user_password_frag_login.findViewById<AppCompatEditText>(R.id.editText).text.toString()
        )
    }

    companion object {
        fun newInstance() = LoginFragment()
    }
}
