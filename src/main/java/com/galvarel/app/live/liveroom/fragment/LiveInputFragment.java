/*
 * Hosts the live-room input area. It reads LiveRoomParams from its arguments (a blank instance
 * when none were passed), inflates fragment_live_input_layout, and in initData calls
 * getMoneyRegister on LiveInputVM. It has no view setup or event bindings of its own.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;

import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.LiveInputVM;

import unnamed.BundleUtils;

public class LiveInputFragment extends BaseRefreshFragment {

    private LiveRoomParams params;
    private LiveInputVM mPresenter;

    public static LiveInputFragment newInstance(LiveRoomParams params) {
        LiveInputFragment fragment = new LiveInputFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveInputVM.class);

        params = BundleUtils.getParams(getArguments(),LiveRoomParams.class);
        if (params == null){
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_input_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Depends on initVM having already set mPresenter; nothing in this fragment observes the
        // result of this request.
        mPresenter.getMoneyRegister();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}
