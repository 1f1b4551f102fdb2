/*
 * Builds and shows a modal alert. Its message is parsed as HTML, and its single neutral button
 * runs the given listener. Back presses and outside taps cannot cancel it.
 */
package br.com.fennovik.consumer.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Html

class DialogAlerts {

    companion object {

        fun showAlertUnderstand(activity: Activity, title: String, message: String, buttonText: String, buttonClick: DialogInterface.OnClickListener) {
            val dialog = AlertDialog.Builder(activity).create()
            dialog.setTitle(title)
            dialog.setMessage(Html.fromHtml(message))
            dialog.setCancelable(false)
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, buttonText, buttonClick)
            dialog.show()
        }
    }
}
