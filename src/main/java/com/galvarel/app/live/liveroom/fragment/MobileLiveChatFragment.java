/*
 * Hosts the mobile live room chat page. It creates its view model and restores the LiveRoomParams
 * passed through its arguments, and its view, data and event hooks are empty.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;

import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.MobileLiveChatVM;

import unnamed.BundleUtils;

public class MobileLiveChatFragment extends BaseRefreshFragment {

	private MobileLiveChatVM mPresenter;
	private LiveRoomParams params;

	/**
	 * The params are stored under the "params" key for initVM to read back.
	 */
	public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
		MobileLiveChatFragment fragment = new MobileLiveChatFragment();
		Bundle args = new Bundle();
		args.putSerializable("params", params);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mobile_live_chat_layout;
	}

	@Override
	public void initVM() {
		mPresenter = getViewModel(MobileLiveChatVM.class);
		params = BundleUtils.getSerializable(getArguments(), LiveRoomParams.class);
		// Falls back to a fresh LiveRoomParams, so params is never null after initVM.
		if (params == null) params = new LiveRoomParams();
	}

	@Override
	protected boolean disableDispatchEvent() {
		// Overrides the base class setting so that it returns false.
		return false;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {

	}


}
