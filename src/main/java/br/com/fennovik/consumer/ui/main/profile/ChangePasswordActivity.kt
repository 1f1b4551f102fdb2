package br.com.fennovik.consumer.ui.main.profile

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseActivity
import br.com.fennovik.consumer.ui.base.Common
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import br.com.fennovik.consumer.ui.extension.setStatusBarPrimary
import br.com.fennovik.consumer.utils.CustomEditText

import dagger.android.AndroidInjection

import kotlinx.android.synthetic.main.activity_change_password.*

/**
 * Changes the password of the logged user: old password, new password and its confirmation.
 */
class ChangePasswordActivity : BaseActivity(), ChangePasswordNavigator {

    private lateinit var viewModel: ChangePasswordViewModel

    private lateinit var oldPasswordEditText: EditText
    private lateinit var newPasswordEditText: EditText
    private lateinit var confirmPasswordEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so injected members exist when the base
        // class uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        setStatusBarPrimary()

        // The base class's factory supplies the injected constructor arguments. A view model
        // survives rotation, so the same instance comes back on recreation.
        viewModel = ViewModelProviders.of(this, getViewModelFactory())
                .get(ChangePasswordViewModel::class.java)
        // Set before any request so changePassword can observe its LiveData against this activity.
        viewModel.lifecycleOwner = this
        // The activity is the navigator, so the view model's callbacks drive this screen.
        viewModel.navigator = this

        setupActions()
    }

    private fun setupActions() {
        // Each custom field wraps an inner view with id editText; the raw text is read from it.
        oldPasswordEditText = innerEditText(et_old_password_act_change_password)
        newPasswordEditText = innerEditText(et_new_password_act_change_password)
        confirmPasswordEditText = innerEditText(et_confirm_password_act_change_password)
        // The three inner views share the id editText, so their saved states would overwrite each
        // other on recreation; passwords are simply not kept.
        listOf(oldPasswordEditText, newPasswordEditText, confirmPasswordEditText).forEach {
            it.isSaveEnabled = false
        }

        // Leaves without saving. The keyboard is closed first so it does not stay open over the
        // previous screen.
        iv_back_act_change_password.setOnClickListener {
            closeKeyboard(this)
            finish()
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateState()
            }
        }
        // One watcher serves all three fields, so any edit rechecks the whole form.
        et_old_password_act_change_password.setOnTextChangeListener(watcher)
        et_new_password_act_change_password.setOnTextChangeListener(watcher)
        et_confirm_password_act_change_password.setOnTextChangeListener(watcher)
        // Run once at start, so the button starts disabled for the empty form.
        updateState()

        bt_save_act_change_password.setOnClickListener {
            closeKeyboard(this)
            // Only the old and new passwords are sent. The confirmation is checked locally in
            // updateState.
            viewModel.changePassword(
                    oldPasswordEditText.text.toString(),
                    newPasswordEditText.text.toString())
        }
    }

    // The layout inside CustomEditText must hold a view with id editText, or the non-null return
    // fails at once.
    private fun innerEditText(field: CustomEditText): EditText = field.findViewById(R.id.editText)

    /**
     * Enables the button only for a valid form, and flags a confirmation that is as long as the
     * new password but does not repeat it.
     */
    private fun updateState() {
        val newPassword = newPasswordEditText.text.toString()
        val confirmation = confirmPasswordEditText.text.toString()

        bt_save_act_change_password.isEnabled = viewModel.canChangePassword(
                oldPasswordEditText.text.toString(), newPassword, confirmation)

        // With new password "abcdef", the confirmation "abc" shows no error yet because it is
        // shorter. "abcdeg" and "abcdefg" both show the error.
        if (confirmation.isNotEmpty() && confirmation.length >= newPassword.length && confirmation != newPassword) {
            et_confirm_password_act_change_password.showError(getString(R.string.change_password_mismatch))
        } else {
            et_confirm_password_act_change_password.hideError()
        }
    }

    /**
     * A Toast, not a snackbar, so the message stays visible after this screen closes.
     */
    override fun onPasswordChanged(message: String?) {
        Toast.makeText(
                this,
                if (message.isNullOrEmpty()) getString(R.string.change_password_success) else message,
                Toast.LENGTH_LONG
        ).show()
        finish()
    }

    override fun handlerError(error: String?) {
        // An empty title makes makeSnack show only the message line.
        Common.snackError(
                this,
                "",
                if (error.isNullOrEmpty()) getString(R.string.change_password_error) else error
        ).show()
    }

    override fun showLoading() {
        showWaitDialog()
    }

    override fun dismissLoading() {
        dismissWaitDialog()
    }
}
