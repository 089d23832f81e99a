/*
 * Builds bottom-tab views for MainTab items, where the tab at index 2 gets a larger icon with no
 * top margin, and every icon is fetched through SkinCompatResources.g with the context passed to
 * the constructor. getView inflates a fresh tab with a sized icon and the name. setSelected and
 * setReselected then only swap between the selected and normal images.
 */
package com.galdanex.sports.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.galdanex.sports.R;
import com.galdanex.sports.xmsport.entity.MainTab;
import com.galdanex.sports1.baselib.utils.AppUtils;
import com.galdanex.sports1.common.widget.TabAdapter;

public class MainTabAdapterNews extends TabAdapter<MainTab> {
    private Context mContext;
    /**
     * Pixel sizes are read once when the adapter is created, since field initializers run before
     * the constructor body.
     */
    private final int dp30 = (int) AppUtils.n(R.dimen.dp_30);
    private final int dp44 = (int) AppUtils.n(R.dimen.dp_44);
    private final int dp16 = (int) AppUtils.n(R.dimen.dp_16);

    public MainTabAdapterNews(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tab = LayoutInflater.from(AppUtils.j()).inflate(R.layout.w, parent, false);
        if (tab != null) {
            //根据顺序找到对应的布局View
            ImageView ivIcon = (ImageView) tab.findViewById(R.id.iv_item_bot_icon);
            TextView tvName = (TextView) tab.findViewById(R.id.tv_item_bot_title);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                try {
                    // The cast assumes the icon sits in a FrameLayout; any other parent throws,
                    // the exception is caught, and the icon and name are left unset.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
                    // E.g. position 2 gets a dp44 square with zero margins, while positions such
                    // as 0, 1 or 3 get dp30 squares pushed down by dp16.
                    if (position == 2) {
                        layoutParams.width = layoutParams.height = dp44;
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.width = layoutParams.height = dp30;
                        layoutParams.setMargins(0, dp16, 0, 0);
                    }
                    ivIcon.setLayoutParams(layoutParams);
                    ivIcon.setImageDrawable(SkinCompatResources.g(mContext, mainTab.getNormalImageRes()));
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
            ImageView ivIcon = (ImageView) tab.findViewById(R.id.iv_item_bot_icon);
            TextView tvName = (TextView) tab.findViewById(R.id.tv_item_bot_title);
            tvName.setSelected(selected);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                if (selected) {
                    // Size and margins set in getView persist, because a selection change only
                    // replaces the drawable.
                    ivIcon.setImageDrawable(SkinCompatResources.g(mContext, mainTab.getSelectImageRes()));
                } else {
                    ivIcon.setImageDrawable(SkinCompatResources.g(mContext, mainTab.getNormalImageRes()));
                }
            }
        }
    }
}
