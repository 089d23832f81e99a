/*
 * GIF-capable image view that takes part in skinning. The constructor creates background and image
 * skin helpers from the XML attributes. applySkin asks both helpers to reapply, and the resource
 * setters pass new IDs to the helpers so that a later skin change uses them.
 */
package com.galvarel.app.base.widget

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes

import pl.droidsonroids.gif.GifImageView

import unnamed.BackgroundSkinHelper
import unnamed.ImageSkinHelper
import unnamed.Skinnable

class GifSkinImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GifImageView(context, attrs, defStyleAttr), Skinnable {

    private var backgroundSkin: BackgroundSkinHelper? = null
    private var imageSkin: ImageSkinHelper? = null

    init {
        initSkin(context, attrs, defStyleAttr)
    }

    override fun applySkin() {
        // The safe calls skip any helper that has not been created yet.
        backgroundSkin?.apply { applySkin() }
        imageSkin?.apply { applySkin() }
    }

    fun initSkin(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        backgroundSkin = BackgroundSkinHelper(this)
        backgroundSkin!!.init(attributeSet, defStyleAttr)

        imageSkin = ImageSkinHelper(this)
        imageSkin!!.init(attributeSet, defStyleAttr)
    }

    /**
     * The ?. guard matters if a superclass constructor calls this setter before this class's init
     * has created the helpers.
     */
    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        // super sets the background first, and then the helper records the resource ID.
        backgroundSkin?.apply { updateBackgroundResource(resId) }
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        // super.setImageResource is not called here; the image is left entirely to
        // ImageSkinHelper.updateImageResource.
        imageSkin?.apply {  updateImageResource(resId) }
    }

}
