/*
 * Shows a tap-through guide: one image fills the view, each tap moves to the next drawable in a
 * fixed sequence, and a tap on the last image closes the activity. The "type" extra picks one of
 * two sequences before the first image is shown. The current position is stored in the ImageView's
 * tag, not in a field.
 */
package com.galvarel.app.news.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.galvarel.app.base.common.base.SystemBarActivity
import com.galvarel.app.news.R
import unnamed.ColorResolver

class MatchGuideActivity : SystemBarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_mathchlib
    }

    override fun initData() {
    }

    var imgArrayList = arrayOf(
        R.drawable.matchlib_guide_01, R.drawable.matchlib_guide_02,
        R.drawable.matchlib_guide_03
    )
    var imgArrayList2 = arrayOf(
        R.drawable.matchlib_guide_04, R.drawable.matchlib_guide_05,
        R.drawable.matchlib_guide_06, R.drawable.matchlib_guide_07,
        R.drawable.matchlib_guide_08
    )

    override fun initView() {
        val intent = this.intent
        val fromInfo = intent != null && intent.extras != null
        // With no extras, or "type" absent or equal to 1, the three-image set stays; any other
        // value switches to the five-image set.
        val isFrom1 = !fromInfo || intent.extras!!.getInt("type", 1) == 1
        if (!isFrom1) {
            imgArrayList = imgArrayList2
        }
        val iv = findViewById<ImageView>(R.id.iv_img)!!
        // The tag starts as the string "0" and later holds an Int, so every read goes through
        // toString().toInt().
        iv.tag = "0"
        iv.setImageDrawable(ColorResolver.getDrawable(context, imgArrayList[0]))
        iv.setOnClickListener {
            // With three images, taps move the index 0→1→2; the next tap finds 2 not less than 2
            // and finishes.
            if (it.tag.toString().toInt() < imgArrayList.size - 1) {
                it.tag = it.tag.toString().toInt() + 1
                iv.setImageDrawable(
                    ColorResolver.getDrawable(
                        context,
                        imgArrayList[it.tag.toString().toInt()]
                    )
                )
            } else {
                finish()
            }
        }
    }

    override fun bindEvent() {
    }

    companion object {
        /**
         * The bundle's extras are copied onto the intent; put a "type" other than 1 in it to get
         * the second image set.
         */
        fun launch(bundle: Bundle, context: Context) {
            context.startActivity(Intent(context, MatchGuideActivity::class.java).putExtras(bundle))
        }
    }
}
