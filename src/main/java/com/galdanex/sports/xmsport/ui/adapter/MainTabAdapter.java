/*
 * Builds and updates bottom-tab views for MainTab items: getView inflates a fresh tab with the
 * normal icon and name, and setSelected swaps icons, plays a scale animation and, after the first
 * selection, may play a GIF. GIFs come from getDrawable, which caches decoded drawables per
 * resource id in a static map of weak references shared by every instance. setReselected routes to
 * setSelected, so re-tapping a tab repeats the animation.
 */
package com.galdanex.sports.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.sports.R;
import com.galdanex.sports.xmsport.entity.MainTab;
import com.galdanex.sports1.baselib.utils.AppUtils;
import com.galdanex.sports1.common.widget.TabAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainTabAdapter extends TabAdapter<MainTab> {
    private boolean showAnim = false;
    /**
     * An entry stays usable only while something else, such as a view background, holds the
     * drawable; a cleared reference is replaced on the next lookup, and keys are never removed.
     */
    private static Map<Integer, WeakReference<GifDrawable>> map = new HashMap<>();

    private GifDrawable getDrawable(Context context, int res) {
        WeakReference<GifDrawable> gifDrawableWeakReference = map.get(res);
        GifDrawable gifDrawable = null;
        if (gifDrawableWeakReference != null && gifDrawableWeakReference.get() != null) {
            gifDrawable = gifDrawableWeakReference.get();
        } else {
            try {
                // On a decode failure the stack trace is printed and null is returned, which
                // setSelected treats as no GIF.
                gifDrawable = new GifDrawable(context.getResources(), res);
                map.put(res, new WeakReference<>(gifDrawable));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gifDrawable;
    }

    private void showAnimationImageView(GifImageView tabIconView) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(AppUtils.j(),R.anim.anim_tab_scale);
        tabIconView.startAnimation(scaleAnimation);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new tab view.
        View tab = LayoutInflater.from(AppUtils.j()).inflate(R.layout.t, parent, false);
        if (tab != null) {
            //根据顺序找到对应的布局View
            ImageView ivIcon = (ImageView) tab.findViewById(R.id.iv_item_bot_icon);
            TextView tvName = (TextView) tab.findViewById(R.id.tv_item_bot_title);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                try {
                    ivIcon.setBackgroundResource(mainTab.getNormalImageRes());
                    tvName.setText(mainTab.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tab;
    }

    @Override
    public void setReselected(View tab, boolean selected, int position) {
        setSelected(tab, selected, position);
    }

    @Override
    public void setSelected(View tab, boolean selected, int position) {
        if (tab != null) {
            // The cast requires the layout's icon view to be a GifImageView, while getView only
            // needs an ImageView.
            GifImageView ivIcon = (GifImageView) tab.findViewById(R.id.iv_item_bot_icon);
            TextView tvName = (TextView) tab.findViewById(R.id.tv_item_bot_title);
            tvName.setSelected(selected);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                if (selected) {
                    showAnimationImageView(ivIcon);
                    ivIcon.setBackgroundResource(mainTab.getSelectImageRes());
                    // showAnim starts false, so the first selection shows only the static selected
                    // image; after that, a tab whose getSelectGifRes is not -1 gets the GIF,
                    // replacing the background just set. E.g. first call: scale plus static image,
                    // and showAnim becomes true; next selection of a GIF tab: scale plus GIF.
                    if (showAnim && mainTab.getSelectGifRes() != -1) {
                        GifDrawable gifDrawable = getDrawable(tab.getContext(), mainTab.getSelectGifRes());
                        if (gifDrawable != null) {
                            gifDrawable.i();
                            gifDrawable.k(1);
                            ivIcon.setBackground(gifDrawable);
                        }
                    }
                    showAnim = true;
                } else {
                    ivIcon.setBackgroundResource(mainTab.getNormalImageRes());
                }
            }
        }
    }
}
