/*
 * Binds a row of sport tabs from SelectorBean items, each drawn in either a selected or an
 * unselected style with its name and an icon. selected marks exactly one item and refreshes the
 * list; updateView reads each item's isSelector flag to choose which image and text views are
 * shown, and records the selected item's position in selectPosition.
 */
package com.galvarel.app.base.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.base.common.widget.BaseListAdapter;
import com.galvarel.app.baselib.R;

import unnamed.ChannelCodec;
import unnamed.ResourceUtils;

public class MatchLibTabAdapter extends BaseListAdapter<MatchLibSubTabAdapter.SelectorBean> {

    /**
     * Set by selected and again whenever updateView binds an item whose isSelector flag is true.
     */
    public int selectPosition = 0;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and the passed view is not reused, so each row is
        // built fresh by updateView.
        view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.item_match_lib_tab_layout, viewGroup, false);
        updateView(view, position);
        return view;
    }

    /**
     * Clears every flag first so exactly one item ends up selected; position must be a valid list
     * index.
     */
    public void selected(int position) {
        this.selectPosition = position;
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).isSelector = false;
        }
        getList().get(position).isSelector = true;
        notifyDataSetChanged();
    }

    @Override
    public void setSelected(View convertView, boolean isChecked, int position) {
        if (convertView != null) {
            updateView(convertView, position);
        }
    }

    public void updateView(View view, int position) {
        ImageView iv = view.findViewById(R.id.iv_small);
        ImageView iv_big = view.findViewById(R.id.iv_big);

        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
        TextView tv = view.findViewById(R.id.tv_name);
        TextView tv_small = view.findViewById(R.id.tv_name_small);
        // All four views start hidden so the branch below can show exactly one image and one text
        // for the current style.
        iv.setVisibility(View.INVISIBLE);
        iv_big.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);
        tv_small.setVisibility(View.INVISIBLE);
        String name = getItem(position).tabName;
        tv.setText(ChannelCodec.convertText(name));
        tv.setSelected(getItem(position).isSelector);
        tv_small.setText(ChannelCodec.convertText(name));
        tv_small.setSelected(getItem(position).isSelector);
        if (getItem(position).isSelector) {
            iv_big.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            rl_bg.setSelected(true);
        } else {
            iv.setVisibility(View.VISIBLE);
            tv_small.setVisibility(View.VISIBLE);
            rl_bg.setSelected(false);
        }
        // Icons are set only for positions 0, 1 and 2; any later position gets no image set here.
        if (getItem(position).isSelector) {
            selectPosition = position;
            if (position == 0) {
                iv_big.setImageResource(R.drawable.icon_nav_zq_sel);
            } else if (position == 1) {
                iv_big.setImageResource(R.drawable.icon_nav_lq_sel);
            } else if (position == 2) {
                iv_big.setImageResource(R.drawable.icon_nav_dj_sel);
            }

        } else {
            if (position == 0) {
                iv.setImageResource(R.drawable.icon_nav_zq);
            } else if (position == 1) {
                iv.setImageResource(R.drawable.icon_nav_lanqiu);
            } else if (position == 2) {
                iv.setImageResource(R.drawable.icon_nav_dj);
            }
        }
    }

}
