/*
 * Shows an anchor's upcoming match broadcasts in a lazily loaded list, grouped under sticky date
 * headers, and lets the user reserve a broadcast. initVM must run before initView, because
 * initView hands the anchor id from the "params" argument to the view model. initView also fills
 * zoneParams, which bindEvent, loadMoreData and onRefreshFinish read to build their event-bus
 * keys. A refresh goes to the view model, and its refreshData result stamps each item with a date
 * string that drives the headers. A reservation goes through a login check to postAppointment,
 * which flips the item's flag and posts on the event bus so other lists stay in step.
 */
package com.galvarel.app.live.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorAppointment;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.AnchorReservationAdapter;
import com.galvarel.app.live.vm.AnchorReservationVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorDynamicParams;
import unnamed.AnchorListDialog;
import unnamed.AppContextHolder;
import unnamed.AppointmentLoginDialog;
import unnamed.ClickTracker;
import unnamed.DateUtils;
import unnamed.HttpCallback;
import unnamed.LiveNavigator;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.RefreshRateEvent;
import unnamed.StickyHeaderCallback;
import unnamed.ApiResult;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Registered as an ARouter route, so other modules can open it by this path instead of referring
 * to the class.
 */
@Route(path = "/LIVE/AnchorReservationRcvFragment")
public class AnchorReservationRcvFragment extends BaseRcvFragment {

    /**
     * Built in the constructor, so getAdapter can return it before any view exists.
     */
    private AnchorReservationAdapter adapter;

    private AnchorReservationVM mPresenter;

    /**
     * The user id of the list's owner, taken from the params; appointmentAction compares it with
     * the logged-in user to block reserving one's own broadcast.
     */
    private String userId;

    private AnchorListDialog anchorSelectorDialog;

    /**
     * Supplies the type, anchor id, owner id, event key and page position; it is assigned only
     * when arguments are present.
     */
    private AnchorDynamicParams zoneParams;

    public AnchorReservationRcvFragment() {
        adapter = new AnchorReservationAdapter(new ArrayList<>());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
        // Posts this page's position under a key suffixed with the event key, so a host listening
        // on that key knows which page started loading more.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + zoneParams.getEventKey(), Integer.class).post(zoneParams.getPosition());
    }

    @Override
    public void onDestroyView() {
        if (anchorSelectorDialog != null) {
            anchorSelectorDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        View placeholderView = getPlaceholderView();
        // Skin lookups and the placeholderLayout lookup are wrapped so a missing view only prints
        // a stack trace instead of failing initView.
        try {
            if (!SkinManager.getInstance().isDarkSkin()) {
                View placeholderLayout = placeholderView.findViewById(R.id.placeholderLayout);
                placeholderLayout.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        placeholderView.setClickable(false);
        ViewGroup.LayoutParams placeholderParams = placeholderView.getLayoutParams();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable data = bundle.getSerializable("params");
            // Any argument that is not an AnchorDynamicParams falls back to a fresh instance, so
            // zoneParams is non-null whenever a bundle exists.
            zoneParams = data instanceof AnchorDynamicParams ? (AnchorDynamicParams) data : new AnchorDynamicParams();

            String anchor = zoneParams.getAnchorId();
            userId = zoneParams.getUserId();

            if (!TextUtils.isEmpty(anchor)) {
                mPresenter.setAnchorId(anchor);
            }

            // The "zone" type stretches the placeholder to fill its parent (-1 is MATCH_PARENT)
            // and keeps pull-to-refresh. Any other type turns refresh off, wraps the placeholder
            // and adds dp_40 of extra top padding.
            if ("zone".equals(zoneParams.getType())) {
                placeholderParams.height = -1;
                placeholderView.setLayoutParams(placeholderParams);
            } else {
                enableRefresh(false);
                placeholderParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                placeholderView.setLayoutParams(placeholderParams);
                int padding = (int) getResources().getDimension(R.dimen.dp_40);
                placeholderView.setPadding(getPlaceholderView().getPaddingLeft(), getPlaceholderView().getPaddingTop() + padding, getPlaceholderView().getPaddingRight(), getPlaceholderView().getPaddingBottom());
            }
        }
        // The dialog lists anchors; picking one opens that anchor's live room. A roomStatus of "1"
        // uses default params, otherwise the tab name "主播" is set on the params.
        anchorSelectorDialog = new AnchorListDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (anchorSelectorDialog != null) {
                        anchorSelectorDialog.dismiss();
                    }
                    AnchorInfo2 anchorInfo = (AnchorInfo2) adapter.getData().get(position);
                    // A null row or an empty anchor id has nothing to navigate to, so the user
                    // gets a connection-failure toast instead.
                    if (anchorInfo == null || TextUtils.isEmpty(anchorInfo.getAnchorId())) {
                        showToastMsgShort("网络出了小差，连接失败~");
                        return;
                    }
                    if ("1".equals(anchorInfo.getRoomStatus())) {
                        LiveNavigator.startLive(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
                    } else {
                        LiveParams liveParams = new LiveParams(anchorInfo.getAnchorId());
                        liveParams.setTabName("主播");
                        LiveNavigator.startLive(getActivity(),
                                liveParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the text and colour the footer shows once finishLoadMoreWithNoMoreData is called.
        CustomClassicsFooter footer = (CustomClassicsFooter) smartRefreshLayout.getRefreshFooter();
        footer.setTextNothing("我是有底线的人");
        footer.setTextNothingColor(0xffD9D9D9);
        // Each row's header key is the matchDate set by the refresh observer. If the lookup throws
        // (for example a position past the end), the key is an empty string.
        PowerfulStickyDecoration powerfulStickyDecoration = PowerfulStickyDecoration.Builder.init(new StickyHeaderCallback() {
            @Override
            public String getHeaderText(int pos) {
                String matchDate = "";
                try {
                    AnchorAppointment matchInfo = (AnchorAppointment) adapter.getData().get(pos);
                    matchDate = matchInfo.getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return matchDate;
            }

            @Override
            public View getHeaderView(int pos) {
                // Inflated without a parent and cast straight to TextView, so the
                // item_time_title_anchor layout's root must be a TextView or the date is never
                // set.
                View inflate = getLayoutInflater().inflate(R.layout.item_time_title_anchor,
                        null, false);
                try {
                    AnchorAppointment matchInfo = (AnchorAppointment) adapter.getData().get(pos);
                    String matchDate = matchInfo.getMatchDate();
                    TextView tvHeadView = (TextView) inflate;
                    tvHeadView.setText(matchDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return inflate;
            }
        }).setGroupHeight(DensityUtil.dip2px(getContext(), 20)).setDivideHeight(0).setCacheEnable(false).build();
        recyclerView.addItemDecoration(powerfulStickyDecoration);
        // Starts white on light skins; setRvBG later switches to a tinted colour once rows arrive.
        if (!SkinManager.getInstance().isDarkSkin()) {
            recyclerView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reservation;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorReservationVM.class);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The payload is the hashCode of the fragment that changed a reservation, so each instance
        // can tell its own post apart from another list's.
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //避免自己刷新会导致数据更新两次
                if (AnchorReservationRcvFragment.this.hashCode() != integer.intValue()) {
                    onRefreshData();
                }
            }
        });
        // Lets a host page force a refresh of only the lists that share this event key.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + zoneParams.getEventKey(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                onRefreshData();
            }
        });
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class)
                .observe(this, dz -> {
                    // Rebinds every row when the timer event fires, but skips the work while the
                    // list is empty.
                    if (adapter != null && !adapter.getData().isEmpty()) {
                        adapter.notifyDataSetChanged();
                    }
                });
        // The refresh and loading states always end first, then the result is applied. A success
        // with rows shows them; a success with no rows, or a failure while online, clears the list
        // and shows the empty page. A failure while offline clears the list and shows the error
        // page with the server message instead.
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<AnchorAppointment>>>() {
            @Override
            public void onChanged(ApiResult<List<AnchorAppointment>> result) {
                onRefreshFinish();
                onDataLoadComplete();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<AnchorAppointment> resultData = result.getData();
                    if (resultData != null && resultData.size() > 0) {
                        int size = resultData.size();
                        for (int i = 0; i < size; i++) {
                            AnchorAppointment anchorAppointment = resultData.get(i);
                            // The matchTime string is parsed to a long and formatted as
                            // yyyy-MM-dd. For example, two matches on the same day get the same
                            // matchDate and so fall under one header.
                            String matchDate = DateUtils.format(NumberUtils.parseLong(anchorAppointment.getMatchTime()), "yyyy-MM-dd");
                            anchorAppointment.setMatchDate(matchDate);
                        }
                        adapter.setNewData(resultData);
                        // Enabling load more and then finishing with no more data at once shows
                        // the "我是有底线的人" footer, so a refresh is treated as returning the whole
                        // list in one page.
                        enableLoadMore(true);
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                        return;
                    }
                    adapter.setNewData(new ArrayList<>());
                } else if (!NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    showPageError(result.getMessage());
                    return;
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
                showPageEmpty("暂无预告\n看看其他内容吧~");
            }
        });

        if (adapter != null) {
            // Every kind of adapter change recolours the list background, so the colour follows
            // the row count however the data was changed.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                @Override
                public void onChanged() {
                    super.onChanged();
                    setRvBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    setRvBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart,
                                               int itemCount,
                                               @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    setRvBG();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    setRvBG();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    setRvBG();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    setRvBG();
                }

            });
        }
    }

    /**
     * Only light skins are recoloured: 0xFFF8FAFF when there is at least one row, white when the
     * list is null or empty. Dark skins keep their theme background.
     */
    private void setRvBG() {
        if (adapter == null || recyclerView == null) {
            return;
        }
        List rvData = adapter.getData();
        if (!SkinManager.getInstance().isDarkSkin()) {
            if (rvData != null && rvData.size() > 0) {
                recyclerView.setBackgroundColor(0xFFF8FAFF);
            } else {
                recyclerView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    private void onRefreshFinish() {
        // Posts this page's position under the end-of-refresh key, pairing with the start key
        // observed in bindEvent.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + zoneParams.getEventKey(), Integer.class).post(zoneParams.getPosition());
    }

    private void onloadMorefinish() {
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + zoneParams.getEventKey(), Integer.class).post(zoneParams.getPosition());
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the reservation button is handled. A button labelled "未开赛" does nothing, and a
        // match the user has already reserved is not acted on.
        if (R.id.tvReservation == id) {
            TextView tvReservation = (TextView) view;
            CharSequence text = tvReservation.getText();
            //未开赛
            if ("未开赛".equals(text.toString())) {
                return;
            }
            ClickTracker.INSTANCE.onReservationClick();
            AnchorAppointment match = (AnchorAppointment) adapter.getData().get(position);
            boolean isAppointment = match.isUserIsAppointment();
            if (!isAppointment) {
                //预约/取消预约 操作
                appointmentAction(view, position);
            }
        }
    }

    /**
     * Logged-in users go on to the request unless the list belongs to them. Logged-out users get a
     * dialog whose login choice starts the login screen.
     */
    private void appointmentAction(View view, int position) {
        if (UserManager.isLogin()) {
            // getUserId is turned into a string with + "", so the comparison is text against text.
            if (!TextUtils.isEmpty(userId) && userId.equals(UserManager.getUserId() + "")) {
                ToastUtils.showToast("不能预约自己的直播哦~");
                return;
            }
            postAppointment(view, position);
            return;
        }
        //未登陆 展示预约dialog页面
        AppointmentLoginDialog dialog = new AppointmentLoginDialog(getActivity());
        dialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
            @Override
            public void onLogin() {
                dialog.dismiss();
                toLogin();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void toLogin() {
        // Opens the login screen for a result with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Disables the tapped button until the callback arrives, so the request cannot be sent twice.
     * isAppointment is read before the request, so both the toast and the flip reflect the state
     * at tap time.
     */
    private void postAppointment(View view, int position) {
        AnchorAppointment match = adapter.getData().get(position);
        view.setEnabled(false);
        boolean isAppointment = match.isUserIsAppointment();
        mPresenter.postAppointment(isAppointment, match.getMatchId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(isAppointment ? "取消成功" : "预约成功");
                match.setUserIsAppointment(!isAppointment);
                adapter.notifyItemChanged(position);
                //告诉别人预约用户发生更改
                LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).post(AnchorReservationRcvFragment.this.hashCode());
                // Carries the match id and its new reserved state, for listeners that update a
                // single row rather than reloading.
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", match.getMatchId());
                intent.putExtra("key_appointment_match_state", match.isUserIsAppointment());
                //刷新单个item的预约信息
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                view.setEnabled(true);
                // Shows the server's message when there is one; otherwise shows the default
                // failure text for the action attempted.
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? isAppointment ? "取消失败" : "预约失败" : errorMsg);
            }
        });
    }
}
