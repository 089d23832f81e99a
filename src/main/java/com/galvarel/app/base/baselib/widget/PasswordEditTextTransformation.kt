/*
 * Masks any source text by wrapping it in PasswordCharSequence and ignores focus changes; its
 * constructor is internal, so only the same module creates instances.
 */
package com.galvarel.app.base.baselib.widget

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

import unnamed.PasswordCharSequence

class PasswordEditTextTransformation internal constructor() : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence = PasswordCharSequence(source)

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }

}
