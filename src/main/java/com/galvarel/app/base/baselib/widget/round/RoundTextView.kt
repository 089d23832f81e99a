/*
 * Text view whose rounding is handled by a RoundDelegate built from the XML attributes. After each
 * layout it sets a radius of half the height when the delegate is in circle mode, and otherwise
 * restores the delegate's radius. Square mode forces width and height to be equal.
 */
package com.galvarel.app.base.baselib.widget.round

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.max

import unnamed.RoundDelegate

class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    private val delegate = RoundDelegate(this, context, attrs)

    fun getDelegate(): RoundDelegate = delegate

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (delegate.isCircle) {
            delegate.setCornerRadius(height / 2)
        } else {
            delegate.resetCornerRadius()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square mode relies on an earlier measured size; on the first pass width and height are
        // 0, so normal measuring runs.
        if (!delegate.isSquare || width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Example: a 120x80 view gets an exact 120 spec for both sides and becomes 120x120.
            val widthPx = max(width, height)
            val spec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
            super.onMeasure(spec, spec)
        }
    }

    fun setStrokeColor(color: Int) {
        delegate.strokeColor = color
    }

}
