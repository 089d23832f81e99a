/*
 * Binds LiveVideoBean entries into video rows: title, start time, anchor name, duration, a quality
 * tag, browse and barrage counts, avatar and cover. The last data row also shows a "no more data"
 * footer view with extra bottom margin. Every other row hides that view again, because rows are
 * recycled. The footer gets an empty click listener so taps on it are consumed instead of reaching
 * the row underneath.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.LiveVideoBean;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.CountFormatter;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class LiveInfoVideoAdapter extends BaseQuickAdapter<LiveVideoBean, BaseViewHolder> {
    public LiveInfoVideoAdapter(@Nullable List<LiveVideoBean> data) {
        super(R.layout.main_item_live_common_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoBean item, int position) {

        View mLLListContent = helper.getView(R.id.ll_list_content);
        View mStopView = helper.getView(R.id.rl_no_more_data);
        TextView mTextBrowse = helper.getView(R.id.tv_browse);
        TextView mTextBarrage = helper.getView(R.id.tv_barrage);
        ImageView mAnchorAvatar = helper.getView(R.id.iv_anchor_avatar);
        ImageView mCoverPic = helper.getView(R.id.iv_cover_pic);
        TextView mTextDuration = helper.getView(R.id.tv_duration);
        ImageView iv_video = helper.getView(R.id.iv_video);
        // The live icon is reloaded from a drawable on every bind, whatever the item holds.
        ImageLoader2.loadResourceImage(mContext, R.drawable.icon_live_white, iv_video);

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getStartTime())
                .setText(R.id.tv_nick_name, item.getAnchorNickName())
                .setText(R.id.tv_duration, item.getVideoDuration());
        TextView label = helper.getView(R.id.tv_video_quality);
        String labelStr = item.getVideoQuality();
        // The quality text sets both the label and its background. It is checked by substring in
        // this order: "标清" (standard), "高清" (high), "蓝光" (Blu-ray). For example "高清1080P" gets the
        // high-definition badge, while any other text or an empty value hides the label.
        if (!TextUtils.isEmpty(labelStr)) {
            label.setText(labelStr);
            label.setVisibility(View.VISIBLE);
            if (labelStr.contains("标清")) {
                label.setBackgroundResource(R.drawable.ic_live_video_biaoqing);
            } else if (labelStr.contains("高清")) {
                label.setBackgroundResource(R.drawable.ic_live_video_gaoqing);
            } else if (labelStr.contains("蓝光")) {
                label.setBackgroundResource(R.drawable.ic_live_video_languang);
            } else {
                label.setVisibility(View.GONE);
            }
        } else {
            label.setVisibility(View.GONE);
        }

        String videoDuration = item.getVideoDuration();
        String browseNum = item.getBrowseNum();
        String barrageNum = item.getBarrageNum();

        // An empty count shows "0" without calling CountFormatter, so the formatter only ever
        // receives non-empty strings.
        mTextBrowse.setText(TextUtils.isEmpty(browseNum) ? "0" : CountFormatter.format(browseNum));
        mTextBarrage.setText(TextUtils.isEmpty(barrageNum) ? "0" : CountFormatter.format(barrageNum));

        ImageLoader2.loadImageWithPlaceholder(mContext, item.getAnchorAvatar(), mAnchorAvatar, R.mipmap.ic_u_avatar);
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getCoverPic(), mCoverPic, R.mipmap.liebiao_bg);
        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) mLLListContent.getLayoutParams();
        // The last row is found by comparing position with the item count minus one minus the
        // header count. For example, with 11 reported items and one header, position 9 gets the
        // footer and a 12dp bottom margin. Both branches set the margin because a recycled row may
        // still carry the other value.
        if (position == getItemCount() - 1 - getHeaderLayoutCount()) {
            mStopView.setVisibility(View.VISIBLE);
            listLayoutParams.bottomMargin = DensityUtils.dpToPx(12f);
        } else {
            mStopView.setVisibility(View.GONE);
            listLayoutParams.bottomMargin = 0;
        }
        View view = helper.getView(R.id.rl_no_more_data);
        // The listener does nothing on purpose; attaching it makes the footer consume clicks.
        if (view != null) view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击下面的空白区域穿透到列表项
            }
        });
    }
}
