/*
 * Multi-type list for a hot-match page in which each item's view type selects a layout and a
 * binder for banners, jump links, live-match cards or match cards. Banner pages open either a live
 * room or a match detail screen, depending on the recommendation type. The two card types sit in
 * two columns, with side margins alternated from each item's base position. Payloads are untyped,
 * so each binder checks the runtime type before casting. Navigation to match detail uses the
 * context passed to the constructor, while image loading and live-room start use the base
 * adapter's mContext.
 */
package com.galvarel.app.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.MatchLiveEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.RecommendInfo;
import com.galvarel.app.base.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.galvarel.app.base.baselib.data.live.data.itemdata.JumpLinkItem;
import com.galvarel.app.base.common.widget.banner.MZBannerView;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolderFactory;
import unnamed.BannerPageAdapter;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;

public class HotMatchItemQuickAdapter extends BaseMultiItemQuickAdapter<HotMatchDataItem, BaseViewHolder> {
    /**
     * Held apart from the base adapter's mContext and read only through getContext by
     * startHotMatchActivity.
     */
    private Context context;

    public HotMatchItemQuickAdapter(Context context, List<HotMatchDataItem> data) {
        super(data);
        this.context = context;
        // These type numbers must match the values the items report, since convert dispatches on
        // the same numbers.
        addItemType(1, R.layout.item_hot_banner);
        addItemType(2, R.layout.item_hot_jumplink);
        addItemType(3, R.layout.item_match_live);
        addItemType(4, R.layout.item_match);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HotMatchDataItem item, int position) {
        // A view type outside 1 to 4 binds nothing.
        switch (helper.getItemViewType()) {
            case 2:
                handlerJumpLink(helper, item);
                break;
            case 1:
                handlerBanner(helper, item, position);
                break;
            case 4:
                handlerHotMatchData(helper, item, position);
                break;
            case 3:
                handlerMatchLiveData(helper, item, position);
                break;
        }
    }

    private void handlerBanner(BaseViewHolder helper, HotMatchDataItem item, int position) {
        if (item.getData() != null && item.getData() instanceof List) {
            final List<RecommendInfo> bannerInfos = (List<RecommendInfo>) item.getData();
            if (bannerInfos.size() > 0) {
                // The URLs are collected in the same order as the recommendations, so a page index
                // in the click listener maps back to its RecommendInfo.
                List<String> datas = new ArrayList<>();
                for (RecommendInfo bannerInfo : bannerInfos) {
                    datas.add(bannerInfo.getAppImage());
                }
                MZBannerView banner = helper.getView(R.id.convenientBanner);
                banner.setIndicatorRes(R.drawable.indicator_square_normal,
                        R.drawable.indicator_square_selected);
                // Looping is switched off when there is only one page.
                if (datas.size() == 1) {
                    banner.setCanLoop(false);
                } else {
                    banner.setCanLoop(true);
                }
                banner.setPages(datas, new BannerHolderFactory<BannerHolder>() {
                    @Override
                    public BannerHolder create() {
                        return new BannerHolder(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // Ignores a page index beyond the list captured for this bind.
                                if (position < bannerInfos.size()) {
                                    RecommendInfo data = bannerInfos.get(position);
                                    // Type 1 opens the anchor's live room, which needs mContext to
                                    // be an Activity because of the cast. Type 2 opens match
                                    // detail, and any other type does nothing.
                                    if (data.getType() == 1) {
                                        LiveNavigator.startLive((Activity) mContext, new LiveParams(data.getAnchorId()));
                                    } else if (data.getType() == 2) {
                                        startHotMatchActivity(data.getMatchId(), data.getMatchType());
                                    }
                                }

                            }
                        });
                    }
                });

                banner.start();
            }
        }
    }


    private void handlerHotMatchData(BaseViewHolder helper, HotMatchDataItem item, int position) {
        RelativeLayout relativeLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // basePos is the parity of the item's base position, and an odd base shifts position by
        // one. With base 3, position 3 becomes 4 and (4 - 3) % 2 = 1, which matches, so the card
        // goes left with 12dp left and 6dp right. Position 4 becomes 5 and gives 0, so that card
        // goes right. With base 2, position 2 gives 0 and goes left, and position 3 goes right.
        int basePos = item.getBasePos() % 2;
        if (basePos != 0) {
            position = position + 1;
        }
        if ((position - item.getBasePos()) % 2 == basePos) {
            layoutParams.leftMargin = DensityUtils.dp2px(12);
            layoutParams.rightMargin = DensityUtils.dp2px(6);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(6);
            layoutParams.rightMargin = DensityUtils.dp2px(12);
        }
        if (item.getData() != null && item.getData() instanceof HotMatchEntity) {
            HotMatchEntity hotMatchEntity = (HotMatchEntity) item.getData();
            ImageLoader2.loadImageWithPlaceholder(mContext, hotMatchEntity.getThumbVid(), (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);

            // The description reads host team name, " vs ", guest team name.
            StringBuilder stringBuilder = new StringBuilder().append(hotMatchEntity.getHostTeamName());
            stringBuilder.append(" vs ").append(hotMatchEntity.getGuestTeamName());
            helper.setText(R.id.tv_desc, stringBuilder.toString());
        }
    }

    private void handlerMatchLiveData(BaseViewHolder helper, HotMatchDataItem item, int position) {
        RelativeLayout relativeLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // Uses the same column rule as handlerHotMatchData, so live cards and match cards
        // alternate sides alike.
        int basePos = item.getBasePos() % 2;
        if (basePos != 0) {
            position = position + 1;
        }
        if ((position - item.getBasePos()) % 2 == basePos) {
            layoutParams.leftMargin = DensityUtils.dp2px(12);
            layoutParams.rightMargin = DensityUtils.dp2px(6);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(6);
            layoutParams.rightMargin = DensityUtils.dp2px(12);
        }
        if (item.getData() != null && item.getData() instanceof MatchLiveEntity) {
            MatchLiveEntity anchor = (MatchLiveEntity) item.getData();
            ImageLoader2.loadImageWithPlaceholder(mContext, anchor.getLiveImage(), (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
            ImageLoader2.loadAvatar(mContext, anchor.getLiveHeadImage(), (ImageView) helper.getView(R.id.iv_anchor));
            helper.setText(R.id.tv_desc, anchor.getLiveTitle());
            helper.setText(R.id.tv_anchor_name, anchor.getNickname());
            helper.setText(R.id.tv_scan_count, anchor.getScanCount());
        }
    }

    private void handlerJumpLink(BaseViewHolder helper, HotMatchDataItem item) {
        if (item.getData() != null && item.getData() != null && item.getData() instanceof JumpLinkItem) {
            JumpLinkItem linkItem = (JumpLinkItem) item.getData();
            helper.setImageResource(R.id.leftIcon, linkItem.getResId());
            helper.setText(R.id.leftText, linkItem.getLeftText());
            // The click listener comes from the data item itself, so each link item decides what
            // its right-hand text does.
            helper.setText(R.id.rightText, linkItem.getRightText()).setOnClickListener(R.id.rightText, linkItem.getOnClickListener());
        }
    }


    public Context getContext() {
        return context;
    }


    /**
     * Banner page holder in which createView inflates a page and keeps its ImageView in a field.
     * bindView then loads the URL into that field rather than into the view argument, and forwards
     * taps together with the page position to the listener given at construction.
     */
    public static class BannerHolder implements BannerPageAdapter<String> {

        private ImageView bannerImage;

        private MZBannerView.BannerPageClickListener listener;

        public BannerHolder(MZBannerView.BannerPageClickListener listener) {
            this.listener = listener;
        }

        @Override
        public View createView(Context context, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item, null);
            bannerImage = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void bindView(Context context, final int position, String data, View view) {
            ImageLoader2.loadImageWithPlaceholder(context, data, bannerImage, R.mipmap.banner_bg);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps do nothing.
                    if (listener != null) {
                        listener.onPageClick(bannerImage, position);
                    }
                }
            });

        }
    }

    /**
     * matchId is cast to int, so a value outside int range loses its high bits before navigation.
     */
    public void startHotMatchActivity(long matchId,  int matchType) {
        LiveRoomNavigator.startMatchDetail(getContext(), (int) matchId, matchType);
    }
}
