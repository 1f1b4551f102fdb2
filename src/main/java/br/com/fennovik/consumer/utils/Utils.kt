/*
 * Groups stateless helpers: pt-BR money, percentage and distance text, hiding the soft keyboard,
 * an RxJava stream of a text field's edits, QR code rendering, and Bitmap to Base64 JPEG
 * conversion and back. The money helpers read any input as a count of cents by keeping only its
 * digits. formatPromotionValue chooses between formatDouble and formatNumberToInputMoney.
 */
package br.com.fennovik.consumer.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.inputmethod.InputMethodManager

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import io.reactivex.Observable

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

class Utils {

    companion object Factory {
        fun create(): Utils = Utils()

        /**
         * Returns true if the string isn't empty
         */
        fun isValidData(s: String): Boolean {
            return !TextUtils.isEmpty(s)
        }

        fun hideKeyboard(context: Context?) {
            if (context != null) {
                // Requires an Activity that has a focused view. Any other Context fails the cast,
                // and a missing current focus fails the !! below.
                val inputMethodManager = (context as Activity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(context.currentFocus!!.windowToken, 0)
            }
        }


        fun textToMonetaryValue(s: CharSequence): String {
            return if (s.toString() != "0,0" && "" != s.toString()) {
                formatNumberToInputMoney(s.toString())
            } else "0,0"
        }

        fun formatNumberToInputMoney(cleanString: String): String {
            if (TextUtils.isEmpty(cleanString)) {
                return ""
            }

            val parsed = cleanString.replace("[^0-9]".toRegex(), "").toDouble()
            val formatted = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(parsed / 100)

            return formatted.replace("R$", "")

        }

        fun formatDouble(value: String?): String {
            // Digits are read as cents and shown with no decimals, so "15,00" gives 1500, then
            // 15.0, then "15". A null value throws at the !!.
            val parsed = value?.replace("[^0-9]".toRegex(), "")!!.toDouble() / 100

            return String.format(Locale("pt", "BR"), "%.0f", parsed)


        }

        fun formatPromotionValue(discount: String?, fixedValue: String?): String {
            var promotionVal = "0%"

            // verify if has a percentage promotion
            if (!discount.isNullOrEmpty() && discount != "0,00" && discount != "0.00" && discount != "0") {
                // A discount counts only when it is non-empty and is not one of the zero
                // spellings. For example, "10.00" becomes "1000" and then "10%".
                promotionVal = formatDouble(discount?.replace(".", "")) + "%"
                // verify if has money promotion
            } else if (!fixedValue.isNullOrEmpty()) {
                // With no usable discount, the fixed value is shown as money; for example, "500"
                // becomes R$ followed by 5,00. With neither value, the result stays "0%".
                promotionVal = "R$ " + formatNumberToInputMoney(fixedValue)
            }

            return promotionVal
        }

        fun formatDistance(kilometres: String): String {

            var measuredDistance = ""

            val distance = kilometres.toDouble()

            if (distance >= 1) {
                // Formats to one decimal, then turns any dot into a comma: "2.345" gives "2,3 km".
                measuredDistance = String.format("%.1f", distance)

                measuredDistance = measuredDistance.replace(".", ",") + " km"
            } else {
                // Below 1 km the metres are truncated, not rounded: "0.4567" gives "456 m".
                measuredDistance = (distance * 1000).toInt().toString() + " m"
            }

            return measuredDistance
        }

        // Used to make an field TextInputLayout a rx subscribe
        fun createTextInputObservable(textInputLayout: TextInputLayout): Observable<String> {
            // The listener is removed on dispose. Each keystroke also clears the layout's error.
            return Observable.create { emitter ->
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Emits the full text after each change. Nothing is emitted for the text
                        // already present at subscription.
                        emitter.onNext(s.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        textInputLayout.error = null
                    }
                }
                // If the layout has no EditText, no listener is added and the stream never emits.
                textInputLayout.editText?.addTextChangedListener(watcher)
                emitter.setCancellable { textInputLayout.editText?.removeTextChangedListener(watcher) }
            }
        }

        @Throws(WriterException::class, IOException::class)
        fun generateQRCodeImage(text: String): Bitmap? {
            val qrCodeWriter = QRCodeWriter()
            val bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, 200, 200)

            val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)

            for (i in 0 until bitMatrix.width) {
                for (j in 0 until bitMatrix.height) {
                    // Set modules are painted black and the rest white, one pixel per matrix cell.
                    bitmap.setPixel(i, j, if (bitMatrix.get(i, j)) Color.BLACK else Color.WHITE)
                }
            }

            return bitmap
        }

        fun compress(bitmap: Bitmap): String {
            val byteArrayBitmapStream = ByteArrayOutputStream()
            // JPEG at quality 100 is still lossy, so decode will not restore the exact pixels.
            // Base64.DEFAULT also adds line breaks to the string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream)

            val data = byteArrayBitmapStream.toByteArray()
            return Base64.encodeToString(data, Base64.DEFAULT)
        }

        fun decode(base64Str: String): Bitmap? {
            val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
            // Returns null when the bytes are not a decodable image. Malformed Base64 makes
            // Base64.decode throw IllegalArgumentException.
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        }
    }
}
