/*
 * Shows the anchor header of a portrait live room: name, hot count, avatar and a scrolling notice.
 * LiveRoomParams go into the arguments Bundle in newInstance and are read back in initVM. initData
 * uses them to fill the views, then asks MobileLiveInfoVM for the notice and starts its timer with
 * the room record id. bindEvent observes noticeData and qzData to fill the notice and refresh the
 * hot count, and onDestroyView stops the timer.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.live.NoticeBean;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotNum;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.MobileLiveInfoVM;

import unnamed.ApiResult;
import unnamed.BundleUtils;
import unnamed.ChannelCodec;
import unnamed.ImageLoader2;
import unnamed.StringTruncator;

/**
 * 竖屏直播信息
 */

public class MobileLiveInfoFragment extends BaseRefreshFragment {

    /**
     * Never null once initVM has run, because a missing argument is replaced by an empty
     * LiveRoomParams.
     */
    private LiveRoomParams params;
    private TextView tvName, tvHot, tvNotice;
    private ImageView ivPhoto;
    private ViewGroup layoutContainer;
    private MobileLiveInfoVM mPresenter;

    /**
     * The params are stored as Serializable under "params"; initVM reads them back by class
     * through BundleUtils.
     */
    public static MobileLiveInfoFragment newInstance(LiveRoomParams params) {
        MobileLiveInfoFragment fragment = new MobileLiveInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_live_info_layout;
    }

    /**
     * Needs initVM to have set params and mPresenter first. The hot value shown here is only a
     * starting value until qzData delivers a successful result.
     */
    @Override
    protected void initData() {
        tvName.setText(StringTruncator.truncate(params.getAnchorName(), 7));
        tvHot.setText(params.getAnchorHot());
        ImageLoader2.load(mContext, params.getAnchorHeadUrl(), ivPhoto);

        mPresenter.getLiveNotice();
        mPresenter.startTimer(params.getRoomRecordId());

    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MobileLiveInfoVM.class);
        params = BundleUtils.getObject(getArguments(), LiveRoomParams.class);
        // Keeps later reads such as params.getAnchorName() from failing when the fragment was
        // created without arguments.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvHot = findViewById(R.id.tv_hot);
        tvNotice = findViewById(R.id.tv_notice);
        ivPhoto = findViewById(R.id.iv_photo);
        layoutContainer = findViewById(R.id.layout_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // Adds the status bar height as top padding so the header starts below it; the other three
        // paddings keep their layout values.
        layoutContainer.setPadding(layoutContainer.getPaddingLeft(), getStatusHeight(),
                layoutContainer.getPaddingRight(), layoutContainer.getPaddingBottom());
    }

    @Override
    protected void bindEvent() {
        // A failed result, or a success whose decoded value is empty, leaves the notice text
        // unchanged and attaches no click handler.
        mPresenter.noticeData.observe(this, new Observer<ApiResult<NoticeBean>>() {
            @Override
            public void onChanged(ApiResult<NoticeBean> noticeBeanApiResult) {
                if (noticeBeanApiResult.isSuccess()) {
                    NoticeBean noticeBean = noticeBeanApiResult.getData();

                    String decodeV = ChannelCodec.decode(noticeBean.getValue());
                    if (!TextUtils.isEmpty(decodeV)) {
                        final String redirectUrl = noticeBean.getRedirectUrl();
                        tvNotice.setText(decodeV);
                        tvNotice.setOnClickListener(new View.OnClickListener() {

                            // Debounce state for this one listener; starting at 0 lets the first
                            // click through. Example: clicks at 5000, 5600 and 6000 ms open, are
                            // ignored (600 < 1000), then open again (1000 >= 1000).
                            private long lastClickTime = 0;

                            @Override
                            public void onClick(View v) {
                                long l = System.currentTimeMillis();
                                if ((l - lastClickTime) >= 1000) {
                                    lastClickTime = l;
                                    // A click with no redirect URL still resets the debounce
                                    // window but opens nothing.
                                    if (!TextUtils.isEmpty(redirectUrl)) {
                                        WebActivity.start(getContext(), redirectUrl, "", true, 1);
                                    }
                                }
                            }
                        });

                        tvNotice.setSelected(true);//开启滚动
                    }

                }
            }
        });

        // Each successful result replaces the hot count that initData set; a failure keeps the
        // last value shown.
        mPresenter.qzData.observe(this, new Observer<ApiResult<AnchorHotNum>>() {
            @Override
            public void onChanged(ApiResult<AnchorHotNum> anchorHotNumApiResult) {
                if (anchorHotNumApiResult.isSuccess()) {
                    AnchorHotNum anchorHotNum = anchorHotNumApiResult.getData();
                    tvHot.setText(anchorHotNum.getAnchorHot());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer started in initData so it does not keep running after the view is gone.
        mPresenter.stopTimer();
    }

}
