package com.galvarel.app.base.baselib.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A password field: the eye icon shows or masks the password; masked, every character is hidden
 * by PasswordEditTextTransformation.
 */
open class PasswordEditText : CommonEditText {

    constructor(context: Context) : super(context) {
        setIsPasswordVisible(true)
        setTxtVisible(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setIsPasswordVisible(true)
        setTxtVisible(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setIsPasswordVisible(true)
        setTxtVisible(false)
    }

    override fun setPasswordState() {
        super.setPasswordState()
        if (isPasswordVisible && !isVisible) {
            transformationMethod = PasswordEditTextTransformation()
        }
    }
}
