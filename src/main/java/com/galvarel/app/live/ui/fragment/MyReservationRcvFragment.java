/*
 * Shows the signed-in user's reserved matches in a refreshable, paged list with sticky date
 * headers, and lets the user cancel a reservation, pick one of a match's anchors, or open the
 * match detail page. Data arrives through the view model's refreshData and loadMoreData observers.
 * Each match is stamped with a formatted date and marked as reserved before it reaches the
 * adapter, and the sticky decoration reads that date back to group the rows. Cancelling a
 * reservation goes through a confirmation dialog and then postAppointment. On success,
 * postAppointment removes the row, lowers the view model's total and posts the new state on the
 * event bus. Every method that touches mPresenter needs initVM to have run first.
 */
package com.galvarel.app.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.MyReservationRcvAdapter;
import com.galvarel.app.live.vm.MyReservationVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorListDialog;
import unnamed.AppContextHolder;
import unnamed.CommonDialog;
import unnamed.DateUtils;
import unnamed.HttpCallback;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.StickyHeaderCallback;
import unnamed.UserManager;

public class MyReservationRcvFragment extends BaseRcvFragment {

    /**
     * Built in the constructor, so getAdapter can return it before any view exists; its rows are
     * MatchInfo objects.
     */
    private MyReservationRcvAdapter adapter;
    private MyReservationVM mPresenter;
    /**
     * Built in initView, shown from the anchors area of a row, and dismissed in onDestroyView.
     */
    private AnchorListDialog anchorSelectorDialog;

    public MyReservationRcvFragment(){
        adapter = new MyReservationRcvAdapter(new ArrayList<>());
    }

    /**
     * Uses the match's own anchor id when it is non-empty and parses to a nonzero int. Otherwise
     * the view model picks one from the anchors list, and "" is returned when that list is null or
     * empty. For example, an id of "0" with two anchors returns getHotAnchorId's choice from those
     * two.
     */
    private String getAnchorId(MatchInfo item){
        String anchorId = item.getAnchorId();
        if (TextUtils.isEmpty(anchorId) || NumberUtils.toInt(anchorId) == 0){
            if (null != item.getAnchors() && !item.getAnchors().isEmpty()) {
                List<AnchorInfo2> anchorInfo2s = item.getAnchors();
                anchorId = mPresenter.getHotAnchorId(anchorInfo2s);
            } else {
                return "";
            }
        }
        return anchorId;
    }

    public static MyReservationRcvFragment newInstance() {
        return new MyReservationRcvFragment();
    }

    /**
     * The MatchInfo object is looked up once and captured, so the success callback removes that
     * object rather than whatever row now sits at the same position.
     */
    private void postAppointment(View view, int position) {
        MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
        // Disabling the tapped view blocks repeat requests, and both callbacks re-enable it.
        view.setEnabled(false);
        // Captured at tap time, so the request type, the toast text and the flipped flag all
        // agree: true means this request cancels the reservation.
        boolean isAppointed = matchInfo.isUserIsAppointment();
        mPresenter.postAppointment(isAppointed, matchInfo.getMatchId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // The flag is flipped before the intent is built, so the event bus carries the new
                // reservation state.
                matchInfo.setUserIsAppointment(!isAppointed);
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                // 更新主播状态
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
                // 刷新数量指标
                adapter.getData().remove(matchInfo);
                // A full refresh is used because the index of the removed row is not tracked.
                adapter.notifyDataSetChanged();
                // The total lives on the view model, so it survives list changes. When it drops
                // below 1, the list is replaced by the empty page.
                mPresenter.setTotalCount(mPresenter.getTotalCount() - 1);
                if (mPresenter.getTotalCount() < 1) {
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    setDataCount();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // A non-empty server message wins; otherwise the fallback text depends on whether
                // the request was a cancel or a reserve.
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
            }
        });
    }

    private void setDataCount() {
        mPresenter.getTotalCount();
    }

    /**
     * Only the confirm button leads to postAppointment, and it passes through the same view and
     * position. Cancel just closes the dialog.
     */
    private void showReservationDialog(View view, int position) {
        String title = "";
        final CommonDialog commonDialog = new CommonDialog(getActivity(), title, "确定取消预约本场比赛？");
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    postAppointment(view, position);
                }
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setConfirmText("确认");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // onDataLoadComplete runs first, so the refresh indicator stops even when the result is
        // null.
        mPresenter.refreshData.observe(this, mtModels -> {
            onDataLoadComplete();
            if (mtModels == null) return;
            if (mtModels.isSuccess()) {
                List<MatchInfo> list = mtModels.getData();
                if (list != null&&list.size()>0) {
                    int size = list.size();
                    for(int k=0;k<size;k++){
                        MatchInfo info=list.get(k);
                        // matchTime is parsed as a long and formatted as yyyy-MM-dd. This
                        // matchDate is what the sticky headers group by. Every row is marked as
                        // reserved because this list only holds reservations.
                        info.setMatchDate(DateUtils.format(NumberUtils.toLong(info.getMatchTime()),"yyyy-MM-dd"));
                        info.setUserIsAppointment(true);
                    }
                    // A refresh replaces the whole list rather than appending to it.
                    adapter.setNewData(list);
                    enableLoadMore(true);
                } else {
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                    enableLoadMore(false);
                }
                // 设置总数量
                setDataCount();
            } else {
                // An Integer.MIN_VALUE code, or any failure while the network is connected, clears
                // the list and shows the empty page. Only a failure while offline shows the error
                // page with the server message.
                if (mtModels.getCode() == Integer.MIN_VALUE) {
                    adapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    if (NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                        adapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                    } else {
                        showPageError(mtModels.getMsg());
                    }
                }
            }
        });
        // Works like the refresh observer but appends rows. A successful page with no rows adds
        // nothing, and loading more stays enabled.
        mPresenter.loadMoreData.observe(this, mtModels -> {
            onDataLoadComplete();
            if (mtModels == null) return;
            if (mtModels.isSuccess()) {
                List<MatchInfo> list = mtModels.getData();
                if (list != null&&list.size()>0) {
                    int size = list.size();
                    for(int k=0;k<size;k++){
                        MatchInfo info=list.get(k);
                        info.setMatchDate(DateUtils.format(NumberUtils.toLong(info.getMatchTime()),"yyyy-MM-dd"));
                        info.setUserIsAppointment(true);
                    }
                    // When the adapter has no data list, replaceData installs the page. Otherwise
                    // the rows are appended in place and a full refresh follows.
                    if (adapter.getData() == null) {
                        adapter.replaceData(list);
                    } else {
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                // 设置总数量
                setDataCount();
            } else {
                // Only the Integer.MAX_VALUE failure code ends paging with the no-more-data
                // footer. Other failures just stop the load-more indicator.
                if (mtModels.getCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reservation;
    }

    @Override
    public void initVM() {
        // Other methods depend on mPresenter, so this must run before any of them.
        mPresenter = getViewModel(MyReservationVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog closes first. A missing anchor id shows a connection toast. A roomStatus of
        // "1" opens the live room with only the anchor id; any other status also passes the "主播"
        // label. Any exception is caught and printed.
        anchorSelectorDialog = new AnchorListDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (anchorSelectorDialog != null) {
                        anchorSelectorDialog.dismiss();
                    }
                    AnchorInfo2 item = (AnchorInfo2) adapter.getData().get(position);
                    if (item == null || TextUtils.isEmpty(item.getAnchorId())) {
                        showToastMsgShort("网络出了小差，连接失败~");
                        return;
                    }
                    if ("1".equals(item.getRoomStatus())) {
                        LiveNavigator.open(getActivity(), new LiveParams(item.getAnchorId()));
                    } else {
                        LiveNavigator.open(getActivity(), new LiveParams(item.getAnchorId(), "主播"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Rows whose matchDate values match fall under one header. If the lookup fails,
        // getGroupName returns "".
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration
                .Builder.init(new StickyHeaderCallback() {
                    @Override
                    public String getGroupName(int position) {
                        String matchDate = "";
                        try {
                            MatchInfo item = (MatchInfo) adapter.getData().get(position);
                            matchDate = item.getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return matchDate;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // A fresh header is inflated on every call, and its root is cast to
                        // TextView. If the lookup or the cast fails, the header is returned blank.
                        View itemView = getLayoutInflater().inflate(R.layout.item_time_title_anchor, null, false);
                        try {
                            MatchInfo item = (MatchInfo) adapter.getData().get(position);
                            String matchDate = item.getMatchDate();
                            TextView tv = (TextView) itemView;
                            tv.setText(matchDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return itemView;
                    }
                }).setGroupHeight(DensityUtil.dip2px(getContext(), 20)).setCacheEnable(false).build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog does not outlive the fragment's view.
        if (anchorSelectorDialog != null) {
            anchorSelectorDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The cancel dialog appears only for a status "1" match that is reserved. Otherwise the
        // tap is forwarded to the adapter's item click listener, if one is set.
        if (R.id.tvReservation == id) {
            // 预约
            MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
            if ("1".equals(matchInfo.getStatus()) && matchInfo.isUserIsAppointment()) {
                showReservationDialog(view, position);
            } else {
                if (adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                }
            }
        } else if (R.id.layoutAnchors == id) {
            try {
                MatchInfo item = (MatchInfo) adapter.getData().get(position);
                // A toast when there is no dialog or the match has no anchors (status "3" picks the
                // ended-match text), else the anchor list. A null anchor list throws and is caught below.
                if (item != null && (anchorSelectorDialog == null || item.getAnchors().isEmpty())) {
                    showToastMsgShort("3".equals(item.getStatus()) ? "该比赛已结束" : "暂无主播开播");
                } else if (item != null) {
                    anchorSelectorDialog.show(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The match id and sport type are parsed to ints and passed to the detail page with
            // the "直播" label. Exceptions, such as a stale position, are caught and printed.
            MatchInfo matchInfo=(MatchInfo)adapter.getData().get(position);
            getAnchorId(matchInfo);
            LiveRoomNavigator.openMatchDetail(getActivity(),NumberUtils.toInt(matchInfo.getMatchId()),NumberUtils.toInt(matchInfo.getSportType()),"直播");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshData() {
        // Without a signed-in user no request is made: the loading view is hidden and the empty
        // page asks the user to log in.
        if (UserManager.getUser() != null) {
            mPresenter.refresh();
        } else {
            hidePageLoading();
            showPageEmpty("想知道预约的比赛，请先登录");
        }
    }
}
