/*
 * Shows hot matches as an expandable list. Each group row shows a match's league, the two teams,
 * the score and the current anchor's avatar. A group's children come from its ChildAnchor list:
 * title children show how many anchors are live, and content children show those anchors in a
 * four-column grid. The data list is replaced through setDatas, which redraws everything.
 * Expanding or collapsing a group rotates its arrow icon.
 */
package com.galvarel.app.live.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.anchor.AnchorHotInfoItem;
import com.galvarel.app.base.anchor.ChildAnchor;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.live.R;
import com.galvarel.app.live.widget.expand.ExpandableAdapter;

import java.util.List;

import unnamed.ImageLoader2;

public class HotTeamAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    /**
     * The two child types and the group type use distinct constants so the view types never
     * collide.
     */
    private static final int TITLE_ITEM = -11111;
    private static final int CONTENT_ITEM = -22222;
    private static final int GROUP_ITEM = 11111;

    /**
     * Holds one entry per group. It stays null until setDatas is called, and in that case the
     * adapter reports zero groups.
     */
    private List<AnchorHotInfoItem> data;
    /**
     * Holds only the adapter created by the most recent content bind.
     */
    private OnlineAnchorAdapter adapter = null;

    @Override
    public int getChildCount(int groupPosition) {
        // The count equals the size of the group's child list: one plus size minus one. For
        // example, three children give 1 + 2 = 3, and an empty list gives 0. A null list, a null
        // group or null data also gives 0.
        int count = 0;
        if (data != null && data.get(groupPosition) != null && data.get(groupPosition).getChildAnchors() != null) {
            count++;
            count += data.get(groupPosition).getChildAnchors().size() - 1;
        }
        return count;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Each child's own isTitle flag decides between the title layout and the anchor grid
        // layout.
        boolean isTitle = data.get(groupPosition).getChildAnchors().get(childPosition).isTitle();
        if (isTitle) {
            return TITLE_ITEM;
        } else {
            return CONTENT_ITEM;
        }
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return GROUP_ITEM;
    }

    @Override
    public boolean isGroup(int position) {
        return position > 0;
    }

    @Override
    protected void onBindChildViewHolder(@NonNull ViewHolder holder, int groupPosition, int childPosition, @NonNull List<?> payloads) {
        ChildAnchor childAnchor = data.get(groupPosition).getChildAnchors().get(childPosition);
        // A non-empty payload list is a partial update, and nothing is rebound for it.
        if (payloads.isEmpty()) {
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder defaultViewHolder = (TitleViewHolder) holder;
                TextView textView = defaultViewHolder.rootView.findViewById(R.id.tv_title);
                // The title shows the size of this child's anchor list followed by a fixed suffix.
                textView.setText(childAnchor.getAnchorList().size() + "位主播在播");
            }
            if (holder instanceof AnchorListViewHolder) {
                AnchorListViewHolder childHolder = (AnchorListViewHolder) holder;
                RecyclerView rv = (RecyclerView) childHolder.rootView.findViewById(R.id.item_rv);
                // Every full bind installs a fresh four-column layout manager and a fresh adapter.
                // A recycled row therefore never keeps the previous group's anchors.
                rv.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
                adapter = new OnlineAnchorAdapter();
                adapter.setNewInstance(childAnchor.getAnchorList());
                rv.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition, boolean expand, @NonNull List<?> payloads) {
        AnchorHotInfoItem groupAnchor = data.get(groupPosition);
        Context mContext = holder.itemView.getContext();
        if (payloads.isEmpty()) {
            if (holder instanceof GroupViewHolder) {
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                STCircleImageView ivMatchLeague = groupHolder.rootView.findViewById(R.id.iv_team_head);
                STCircleImageView ivMatchTeamLeft = groupHolder.rootView.findViewById(R.id.iv_team1_head);
                STCircleImageView ivMatchTeamRight = groupHolder.rootView.findViewById(R.id.iv_team2_head);
                STCircleImageView ivAnchorPhoto = groupHolder.rootView.findViewById(R.id.iv_head);

                TextView leagueTv = groupHolder.rootView.findViewById(R.id.tv_team_name);
                TextView teamLeftTv = groupHolder.rootView.findViewById(R.id.tv_team1);
                TextView scoreTv = groupHolder.rootView.findViewById(R.id.tv_score);
                TextView teamRightTv = groupHolder.rootView.findViewById(R.id.tv_team2);
                ImageLoader2.loadCircle(mContext, groupAnchor.getLeagueLogo(), ivMatchLeague);
                ImageLoader2.loadCircle(mContext, groupAnchor.getHostTeamLogo(), ivMatchTeamLeft);
                ImageLoader2.loadCircle(mContext, groupAnchor.getGuestTeamLogo(), ivMatchTeamRight);
                leagueTv.setText(groupAnchor.getLeagueName());
                teamLeftTv.setText(groupAnchor.getHostTeamName());
                teamRightTv.setText(groupAnchor.getGuestTeamName());
                // The score reads host first, then guest; scores of 2 and 1 display as "2-1".
                scoreTv.setText(groupAnchor.getHostTeamScore() + "-" + groupAnchor.getGuestTeamScore());
                // With no current anchor the avatar is cleared, so the view does not keep the image
                // it last showed.
                if (groupAnchor.getCurrentAnchor() != null) {
                    ImageLoader2.loadCircle(mContext, groupAnchor.getCurrentAnchor().getHeadImageUrl(), ivAnchorPhoto);
                } else {
                    ivAnchorPhoto.setImageDrawable(null);
                }
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int childType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than CONTENT_ITEM gets the title layout.
        if (childType == CONTENT_ITEM) {
            View childContent = inflater.inflate(R.layout.item_online_achor_layout, parent, false);
            return new AnchorListViewHolder(childContent);
        } else {
            View childTitle = inflater.inflate(R.layout.item_title_online_achor_layout, parent, false);
            return new TitleViewHolder(childTitle);
        }
    }


    @NonNull
    @Override
    protected ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int groupType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_hot_team_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    protected void onGroupViewHolderExpandChange(@NonNull ViewHolder viewHolder, int groupPosition, long animDuration, boolean expand) {
        if (viewHolder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) viewHolder;
            View iv = groupHolder.rootView.findViewById(R.id.iv_down);
            // A rotation of 180 degrees marks an expanded group, and 0 marks a collapsed one. The
            // rotation is absolute, so repeated calls with the same state do not keep turning the
            // arrow.
            iv.animate().
                    rotation(expand ? 180 : 0)
                    .start();
        }
    }

    /**
     * The caller's list is stored as is, and the whole adapter is redrawn.
     */
    public void setDatas(List<AnchorHotInfoItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class AnchorListViewHolder extends ViewHolder {

        public final View rootView;

        AnchorListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    class GroupViewHolder extends ViewHolder {

        public final View rootView;

        GroupViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    class TitleViewHolder extends ViewHolder {

        public final View rootView;

        TitleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }
}
