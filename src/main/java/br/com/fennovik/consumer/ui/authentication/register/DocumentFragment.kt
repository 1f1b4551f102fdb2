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
import kotlinx.android.synthetic.main.document_fragment.*

/**
 * Third register step: the CPF, typed in the masked CPF field.
 */
class DocumentFragment : BaseFragment() {

    private lateinit var viewModel: RegisterViewModel
    private lateinit var navigator: RegisterNavigator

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
    ): View? = inflater.inflate(R.layout.document_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
    }

    private fun setupActions() {
        // The custom field wraps an inner view with id editText; the raw text is read from it.
        val documentEditText = et_document_frag_document.findViewById<EditText>(R.id.editText)

        et_document_frag_document.setOnTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                bt_continue_frag_document.isEnabled = viewModel.isDocumentValid(s.toString())
            }
        })

        // A step shown again (back from a later step, or after a failed registration) starts
        // with the value given before.
        if (viewModel.document.isNotEmpty()) {
            documentEditText.setText(viewModel.document)
        }
        bt_continue_frag_document.isEnabled = viewModel.isDocumentValid(documentEditText.text.toString())

        bt_continue_frag_document.setOnClickListener {
            closeKeyboard(activity!!)
            viewModel.document = documentEditText.text.toString()
            navigator.gotoPassword()
        }
    }

    companion object {
        fun newInstance() = DocumentFragment()
    }
}
