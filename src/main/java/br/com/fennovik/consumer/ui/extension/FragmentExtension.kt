/*
 * Fragment helpers that set a view's background drawable, open an activity with a zoom transition,
 * and build a label-plus-value text for display. The text builder returns either a localized "not
 * registered" message when the value is missing, or a text whose label prefix is bold.
 */
package br.com.fennovik.consumer.ui.extension

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.R

import spencerstudios.com.bungeelib.Bungee

fun Fragment.setBackgroundRegister(view: View) {
    view.background = ContextCompat.getDrawable(App.applicationContext(), R.drawable.primary_background)
}

fun Fragment.setBackgroundError(view: View) {
    view.background = ContextCompat.getDrawable(App.applicationContext(), R.drawable.primary_background)
}

private inline fun <reified T> Fragment.startActivityResult(code: Int = -1, bundle: Bundle? = null) {
    val intent = Intent(activity, T::class.java)
    intent.putExtras(bundle)

    startActivityForResult(intent, code, bundle)
    Bungee.zoom(activity)
}

fun Fragment.checkEmptyData(value: String?, attribute: String):
        CharSequence? {

    // With attribute "Name:" and a null or empty value, the colon is removed and the label
    // lowercased, so "name" is put into the txt_no_registered string.
    if (value.isNullOrEmpty()) {
        return getString(R.string.txt_no_registered,
                attribute.replace(":", "").toLowerCase())
    }

    // With attribute "Name:" and value "Ann" the text is "Name: Ann", and the bold span covers
    // indexes 0 to 5, so only the label is bold.
    return with(SpannableStringBuilder("$attribute $value")) {

        setSpan(StyleSpan(Typeface.BOLD), 0, attribute.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return this
    }
}
