/*
 * Lists the anchors the logged-in user follows and lets each row toggle follow state through
 * MyAnchorListVM. A tap on the follow control sends follow or unfollow and stores the row in
 * lastDelete. When the attentionDelete result succeeds, that row's flag and fan count are flipped
 * locally and a FollowState event is posted. Follow events from elsewhere update the matching row
 * the same way, while events carrying this fragment's hashCode are skipped so its own changes are
 * not applied twice.
 */
package com.galvarel.app.live.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.AttentionEntity;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.LiveFocusAdapter;
import com.galvarel.app.live.vm.MyAnchorListVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.NetworkUtils2;
import unnamed.AppContextHolder;
import unnamed.NumberUtils;
import unnamed.UserManager;

public class MyAttentionRcvFragment extends BaseRcvFragment {

    private LiveFocusAdapter adapter = new LiveFocusAdapter(new ArrayList<>());
    private MyAnchorListVM mPresenter;
    /**
     * Row whose follow control was tapped last. It is set only after a request was sent and is
     * read by the attentionDelete observer to know which row to flip.
     */
    private AttentionEntity lastDelete;

    public static MyAttentionRcvFragment newInstance() {
        return new MyAttentionRcvFragment();
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(MyAnchorListVM.class);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.getAnchorList().observe(this, new LiveDataObserver<List<AttentionEntity>>() {
            @Override
            public void onSuccess(List<AttentionEntity> list) {
                onDataLoadComplete();
                // A null or empty list shows the empty page instead of updating the adapter.
                if(list != null && list.size() > 0){
                    adapter.setNewData(list);
                }else{
                    //隐藏列表，显示空布局
                    showPageEmpty(getString(R.string.app_attention_focus_empty));
                }
            }

            @Override
            public void onFailed(final int errCode, String errMsg) {
                onDataLoadComplete();
                // Code 200 or a working network is treated as an empty list and shows the empty
                // page; only an offline failure with another code shows the error page with its
                // message.
                if (errCode == 200 || NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    showPageEmpty(getString(R.string.app_attention_focus_empty));
                } else {
                    showPageError(errMsg);
                }
            }
        });
        mPresenter.attentionDelete().observe(this,new LiveDataObserver<String>(){
            @Override
            public void onSuccess(String result) {
                showToastMsgShort(result);
                try {
                    hideDialogLoading();
                    List<AttentionEntity> data = adapter.getData();
                    // The contains check skips the update when the list was reloaded and the row
                    // is no longer in it.
                    if(lastDelete!=null&&data.contains(lastDelete)){
                        // The flag is flipped first, then the count moves toward the new state:
                        // "12" becomes 13 after following and 11 after unfollowing.
                        lastDelete.setFollow(!lastDelete.isFollow());
                        boolean follow = lastDelete.isFollow();
                        long integer = NumberUtils.parseLong(lastDelete.getFansCount());
                        if(follow){
                            integer = integer + 1;
                        }else {
                            integer = integer - 1;
                        }
                        lastDelete.setFansCount(String.valueOf(integer));
                        adapter.notifyDataSetChanged();

                        // This fragment's hashCode is sent with the event so the observer below
                        // can recognize the event and skip it.
                        FollowState.postFollowChangeEvent(lastDelete.isFollow(),lastDelete.getUserId(),MyAttentionRcvFragment.this.hashCode());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Events whose hashCode equals this fragment's, the value it passes when posting,
                // are ignored.
                if(followState==null||adapter==null||MyAttentionRcvFragment.this.hashCode() == followState.hashCode()) return;
                List<AttentionEntity> data = adapter.getData();
                if(data==null||data.size()<=0){
                    return;
                }
                for(AttentionEntity item:data){
                    if(item==null)continue;
                    String userId = item.getUserId();
                    if(TextUtils.isEmpty(userId)||!userId.equals(followState.getUserId()))continue;
                    // Rows already in the reported state are left alone so the count is not moved
                    // twice; only the first row with the matching user id is changed.
                    if(followState.isFollow()==item.isFollow())continue;
                    item.setFollow(followState.isFollow());
                    boolean follow = item.isFollow();
                    long integer = NumberUtils.parseLong(item.getFansCount());
                    if(follow){
                        integer = integer + 1;
                    }else {
                        integer = integer - 1;
                    }
                    item.setFansCount(String.valueOf(integer));
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void refreshData() {
        // Guests get the login prompt as an empty page; the loading indicator is hidden here
        // because no request will finish it.
        UserInfo userInfo = UserManager.getUserInfo();
        if(userInfo != null){
            Long uid = userInfo.getUid();
            mPresenter.loadAnchorList(uid);
        }else{
            hidePageLoading();
            showPageEmpty("想知道关注的主播，请先登录");
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast and lookup run inside the try, so a bad position or a row of another type is
        // printed and ignored.
        try {
            AttentionEntity data = (AttentionEntity) adapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.layout_follow) {
                ClickTracker.INSTANCE.track();
                // The current flag decides the request: followed rows send unfollow and others
                // send follow. Without a cached user nothing is sent and lastDelete is left
                // unchanged.
                if (data.isFollow()) {
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo == null) return;
                    showDialogLoading();
                    mPresenter.deleteAttention(userInfo.getUid(), data.getUserId());
                } else {
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo == null) return;
                    showDialogLoading();
                    mPresenter.attention(userInfo.getUid(),data.getUserId());
                }
                lastDelete = data;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveFocusAdapter focusAdapter = (LiveFocusAdapter) adapter;
        List<AttentionEntity> data = focusAdapter.getData();
        if(data.size() > 0){
            AttentionEntity entity = data.get(position);
            if(entity != null){
                String isLive = entity.getIsLive();
                "1".equals(isLive);
            }
        }
    }


}
