/*
 * Builds the header of an anchor page as a multi-type list with three row types: a banner row
 * (type 1), a horizontal list of specials (type 2) and a horizontal hot-match list (type 13).
 * convert casts each item to the group class that matches its view type, so each item's
 * getItemType must agree with its concrete class. The setters store the click listeners in fields,
 * and convert reads them only at bind time, so a listener reaches a row only when that row is
 * bound or rebound. The banner's bottom margin depends on whether any hot-match item is in the
 * data, which is found by scanning the list.
 */
package com.galvarel.app.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorSpecial;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.galvarel.app.base.common.widget.refresh.HorizontalRefreshLayout;
import com.galvarel.app.base.material.widget.CommonBannerView;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.helper.MissionListAdapter;
import com.galvarel.app.live.ui.adapter.helper.ItemTapListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem2;
import unnamed.RefreshCallback;
import unnamed.ItemClickListener;
import unnamed.SpUtil;
import unnamed.RefreshHeaderView;

public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {

    /**
     * Receives taps on a special. It is handed to a new ItemTapListener each time a type 2 row is
     * bound.
     */
    private ItemClickListener<AnchorSpecial> specailListener;
    private ItemClickListener<CommonBannerInfo> bannerListner;
    /**
     * Set through setHotMatchListener with an AnchorHotMatch listener, then passed to
     * MissionListAdapter on each type 13 bind.
     */
    private ItemClickListener hotMatchListener;

    public AnchorHeadAdapter() {
        // Starts with an empty list. Rows appear once data is supplied through the base adapter.
        super(new ArrayList<>());
        // convert has a case only for these three type numbers. Any other type binds nothing.
        addItemType(1, R.layout.main_item_anchor_banner);
        addItemType(2, R.layout.main_group_item_anchor_specil);
        addItemType(13, R.layout.main_group_item_anchor_hot_match);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MatchItem2 item, int position) {

        switch (helper.getItemViewType()) {
            case 1:
                ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                if (lp != null && lp instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lp;
                    // The banner's bottom margin is dp_7 when a type 13 row exists anywhere in the
                    // data, and dp_10 otherwise.
                    int bottomMarginRes = hasHotMatch() ? R.dimen.dp_7 : R.dimen.dp_10;
                    layoutParams.bottomMargin = (int) helper.itemView.getResources().getDimension(bottomMarginRes);
                }
                AnchorBannerBeanGroup beanGroup = (AnchorBannerBeanGroup) item;
                CommonBannerView convenientBanner = helper.getView(R.id.convenientBanner);
                convenientBanner.setData(beanGroup.getBannerBeans());
                convenientBanner.setListener(new CommonBannerView.ItemClickListener<CommonBannerInfo>() {
                    @Override
                    public void onItemClick(CommonBannerInfo bannerInfo, int position) {
                        if (bannerListner != null) {
                            bannerListner.onItemClick(bannerInfo, position);
                        }
                    }
                });
                // The banner is hidden when the stored riskFlag is true. It is also hidden when
                // the flag was never stored, because the default is true.
                convenientBanner.setVisibility(SpUtil.getBoolean("riskFlag", true) ? View.GONE : View.VISIBLE);
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) helper.itemView;
                AnchorSpecialGroup specialGroup = (AnchorSpecialGroup) item;
                // The row's itemView must itself be a RecyclerView for the cast above. A new
                // ItemTapListener is built on every bind, and the result is not kept.
                new ItemTapListener(recyclerView, specialGroup.getSpecials(), specailListener);

                break;
            case 13:
                HorizontalRefreshLayout refreshLayout = helper.getView(R.id.refresh_layout);
                refreshLayout.setRefreshHeader(new RefreshHeaderView(helper.itemView.getContext()), 1);
                refreshLayout.setRefreshCallback(new RefreshCallback() {
                    @Override
                    public void onPull(long pullDelta) {
                    }

                    @Override
                    public void onRefresh(long pullDelta) {
                        // The refresh is finished at once, so the header never stays in a loading
                        // state. Only a pullDelta above 500 posts "分类" on switch_tab_event; for
                        // example, 600 posts and 500 does not.
                        refreshLayout.finishRefresh();
                        if (pullDelta > 500) {
                            LiveEventBus.get("switch_tab_event", String.class).post("分类");
                        }
                    }
                });
                RecyclerView matchRecyclerview = helper.getView(R.id.recyclerView);
                AnchorHotMatchGroup hotMatchGroup = (AnchorHotMatchGroup) item;
                List<AnchorHotMatch> hotMatchList = hotMatchGroup.getHotMatchs();
                // Ties the pull gesture to the inner match list before that list's adapter is
                // built.
                refreshLayout.setRecyclerView(matchRecyclerview);
                new MissionListAdapter(matchRecyclerview, hotMatchList, hotMatchListener);
                break;
        }
    }


    public void setSpecailListener(ItemClickListener<AnchorSpecial> specailListener) {
        this.specailListener = specailListener;
    }

    public void setOnBannerClickListener(ItemClickListener<CommonBannerInfo> listener) {
        this.bannerListner = listener;
    }

    public void setHotMatchListener(ItemClickListener<AnchorHotMatch> hotMatchListener) {
        this.hotMatchListener = hotMatchListener;
    }

    /**
     * Returns true at the first type 13 item. Null entries are skipped, and a null or empty list
     * gives false. It runs on each banner bind, so its cost grows with the data size.
     */
    private boolean hasHotMatch() {
        boolean hasMatch = false;
        List<MatchItem2> matchItems = getData();
        if (matchItems != null && !matchItems.isEmpty()) {
            for (MatchItem2 matchItem2 : matchItems) {
                if (matchItem2 != null && matchItem2.getItemType() == 13) {
                    hasMatch = true;
                    break;
                }
            }
        }
        return hasMatch;
    }
}
