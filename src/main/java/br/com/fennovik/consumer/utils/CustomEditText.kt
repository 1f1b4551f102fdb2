/*
 * A FrameLayout compound input field that inflates its own layout (title, text box, check button,
 * clear icon, show/hide toggle), sets it up from XML attributes and validates the text when focus
 * leaves. init reads the styled attributes, installs the shared text watcher and the clear action,
 * then picks the input type, mask and blur validator from `type`. Each validator writes isValid
 * and shows or hides the check button. Any edit to non-empty text sets isValid back to false and
 * clears the error, so observers see true only after a passing blur check.
 */
package br.com.fennovik.consumer.utils

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.extension.gone
import br.com.fennovik.consumer.ui.extension.inVisible
import br.com.fennovik.consumer.ui.extension.visible

class CustomEditText : FrameLayout {
    private var mTitle: TextView? = null
    private var title: String = ""
    private var hint: String = ""
    /**
     * Default message; init replaces it with a non-empty error_msg attribute, and
     * showError(String) overwrites it at runtime.
     */
    private var errorMsg: String = "Verifique o campo!"
    private var mEditText: EditText? = null
    private var mCheck: Button? = null
    private var mClear: ImageView? = null
    private var mToggle: TextView? = null
    /**
     * Holds one of the TYPE_* codes from the companion object; a value matching none of them takes
     * no branch in init, so the layout's own input type is kept.
     */
    private var type = TYPE_TEXT

    /**
     * Set true only by the blur validators, which exist for the two password types, email, CPF and
     * name; for TEXT and PHONE it never becomes true. setValue must run on the main thread.
     */
    var isValid: MutableLiveData<Boolean> = MutableLiveData()


    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Shared by every constructor; with no attributes the field stays TYPE_TEXT with no title,
     * hint or custom colours.
     */
    private fun init(attrs: AttributeSet?) {

        // Initialised before anything else so an observer attached after construction reads false
        // instead of null.
        isValid.value = false

        inflate(context, R.layout.custom_edit_text, this)

        mTitle = findViewById(R.id.title)
        mEditText = findViewById(br.com.fennovik.app.consumer.R.id.editText)
        mCheck = findViewById(R.id.bt_yes)
        mClear = findViewById(R.id.bt_clear)
        mToggle = findViewById(R.id.toggle_password)
        if (attrs != null) {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
            // Guarded by hasValue so the TYPE_TEXT default survives when the attribute is absent.
            if (ta.hasValue(R.styleable.CustomEditText_type)) {
                type = ta.getInt(R.styleable.CustomEditText_type, TYPE_TEXT)
            }
            if (ta.hasValue(R.styleable.CustomEditText_title)) {
                title = ta.getString(R.styleable.CustomEditText_title)
                if (!TextUtils.isEmpty(title)) {
                    mTitle?.text = title
                    mTitle?.visible()
                }
            }
            if (ta.hasValue(R.styleable.CustomEditText_hint)) {
                hint = ta.getString(R.styleable.CustomEditText_hint)
                if (!TextUtils.isEmpty(hint)) {
                    mEditText?.hint = hint
                }
            }
            // One colour is applied to both the hint and the typed text.
            if (ta.hasValue(R.styleable.CustomEditText_hintColor)) {
                mEditText?.setHintTextColor(
                    ta.getColor(
                        R.styleable.CustomEditText_hintColor,
                        0
                    )
                )
                mEditText?.setTextColor(
                    ta.getColor(
                        R.styleable.CustomEditText_hintColor,
                        0
                    )
                )
            }
            if (ta.hasValue(R.styleable.CustomEditText_editTextTitleColor)) {
                mTitle?.setTextColor(
                    ta.getColor(
                        R.styleable.CustomEditText_editTextTitleColor,
                        0
                    )
                )
            }
            // getString gives null when the attribute is missing, and isEmpty treats null as
            // empty, so the default message stays.
            if (!TextUtils.isEmpty(ta.getString(R.styleable.CustomEditText_error_msg))) {
                errorMsg = ta.getString(R.styleable.CustomEditText_error_msg)
            }
            // Recycled only after the last read; the array must not be used past this point.
            ta.recycle()
        }

        // Added before any mask watcher, so it is notified first on each change.
        textListener()

        // Setting empty text runs the shared watcher, which hides this icon again.
        mClear?.setOnClickListener {
            mEditText?.setText("")
        }

        if (type == TYPE_NUMBER_PASSWORD) {
            mEditText?.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            mToggle?.visible()
            // Passing 0 as the show type shows the digits as plain numbers; both states stay in
            // the number class, so the keyboard stays numeric and hiding masks the digits again.
            toggleVariationType(0, InputType.TYPE_NUMBER_VARIATION_PASSWORD, InputType.TYPE_CLASS_NUMBER)
            // onFocusChange replaces any earlier focus listener, so each type has at most one blur
            // validator.
            onFocusChange { hasFocus ->
                if (!hasFocus)
                    // With the minimum of 6, a five-digit PIN leaves isValid false when focus
                    // leaves.
                    validateLength(6)
            }
        }
        if (type == TYPE_TEXT_PASSWORD) {
            mEditText?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mToggle?.visible()
            toggleVariationType(
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            onFocusChange { hasFocus ->
                if (!hasFocus)
                    validateLength(6)
            }

        }

        if (type == TYPE_TEXT) {
            mEditText?.inputType = InputType.TYPE_CLASS_TEXT
        }
        if (type == TYPE_EMAIL) {
            mEditText?.inputType =
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT

            onFocusChange { hasFocus ->
                if (!hasFocus)
                    validationEmailAction()
            }
        }
        if (type == TYPE_CPF) {
            mEditText?.inputType = InputType.TYPE_CLASS_NUMBER
            mEditText?.addTextChangedListener(Mask.mask(CPF_PATTERN, mEditText!!))

            onFocusChange { hasFocus ->
                if (!hasFocus) {
                    validationCPFlAction()
                }
            }
        }
        // No focus validator is set for phone, so isValid stays false for this type.
        if (type == TYPE_PHONE) {
            mEditText?.inputType = InputType.TYPE_CLASS_NUMBER
            mEditText?.addTextChangedListener(Mask.mask(PHONE_PATTERN, mEditText!!))
        }
        if (type == TYPE_NAME) {
            mEditText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            onFocusChange { hasFocus ->
                if (!hasFocus) {
                    validationNameAction()
                }
            }
        }
    }

    private fun textListener() {

        mEditText?.addTextChangedListener(object : TextWatcher {
            private var lastLength: Int = 0
            override fun afterTextChanged(s: Editable?) {
                val editTxt = s.toString()
                // Any edit clears an error shown by showError, including one set programmatically.
                hideError()
                if (!TextUtils.isEmpty(editTxt)) {
                    isValid.value = false
                    // The clear icon appears only while the field has focus; text set from code on
                    // an unfocused field leaves it hidden.
                    if (mEditText?.isFocused!!) {
                        mClear?.visible()
                    }
                } else {
                    mClear?.gone()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastLength = s!!.length
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Installs the single focus listener. Gaining focus shows the clear icon and hides the check;
     * losing focus hides the clear icon and calls valid with false.
     */
    private fun onFocusChange(valid: ((Boolean) -> Unit)? = null) {
        mEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mClear?.visible()
                    mCheck?.inVisible()
                } else {
                    mClear?.gone()
                    valid?.invoke(hasFocus)
                }
            }
    }

    /**
     * Counts characters only, so 6 spaces pass; with minLength = 6, "12345" is invalid and "123456" is
     * valid.
     */
    private fun validateLength(minLength: Int) {
        if (mEditText?.text.toString().length >= minLength) {
            mCheck?.visible()
            isValid.value = true
        } else {
            mCheck?.inVisible()
            isValid.value = false
        }
    }

    private fun validationEmailAction() {
        if (validateEmail(mEditText?.text.toString())) {
            isValid.value = true
            mCheck?.visible()
        } else {
            isValid.value = false
            mCheck?.inVisible()
        }
    }

    private fun validationCPFlAction() {
        // Receives the text exactly as displayed, with the CPF mask applied.
        if (validateCPF(mEditText?.text.toString())) {
            isValid.value = true
            mCheck?.visible()
        } else {
            isValid.value = false
            mCheck?.inVisible()
        }
    }

    private fun validationNameAction() {
        if (isNameAlright(mEditText?.text.toString())) {
            isValid.value = true
            mCheck?.visible()
        } else {
            isValid.value = false
            mCheck?.inVisible()
        }
    }


    /**
     * Adds to the watchers rather than replacing them, so the internal watcher that resets isValid
     * keeps running.
     */
    fun setOnTextChangeListener(textWatcher: TextWatcher) {
        mEditText?.addTextChangedListener(textWatcher)
    }

    /**
     * Fires the watchers, so non-empty text sets isValid to false and clears the error until the
     * next blur check.
     */
    fun setText(text: String) {
        mEditText?.setText(text)
    }

    fun getText(): String {
        return mEditText?.text.toString()
    }

    fun setOnEditorActionListener(editorActionListener: (Any, Any, Any) -> Boolean) {
        mEditText?.setOnEditorActionListener(editorActionListener)
    }

    /**
     * The current state is read from the toggle's label. "Mostrar" (any case) means the text is
     * hidden, so a click shows it and relabels to "Ocultar"; any other label hides it. For a text
     * password, the first click with "Mostrar" sets CLASS_TEXT | VISIBLE_PASSWORD.
     */
    private fun toggleVariationType(showType: Int, hideType: Int, typeClass: Int = InputType.TYPE_CLASS_TEXT) {
        mToggle?.setOnClickListener {
            if (mToggle?.text.toString().equals("Mostrar", ignoreCase = true)) {
                mEditText?.inputType =
                    typeClass or showType
                mToggle?.text = "Ocultar"
            } else {
                mEditText?.inputType =
                    typeClass or hideType
                mToggle?.text = "Mostrar"
            }
        }
    }

    /**
     * Shows the current errorMsg: the default, the attribute value, or the last string given to
     * showError(String).
     */
    fun showError() {
        mEditText?.error = errorMsg
    }

    fun showError(error:String) {
        // Stored so that later calls to showError() repeat this message.
        errorMsg = error
        mEditText?.error = error
    }

    fun hideError() {
        mEditText?.error = null
    }

    /**
     * Shows the title view even when title is empty.
     */
    fun setTitle(title: String) {
        mTitle?.text = title
        mTitle?.visible()
    }

    companion object {
        /**
         * Compared with the integer read from the type attribute in init, so these values must
         * equal the ones supplied in XML.
         */
        private const val TYPE_TEXT = 127
        private const val TYPE_NUMBER_PASSWORD = 128
        private const val TYPE_TEXT_PASSWORD = 129
        private const val TYPE_PHONE = 123
        private const val TYPE_EMAIL = 124
        private const val TYPE_NAME = 125
        private const val TYPE_CPF = 126
        private const val YES: Boolean = true
        private const val NO: Boolean = false

        //CONST STATIC MASKS
        private const val PHONE_PATTERN = "(##) ####-#####"
        private const val CPF_PATTERN = "###.###.###-##"
        private const val EMAIL_PATTERN_1 = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
        private const val EMAIL_PATTERN_2 = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+\\.+[a-z]+"

        fun removeBlankSpace(value: String): String {
            return value.replace(" ","")
        }

        /**
         * Blank or null-like input returns NO before any regex runs; all spaces, not only outer
         * ones, are stripped before matching.
         */
        fun validateEmail(editText: String) =
            if (nonEmpty(editText)) (removeBlankSpace(editText).matches(EMAIL_PATTERN_1.toRegex()) || removeBlankSpace(editText).matches(EMAIL_PATTERN_2.toRegex())) else NO

        /**
         * Blank text returns NO without calling CpfUtil.
         */
        fun validateCPF(editText: String) = if (nonEmpty(editText)) CpfUtil.myValidateCPF(editText) else NO

        fun isNameAlright(text: String): Boolean {
            // The whole text must be letters of any script or spaces, at least one character: "Ana
            // Lúcia" passes, "Ana2" and "" fail.
            return text.matches("^[[ ]|\\p{L}*]+$".toRegex())
        }

        /**
         * Null gives NO. Otherwise the text is trimmed of every character up to ' ', so "   "
         * gives NO and " a " gives YES.
         */
        fun nonEmpty(editText: String?): Boolean {
            var toValidate = NO
            editText?.let {
                // Treats control characters and spaces as blank
                toValidate = if (!TextUtils.isEmpty(editText.trim { it <= ' ' })) YES else NO
            }
            return toValidate
        }
    }
}
