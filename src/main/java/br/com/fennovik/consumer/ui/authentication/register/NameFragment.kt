package br.com.fennovik.consumer.ui.authentication.register

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.base.BaseActivity
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import kotlinx.android.synthetic.main.name_fragment.*

/**
 * First register step: the user's name.
 */
class NameFragment : Fragment() {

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
        setupActions()
    }

    private fun setupActions() {
        // The custom field wraps an inner view with id editText; the raw text is read from it.
        val nameEditText = et_name_frag_name.findViewById<EditText>(R.id.editText)

        et_name_frag_name.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                bt_continue_frag_name.isEnabled = viewModel.isNameValid(s.toString())
            }
        })

        // A step shown again (back from a later step, or after a failed registration) starts
        // with the value given before.
        if (viewModel.name.isNotEmpty()) {
            nameEditText.setText(viewModel.name)
        }
        bt_continue_frag_name.isEnabled = viewModel.isNameValid(nameEditText.text.toString())

        bt_continue_frag_name.setOnClickListener {
            closeKeyboard(activity!!)
            viewModel.name = nameEditText.text.toString()
            navigator.gotoEmail()
        }
    }

    companion object {
        fun newInstance() = NameFragment()
    }
}
