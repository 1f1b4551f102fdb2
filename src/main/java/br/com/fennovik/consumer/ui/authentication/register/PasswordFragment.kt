package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseFragment
import kotlinx.android.synthetic.main.password_fragment.*

/**
 * Last register step: the password; its button sends the registration.
 */
class PasswordFragment : BaseFragment() {

    // No navigator field: the button calls register(), and the view model reports back through the
    // activity it was given.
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
        // Done here because the synthetic view references resolve through the fragment's view,
        // which exists only from now on.
        setupActions()
    }

    private fun setupActions() {
        // setupStep saves the typed password before calling next, and register() reads all four
        // values from the view model.
        setupStep(et_password_frag_password, bt_register_frag_password, viewModel.password, viewModel::isPasswordValid,
                { viewModel.password = it }, { viewModel.register() })
    }

    companion object {
        fun newInstance() = PasswordFragment()
    }
}
