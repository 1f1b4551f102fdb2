package br.com.fennovik.consumer.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Input masks for numeric fields. In a pattern each '#' takes one digit and every other
 * character is copied as it stands, e.g. "###.###.###-##" turns "11144477735" into
 * "111.444.777-35".
 */
object Mask {

    /**
     * Returns a watcher that rewrites the field's text into [pattern] as the user types. Only
     * digits are kept, digits past the pattern's last '#' are dropped, and a separator is written
     * only once a digit follows it, so deleting from the end never stops at a separator.
     */
    fun mask(pattern: String, editText: EditText): TextWatcher = object : TextWatcher {
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // setText below calls this watcher again; that inner call must leave the text alone.
            if (isUpdating || s == null) return
            val current = s.toString()
            val formatted = format(pattern, current)
            // Already formatted text ends here. This also ends the call made by setText below, and
            // leaves the cursor alone when nothing changes.
            if (formatted == current) return

            // While typing, the cursor stays after the same number of digits as before; text set
            // from code leaves it at the end.
            val cursor = editText.selectionEnd.coerceIn(0, current.length)
            // Digits are counted instead of characters, because separators shift positions: in
            // "111.4" with the cursor at 5, four digits lie before it.
            val digitsBeforeCursor = current.substring(0, cursor).count { it.isDigit() }
            // Focus tells a user's typing apart from text set by code.
            val typing = editText.hasFocus()

            isUpdating = true
            try {
                editText.setText(formatted)
                editText.setSelection(if (typing) cursorAfterDigits(formatted, digitsBeforeCursor) else formatted.length)
            } finally {
                isUpdating = false
            }
        }
    }

    private fun format(pattern: String, text: String): String {
        val digits = text.filter { it.isDigit() }
        val result = StringBuilder()
        var next = 0
        for (symbol in pattern) {
            // The loop stops before a separator once the digits run out. With "###.###", "1114"
            // gives "111.4" and "111" gives "111", not "111.".
            if (next >= digits.length) break
            if (symbol == '#') {
                result.append(digits[next])
                next++
            } else {
                result.append(symbol)
            }
        }
        return result.toString()
    }

    private fun cursorAfterDigits(formatted: String, digits: Int): Int {
        // No digit before the cursor puts it at the start, even when the text begins with a
        // separator.
        if (digits <= 0) return 0
        var seen = 0
        formatted.forEachIndexed { index, char ->
            if (char.isDigit()) {
                seen++
                if (seen == digits) return index + 1
            }
        }
        // Digits past the pattern were dropped, so the count can exceed those present; the cursor
        // then goes to the end.
        return formatted.length
    }
}
