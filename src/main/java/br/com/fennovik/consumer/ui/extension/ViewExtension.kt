/*
 * View and EditText helpers: visibility toggles, margin updates, and wrappers that turn Android
 * listener callbacks into Kotlin lambdas. The onChange watchers record the text length before each
 * edit and compare it afterwards, so the callback also learns whether the edit shortened the text.
 * onFocusChange and onDelete set the view's single listener and replace any earlier one, while
 * onChange adds a watcher alongside existing ones. Two window-level helpers hide the soft keyboard
 * and tint the status bar.
 */
package br.com.fennovik.consumer.ui.extension

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import br.com.fennovik.consumer.R

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its space in the layout.
 */
fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

/**
 * GONE hides the view and removes its space from the layout.
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Margins are applied only when the layout params support them; otherwise nothing changes.
 * requestLayout makes the new margins take effect.
 */
fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    val viewLayout = this.layoutParams
    if (viewLayout is ViewGroup.MarginLayoutParams) {
        viewLayout.setMargins(start, top, end, bottom)
        this.requestLayout()
    }
}

/**
 * Assigning the listener replaces any focus listener set earlier on this field.
 */
fun EditText.onFocusChange(cb: (Boolean) -> Unit) {
    onFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            cb(hasFocus)
        }
    }
}

fun EditText.onChange(cb: (String, Boolean) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // Each watcher keeps its own length from just before the latest edit.
        private var lastLength = 0

        override fun afterTextChanged(s: Editable?) {
            // For example, "abc" edited to "ab" gives 3 > 2, so true. Typing or pasting gives
            // false, and so does replacing text with text of the same length.
            cb(s.toString(), lastLength > s.toString()
                    .length)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastLength = s!!.length
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}

/**
 * Same before/after length comparison as EditText.onChange above.
 */
fun AppCompatEditText.onChange(cb: (String, Boolean) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        private var lastLength = 0

        override fun afterTextChanged(s: Editable?) {
            cb(s.toString(), lastLength > s.toString()
                    .length)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastLength = s!!.length
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}

fun EditText.onDelete(action: (String) -> Unit) {
    setOnKeyListener(object : View.OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Delete is a key, not an editor action; it is seen as it goes down, before the field
            // removes a character, and then goes on to the field.
            if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                // The check runs before the character is removed, so "123" followed by delete
                // calls the action with "123".
                if (text.toString().length == 3) {
                    action(text.toString())
                }
            }

            return false
        }
    })
}

/**
 * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
 */
fun closeKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Paints the status bar with colorPrimaryDark; before Lollipop the system colour stays.
 */
fun Activity.setStatusBarPrimary() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // The translucent flag must be cleared and the system-bar flag set, or statusBarColor is
        // not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }
}
