/*
 * An edit text that shows one right-hand compound drawable, which acts as a clear button, a
 * password show/hide toggle or a custom icon, and that can turn its text red with a shake to flag
 * an error. The constructors read the XML flags in initAttributeSet before init runs, so init can
 * pick the icon in this order: the password icon, then any right drawable already set, then the
 * clear icon when delete is on. The widget registers itself as its own focus listener and text
 * watcher, and focus plus text length decide whether the icon is drawn. onTouchEvent treats an
 * ACTION_UP inside the icon's horizontal band as a click, which rightIconClick handles.
 */
package com.galvarel.app.base.baselib.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

import androidx.annotation.CallSuper

import com.github.skin.supportappcompat.widget.SkinCompatEditText
import com.galvarel.app.baselib.R

import unnamed.ColorResolver

/**
 * @Description : 暂时只支持单独设置password ， delete
 */
open class CommonEditText : SkinCompatEditText, View.OnFocusChangeListener, TextWatcher {

    /** 是否点亮 */
    protected var isVisible = true
    /** 是否显示取消图片 */
    protected var isDelete = true
    /** 是否显示密码图片 */
    protected var isPasswordVisible = false
    /**
     * Called by rightIconClick after the built-in clear or toggle handling has run.
     */
    private var onRightIconClick: OnRightIconClickListener? = null
    /**
     * Drawable shown in the right slot when the icon is visible; setClearIconVisible reads it, so
     * a replaced drawable appears only when that method runs again.
     */
    protected var mRightIconDrawable: Drawable? = null
    /**
     * Last focus state; onTextChanged updates the icon and color only while this is true.
     */
    protected var hasFocus = false
    /**
     * When set from XML, init fills groupCoords through initPhoneGroupCoord.
     */
    protected var needDividePhone = false
    //分隔符默认
    protected val defaultDivideSymbol = "-"
    //分隔符
    protected var mDivide = defaultDivideSymbol
    //分隔位置
    protected val groupCoords = ArrayList<Int>()

    /**
     * Text color saved by showError before turning red; zero means nothing is saved, otherwise
     * onTextChanged restores it on the next edit made while focused.
     */
    protected var color = 0

    /**
     * Without attrs initAttributeSet is skipped, so the defaults hold: delete on, password toggle
     * off.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributeSet(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributeSet(attrs)
        init()
    }

    /**
     * A password toggle switches delete off, so the single right slot has one role. Because
     * constructors call this, a subclass override runs before the subclass's own property
     * initializers.
     */
    protected open fun initAttributeSet(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText)
        mRightIconDrawable = typedArray.getDrawable(R.styleable.CommonEditText_ce_right_icon) //加载图片
        isDelete = typedArray.getBoolean(R.styleable.CommonEditText_ce_right_isDelete, true) //是否显示清除图片
        isPasswordVisible = typedArray.getBoolean(R.styleable.CommonEditText_ce_right_isPasswordVisible, false) //是否显示切换密码
        needDividePhone = typedArray.getBoolean(R.styleable.CommonEditText_ce_right_needDividePhone, false) //是否手机号格式输入
        if (isPasswordVisible) {
            isDelete = false
        }
        typedArray.recycle()
    }

    /**
     * Skipped in the layout editor. setPasswordState runs before the fallbacks, so with a password
     * toggle it has already set the drawable and the null checks below do nothing.
     */
    protected open fun init() {
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            initPhoneGroupCoord()
        }
        setPasswordState()
        if (mRightIconDrawable == null && isPasswordVisible) {
            mRightIconDrawable = ColorResolver.getDrawable(context, R.mipmap.af_bb)
        } //取消图片
        // Index 2 of compoundDrawables is the right slot, so a right drawable given in XML is
        // reused.
        if (mRightIconDrawable == null) {
            mRightIconDrawable = this.compoundDrawables[2]
        }
        if (mRightIconDrawable == null && isDelete) {
            mRightIconDrawable = ColorResolver.getDrawable(context, R.mipmap.ad_bb) //取消图片
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
        }
        // For a password field this also hides the icon that setPasswordState just showed, until
        // focus arrives with text present.
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    @CallSuper
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        // The icon shows only when focused and the text is not empty.
        val isShow = hasFocus && text != null && text!!.isNotEmpty()
        setClearIconVisible(isShow)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Edits made without focus, such as setText from code, leave the icon and color unchanged.
     */
    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (hasFocus) {
            if (color != 0) setTextColor(color)
            setClearIconVisible(!s.isEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) { // 取削图标
                // X must lie between the start of the drawable area and the plain right padding;
                // e.g. width 300, totalPaddingRight 60 and paddingRight 12 accept x in (240, 288).
                val isInnerWidth = if (event.x > width - totalPaddingRight && event.x < width - paddingRight) true else false // 取消图标所在范围
                if (isInnerWidth)
                    rightIconClick()
            }
        }
        // The event still reaches the superclass, so the tap also places the cursor and takes
        // focus as usual.
        return super.onTouchEvent(event)
    }

    /**
     * With delete on, clearing the text triggers onTextChanged, which hides the icon while
     * focused; with a toggle, visibility flips and the icon swaps. The external listener runs
     * last.
     */
    protected fun rightIconClick() {
        if (isDelete) {
            setText("")
        }
        if (isPasswordVisible) {
            isVisible = !isVisible
            setPasswordState()
        }
        onRightIconClick?.onClick()
    }

    fun showError() {
        // Saves the color only when it is not already red, so repeated calls never store red as
        // the color to restore.
        if (currentTextColor != Color.RED) color = currentTextColor
        startAnimation(shakeAnimation(5))
        setTextColor(Color.RED)
    }

    private fun shakeAnimation(count: Int): Animation {
        // CycleInterpolator makes the 10 px target swing between -10 and 10 px, five full cycles
        // in 1000 ms.
        val translateAnimation = TranslateAnimation(0F, 10F, 0F, 0F)
        val interpolator = CycleInterpolator(count.toFloat())
        translateAnimation.interpolator = interpolator
        translateAnimation.duration = 1000
        return translateAnimation
    }


    /**
     * 设置清除图标
     *
     * @param isDisplay
     */
    protected fun setClearIconVisible(isDisplay: Boolean) {
        val rightImage = if (isDisplay) mRightIconDrawable else null
        // Keeps the other three compound drawables and swaps only the right one;
        // setCompoundDrawables draws with the bounds already on the drawable, which callers set to
        // the intrinsic size.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], rightImage, compoundDrawables[3])
    }

    /**
     * 设置密码可见和隐藏的图片
     */
    open fun setPasswordState() {
        // With the toggle on, isVisible true shows plain text with one icon and false masks the
        // text with the other icon; either way the icon is then shown regardless of focus.
        if (isPasswordVisible) {
            if (isVisible) {
                mRightIconDrawable = ColorResolver.getDrawable(context, R.mipmap.af_bb)
                //设置为可显示模式
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = ColorResolver.getDrawable(context, R.mipmap.ae_bb)
                //设置为不可显示模式
                transformationMethod = PasswordTransformationMethod.getInstance()
            }

            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
            setClearIconVisible(true)
        }
    }

    /**
     * 设置eye是否可见
     */
    open fun setIsPasswordVisible(isPasswordVisible: Boolean) {
        // Turning the toggle off leaves the current transformation and icon as they are.
        this.isPasswordVisible = isPasswordVisible
        if (isPasswordVisible)
            setTxtVisible(isVisible)
    }

    /**
     * 更改密码是否可见
     *
     * @param isVisible
     */
    open fun setTxtVisible(isVisible: Boolean) {
        this.isVisible = isVisible
        setPasswordState()
    }

    /**
     * 手动设置右边显示icon
     *
     * @param resId
     */
    open fun setRightIcon(resId: Int) {
        // If loading the resource throws, the exception is swallowed and the previous icon stays.
        try {
            mRightIconDrawable = resources.getDrawable(resId)
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
            // With delete on, the icon waits for focus and text; otherwise it is shown at once.
            if (isDelete)
                setClearIconVisible(false)
            else
                setClearIconVisible(true)
            addTextChangedListener(this)
        } catch (e: Exception) {

        }
    }

    fun setOnRightIconClickListener(onRightIconClick: OnRightIconClickListener) {
        this.onRightIconClick = onRightIconClick
    }

    /**
     * Default positions 3 and 8; subclasses may override this to use other positions.
     */
    protected open fun initPhoneGroupCoord() {
        groupCoords.add(3)
        groupCoords.add(8)
    }

    interface OnRightIconClickListener {
        fun onClick()
    }
}
