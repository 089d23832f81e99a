/*
 * Binds rows of a follow list built from FollowItem: avatar, anchor and writer badges, nickname, a
 * fans-and-posts line, and a follow button whose state encodes the mutual relationship. The caller
 * supplies the layout, and it must contain every id looked up in convert. isSelf compares the
 * row's user id with UserManager's current id so the follow button is hidden on the viewer's own
 * row.
 */
package com.galvarel.app.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.user.R;

import unnamed.FollowItem;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class FollowAdapter extends BaseQuickAdapter<FollowItem, BaseViewHolder> {

    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Returns false for an empty id or when UserManager reports 0, so no row counts as self in
     * either case; otherwise the current id is compared as a decimal string.
     */
    private boolean isSelf(String targetUserId) {
        if (TextUtils.isEmpty(targetUserId)) {
            return false;
        }
        long userId = UserManager.getUserId();
        if (userId == 0) {
            return false;
        }
        return String.valueOf(userId).equals(targetUserId);
    }
    @Override
    protected void convert(BaseViewHolder helper, FollowItem item, int position) {
        ImageView iv_head_image = helper.itemView.findViewById(R.id.iv_head_image);
        ImageView iv_anchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView iv_writer = helper.itemView.findViewById(R.id.iv_writer);
        TextView tv_nick_name = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tv_other = helper.itemView.findViewById(R.id.tv_other);
        FollowLayout followLayout = (FollowLayout) helper.itemView.findViewById(R.id.layout_follow);
        followLayout.setTextTheme(1);
        View line = helper.itemView.findViewById(R.id.line);

        ImageLoader2.loadAvatarSized(mContext, item.getAvatarUrl(), iv_head_image, (int)ResourceUtils.getDimension(R.dimen.dp_50), (int)ResourceUtils.getDimension(R.dimen.dp_50));

        if (item.isAnchor()) {
            iv_anchor.setVisibility(View.VISIBLE);
        } else {
            iv_anchor.setVisibility(View.GONE);
        }

        if (item.isWriter()) {
            iv_writer.setVisibility(View.VISIBLE);
        } else {
            iv_writer.setVisibility(View.GONE);
        }
        tv_nick_name.setText(item.getNickName());
        int followState;
        // Following in both directions gives 3 and only the viewer following gives 2. Anything
        // else gives 1, including a user who follows the viewer but is not followed back.
        if (item.isFollowingMe() && item.isFollowedByMe()){
            followState = 3;
        } else if(item.isFollowedByMe()){
            followState = 2;
        } else {
            followState = 1;
        }
        followLayout.setFollowState(followState);
        tv_other.setText(ResourceUtils.getString(R.string.user_fans) + item.getFansCount() + ResourceUtils.getString(R.string.user_tie_zi) + item.getPostCount());
        helper.addOnClickListener(R.id.layout_follow);

        followLayout.setVisibility(isSelf(item.getUserId()+"")?View.GONE:View.VISIBLE);
        // The divider is made invisible, keeping its space, on the last data row only.
        line.setVisibility(getData().size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
    }
}
