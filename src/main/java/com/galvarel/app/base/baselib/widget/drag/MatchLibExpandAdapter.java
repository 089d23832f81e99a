/*
 * Supplies group and child rows to a StickyExpandListview from a list of MatchLibGroup, each
 * holding MatchLib children. A group row shows either an e-sport layout with its own follow
 * selector or a normal layout with name, logo, expand arrow and child count. Child rows show name,
 * logo and a follow selector that is visible only in edit mode. Selector clicks go to
 * OnChildSelectClickListener with the positions involved. configureHeader and getHeaderState feed
 * the list's sticky header, setNewData replaces the data, and setEditMode switches the selectors.
 */
package com.galvarel.app.base.baselib.widget.drag;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.widget.StickyExpandListview;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ColorResolver;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class MatchLibExpandAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    /**
     * Null until setNewData; after that it is never null, and lookups return null or 0 when an
     * index is out of range.
     */
    private List<MatchLibGroup> list;
    /**
     * Used to read the expansion state for the arrows and passed back to the click listener.
     */
    private StickyExpandListview listview;
    private int dp_30;
    private boolean isEditMode;
    private Map<Long, ? extends MatchLib> flowMap;
    private OnChildSelectClickListener onChildSelectClickListener;

    public MatchLibExpandAdapter(StickyExpandListview listview) {
        this.listview = listview;
        dp_30 = (int) ResourceUtils.getDimension(R.dimen.dp_30);
    }

    @Override
    public void configureHeader(View headerView, int groupPosition, int childPosition, int alpha) {
        // A groupPosition of -1 means there is no group to show, so the header is left as it is.
        if (groupPosition > -1 && headerView != null) {
            TextView leagueNameTView = (TextView) headerView.findViewById(R.id.title_text);
            ImageView matchIcon = (ImageView) headerView.findViewById(R.id.iv_avator);
            ImageView iv = (ImageView) headerView.findViewById(R.id.arrow_image);
            MatchLibGroup bean = (MatchLibGroup) getGroup(groupPosition);
            // The arrow turns 180 degrees when the group is expanded and returns to 0 when it is
            // collapsed.
            iv.setRotation(listview.isGroupExpanded(groupPosition) ? 180 : 0);
            if (bean != null) {
                leagueNameTView.setText(bean.getCnName());
                ImageLoader2.load(matchIcon.getContext(), bean.getLogo(), matchIcon, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the list is missing, the group index is past the end, or the child
        // index is at or past the child count.
        if (list != null && list.size() > groupPosition) {
            if (groupPosition >= 0) {
                List<MatchLib> matchList = list.get(groupPosition).getList();
                if (matchList != null && matchList.size() > childPosition) {
                    return matchList.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds reports them as stable.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; a reused view keeps its earlier text,
        // colours and listener until overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_lib_child, parent, false);
        }
        TextView title;
        ImageView matchIcon;
        ImageView selector;
        title = (TextView) convertView.findViewById(R.id.title_text);
        matchIcon = (ImageView) convertView.findViewById(R.id.iv_avator);
        selector = (ImageView) convertView.findViewById(R.id.iv_selector);
        // Set before the null check so even an empty row matches the current mode.
        selector.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        MatchLib bean = (MatchLib) getChild(groupPosition, childPosition);
        if (bean == null) {
            return convertView;
        }
        title.setText(bean.getCnName());
        ImageLoader2.load(matchIcon.getContext(), bean.getLogo(), matchIcon, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
        // The selected state mirrors the follow flag.
        selector.setSelected(bean.isFollow());
        // A non-editable child gets a fixed icon and no click handling.
        if (!bean.getIsEdit()) {
            selector.setClickable(false);
            selector.setImageDrawable(ColorResolver.getDrawable(matchIcon.getContext(), R.drawable.icon_bukeyichu));
        } else {
            selector.setClickable(true);
            if (!bean.isFollow) {
                title.setTextColor(ColorResolver.getColor(title.getContext(), R.color.skin_505B71_CCFFFFFF));
                selector.setImageDrawable(ColorResolver.getDrawable(matchIcon.getContext(), R.drawable.icon_icon_tianjia));
            } else {
                title.setTextColor(ColorResolver.getColor(title.getContext(), R.color.colo_67B6FF));
                selector.setImageDrawable(ColorResolver.getDrawable(matchIcon.getContext(), R.drawable.ic_can_not_edit));
            }
            // Sends child id 0L to the listener and then redraws everything, so icons and colours
            // reflect whatever the listener changed; nothing redraws if no listener is set.
            selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("", "" + bean.isFollow());
                    if (onChildSelectClickListener != null) {
                        onChildSelectClickListener.onClick(listview, view, groupPosition, childPosition, 0L);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a negative, missing or out-of-range group, or for a group whose child list
        // is null.
        if (groupPosition >= 0 && list != null && !list.isEmpty() && list.size() > groupPosition && list.get(groupPosition) != null) {
            List<MatchLib> matchList = list.get(groupPosition).getList();
            return matchList != null ? matchList.size() : 0;
        }
        return 0;
    }

    public List<MatchLibGroup> getData() {
        return list;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (list != null && list.size() > groupPosition) {
            return list.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_lib_group, parent, false);
        }
        TextView leagueNameTView = null ;
        ImageView matchIcon = null;
        TextView matchNum = null;
        // A null group returns the view unchanged.
        MatchLibGroup bean = (MatchLibGroup) getGroup(groupPosition);
        if (bean == null) {
            return convertView;
        }
        View item_esport = convertView.findViewById(R.id.cl_esport);
        View item_normal = convertView.findViewById(R.id.rl_match);
        // Both layouts live in one row view, and exactly one is shown according to isESport.
        item_normal.setVisibility(bean.isESport ? View.GONE : View.VISIBLE);
        item_esport.setVisibility(bean.isESport ? View.VISIBLE : View.GONE);
        if (bean.isESport) {
            // The first non-empty name wins in the order cnName, enName, cnAlias, enAlias; e.g. an
            // empty cnName and an enName of "X" give "X".
            String name = bean.getCnName();
            if (TextUtils.isEmpty(name)) {
                name = bean.enName;
            }
            if (TextUtils.isEmpty(name)) {
                name = bean.cnAlias;
            }
            if (TextUtils.isEmpty(name)) {
                name = bean.enAlias;
            }
            ImageView selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            ImageView logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            TextView title = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            title.setText(name);
            // An empty or null endTime shows as "?"; e.g. start "a" with no end gives "a - ?". A
            // null startTime prints as "null".
            tv_time.setText(bean.startTime + " - " + (TextUtils.isEmpty(bean.endTime) ? "?" : bean.endTime));
            // Reads the logoUrl field directly rather than going through getLogo.
            ImageLoader2.load(title.getContext(), bean.logoUrl, logo, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);

            selector.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            selector.setSelected(bean.isFollow());
            if (!bean.getIsEdit()) {
                selector.setClickable(false);
                selector.setImageDrawable(ColorResolver.getDrawable(title.getContext(), R.drawable.icon_bukeyichu));
            } else {
                selector.setClickable(true);
                if (bean.isFollow()) {
                    title.setTextColor(ColorResolver.getColor(title.getContext(), R.color.colo_67B6FF));
                    selector.setImageDrawable(ColorResolver.getDrawable(title.getContext(), R.drawable.ic_can_not_edit));
                } else {
                    title.setTextColor(ColorResolver.getColor(title.getContext(), R.color.skin_505B71_CCFFFFFF));
                    selector.setImageDrawable(ColorResolver.getDrawable(title.getContext(), R.drawable.icon_icon_tianjia));
                }
                // The child position -1 and id -1L tell the listener the whole e-sport group was
                // tapped. Unlike child rows, this path does not call notifyDataSetChanged.
                selector.setOnClickListener(view -> {
                    if (onChildSelectClickListener != null) {
                        onChildSelectClickListener.onClick(listview, view, groupPosition, -1, -1L);
                    }
                });
            }
            return convertView;
        }
        leagueNameTView = (TextView) convertView.findViewById(R.id.title_text);
        matchIcon = (ImageView) convertView.findViewById(R.id.iv_avator);
        ImageView iv = (ImageView) convertView.findViewById(R.id.arrow_image);
        matchNum = convertView.findViewById(R.id.tv_match_num);
        iv.setRotation(listview.isGroupExpanded(groupPosition) ? 180 : 0);
        leagueNameTView.setText(bean.getCnName());
        ImageLoader2.load(matchIcon.getContext(), bean.getLogo(), matchIcon, R.mipmap.ic_placeholder_match_event, dp_30, dp_30);
        // e.g. three children give "3个赛事"; with a null list, the view keeps its earlier count
        // text.
        if (bean.getList() != null) {
            matchNum.setText(bean.getList().size() + "个赛事");
        }
        return convertView;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Returns 0 for no group, 2 on the last child, 0 for a collapsed group header, and 1
        // otherwise. With four children, childPosition 3 gives 2. childCount is computed first, so
        // for a group with no children, childPosition -1 equals childCount - 1 and gives 2.
        int childCount = getChildrenCount(groupPosition);
        if (groupPosition == -1) {
            return 0;
        }
        if (childPosition == childCount - 1) {
            return 2;
        }
        return childPosition == -1 && !listview.isGroupExpanded(groupPosition) ? 0 : 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setEditMode(boolean editMode) {
        // Returns early when the mode does not change, and redraws only when there is data to
        // show.
        if (isEditMode == editMode) {
            return;
        }
        isEditMode = editMode;
        if (list != null && !list.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setMap(Map<Long, ? extends MatchLib> flowMap) {
        this.flowMap = flowMap;
    }

    public void setNewData(List<MatchLibGroup> data) {
        // Null becomes an empty list, so getData and the row builders never see null afterwards.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener listener) {
        onChildSelectClickListener = listener;
    }

    /**
     * childPosition and id are -1 and -1L for an e-sport group selector, and the real child
     * position with id 0L for a child row.
     */
    public interface OnChildSelectClickListener {
        void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
    }
}
