package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseActivity
import kotlinx.android.synthetic.main.name_fragment.*

/**
 * First register step: the user's name.
 */
class NameFragment : Fragment() {

    // As a plain Fragment this step is never injected. It depends on the host being a
    // BaseActivity; any other host throws a ClassCastException.
    private lateinit var viewModel: RegisterViewModel
    private lateinit var navigator: RegisterNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hosting activity must implement RegisterNavigator; any other host throws a
        // ClassCastException.
        navigator = activity as RegisterNavigator
        // This step gets no injection of its own: the factory is the host's, injected before the
        // host's super.onCreate, so it is there even for a fragment restored inside it. Taken from
        // the activity, not from this fragment, so all steps share the collected values.
        viewModel = ViewModelProviders.of(activity!!, (activity as BaseActivity).getViewModelFactory())
                .get(RegisterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.name_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done here because the synthetic view references resolve through the fragment's view,
        // which exists only from now on.
        setupActions()
    }

    private fun setupActions() {
        // The name setter trims, so "Ana " typed here comes back as "Ana" when this step is shown
        // again.
        setupStep(et_name_frag_name, bt_continue_frag_name, viewModel.name, viewModel::isNameValid,
                { viewModel.name = it }, { navigator.gotoEmail() })
    }

    companion object {
        fun newInstance() = NameFragment()
    }
}
