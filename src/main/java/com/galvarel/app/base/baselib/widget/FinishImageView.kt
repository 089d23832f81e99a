/*
 * Finds the activity by unwrapping ContextWrappers, maps every support fragment's root view to its
 * fragment, and walks up from the clicked view to pick the nearest one, whose doOnClickBack is
 * called through reflection. tempViewToSupportFragment is shared scratch state, cleared before and
 * after each lookup. When the view is attached, a post to the parent waits until layout has
 * measured the view, then widens its hit rect and installs it as the parent's TouchDelegate.
 */
package com.galvarel.app.base.baselib.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.github.skin.supportappcompat.widget.SkinCompatImageView

import unnamed.ReflectionHelper

/**
 * A click calls doOnClickBack on the support fragment holding the clicked view,
 * otherwise finishes the activity. The touch area is enlarged by half the view size on every side.
 */
class FinishImageView : SkinCompatImageView {
    constructor(context: Context) : super(context) {
        setOnClickListener { doOnClickBack(it) }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener { doOnClickBack(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnClickListener { doOnClickBack(it) }
    }

    /**
     * When a fragment is found, reflection errors are ignored and the method returns without
     * finishing anything. With no fragment, a FragmentActivity finishes here; any other activity
     * reaches the final finish call.
     */
    private fun doOnClickBack(v: View) {
        val context = this.context
        val activity = findActivity(context)
        activity?.let {
            // Only a FragmentActivity gets the fragment lookup. Other activities fall through to
            // findFragment and are finished.
            if (activity is FragmentActivity) {
                val findSupportFragment = findSupportFragment(v, activity)
                if (findSupportFragment != null) {
                    try {
                        ReflectionHelper.invokeMethod(findSupportFragment, ReflectionHelper.findMethod(findSupportFragment, "doOnClickBack"))
                    } catch (e: Exception) {
                    }
                    return
                } else {
                    activity.finish()
                }
            }

            findFragment(v, it)
            if (it !is FragmentActivity) it.finish()
        }
    }

    /**
     * Recurses through baseContext until it meets an Activity; a context chain with none yields
     * null.
     */
    private fun findActivity(context: Context): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            activity = findActivity(context.baseContext)
        }
        return activity
    }

    /**
     * Maps each fragment's root view to its fragment; every lookup clears it before and after use.
     */
    val tempViewToSupportFragment = HashMap<View, Fragment>()

    /**
     * Depth-first over fragments and their child fragments; a fragment with no view is skipped
     * together with its children.
     */
    private fun findAllSupportFragmentsWithViews(topLevelFragments: Collection<Fragment?>?, result: HashMap<View, Fragment>) {
        if (topLevelFragments == null) return
        for (fragment in topLevelFragments) {
            if (fragment == null) continue
            val view = fragment.view ?: continue
            result[view] = fragment
            findAllSupportFragmentsWithViews(fragment.childFragmentManager.fragments, result)
        }
    }


    // Framework fragments are not searched, so this always returns null.
    private fun findFragment(view: View, activity: Activity): android.app.Fragment? {
        tempViewToSupportFragment.clear()
        val result: android.app.Fragment? = null
        tempViewToSupportFragment.clear()
        return result
    }

    // Walks up from the view to the content root and returns the first fragment whose root view is met.
    private fun findSupportFragment(view: View, activity: FragmentActivity): Fragment? {
        tempViewToSupportFragment.clear()
        findAllSupportFragmentsWithViews(activity.supportFragmentManager.fragments, tempViewToSupportFragment)
        val activityRoot = activity.findViewById<View>(android.R.id.content)
        var result: Fragment? = null
        var current = view
        // The walk stops at android.R.id.content or at a parent that is not a View; a view that is
        // itself a fragment's root returns that fragment.
        while (current != activityRoot) {
            result = tempViewToSupportFragment[current]
            if (result != null || current.parent !is View) {
                break
            }
            current = current.parent as View
        }
        tempViewToSupportFragment.clear()
        return result
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent must be a ViewGroup for this cast.
        val parent = parent as ViewGroup
        parent.post {
            val rect = Rect()
            this@FinishImageView.getHitRect(rect)
            // Half the measured size is added on each side, e.g. a 48x48 view at (0,0) gets the
            // hit rect (-24,-24)-(72,72). A parent holds one TouchDelegate, so this replaces any
            // set before.
            rect.top -= this@FinishImageView.measuredHeight / 2
            rect.bottom += this@FinishImageView.measuredHeight / 2
            rect.left -= this@FinishImageView.measuredWidth / 2
            rect.right += this@FinishImageView.measuredWidth / 2
            parent.touchDelegate = TouchDelegate(rect, this@FinishImageView)
        }
    }
}
