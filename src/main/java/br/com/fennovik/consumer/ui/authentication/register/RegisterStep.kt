package br.com.fennovik.consumer.ui.authentication.register

import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.extension.closeKeyboard
import br.com.fennovik.consumer.utils.CustomEditText

/**
 * Wires one register step: the button follows the field's check, and a click keeps the typed value and moves on.
 */
internal fun Fragment.setupStep(field: CustomEditText, button: View, value: String,
                                isValid: (String) -> Boolean, save: (String) -> Unit, next: () -> Unit) {
    // The custom field wraps an inner view with id editText; the raw text is read from it.
    val editText = field.findViewById<EditText>(R.id.editText)

    field.setOnTextChangeListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Checks the raw text, mask included; the view model's setters trim or strip only when
            // the value is saved.
            button.isEnabled = isValid(s.toString())
        }
    })

    // A step shown again (back from a later step, or after a failed registration) starts with the value given
    // before.
    if (value.isNotEmpty()) {
        editText.setText(value)
    }
    // Set here too, since an unchanged or empty field fires no text change to set it.
    button.isEnabled = isValid(editText.text.toString())

    button.setOnClickListener {
        closeKeyboard(activity!!)
        // Saved before next(), which on the last step is register() reading the saved values.
        save(editText.text.toString())
        next()
    }
}
