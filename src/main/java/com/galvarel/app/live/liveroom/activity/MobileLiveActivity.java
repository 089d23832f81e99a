/*
 * Mobile live room screen. initVM obtains MobileLiveVM and the LiveParams, and initData shows
 * loading and asks the view model for the anchor's live details. The observer set up in bindEvent
 * reacts to the result. If the room can be played and a stream URL is found, it builds a
 * SuperPlayerView, adds the info and chat fragments to the side drawer, and shows the gesture tip
 * once. If the room cannot be played, it relaunches the live room with only the anchor ID and
 * finishes. The player exists only after a successful result, which is why the lifecycle callbacks
 * check it for null.
 */
package com.galvarel.app.live.liveroom.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.fragment.MobileLiveChatFragment;
import com.galvarel.app.live.liveroom.fragment.MobileLiveInfoFragment;
import com.galvarel.app.live.liveroom.vm.MobileLiveVM;
import com.tencent.superplayer.SuperPlayerView;

import unnamed.ApiResult;
import unnamed.BundleUtils;
import unnamed.GestureTipDialog;
import unnamed.LiveNavigator;
import unnamed.PlayUrlParser;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.SpUtil;

public class MobileLiveActivity extends BaseRefreshActivity {

    /**
     * Preference key. Once it is stored as true, the gesture tip never shows again.
     */
    private static final String KEY_GESTURE_TIP = "KEY_GESTURE_TIP_";

    /**
     * Null until onSuccess starts playback.
     */
    private SuperPlayerView player;
    private MobileLiveVM mPresenter;

    private PlaceholderView placeholderView;
    private DrawerLayout drawerLayout;
    private ViewGroup layoutPlayer; // 播放器容器

    private LiveParams params;
    // 手势展示
    private GestureTipDialog gestureDialog;
    private ViewGroup layoutFragment; // 侧滑界面
    private ImageView ivClose;

    /**
     * Anchor fields are filled only when the detail is present. The detail's room ID is used only
     * if the entity's own room ID is empty.
     */
    private void initFragment(LiveDetailEntityV4 entity) {
        LiveRoomParams roomParams = new LiveRoomParams();
        roomParams.setAnchorId(params.getAnchorId());
        roomParams.setChatId(entity.getChatId());
        roomParams.setRoomId(entity.getRoomId());
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = entity.getAnchorDetail();
        if (anchorDetail != null) {
            roomParams.setAnchorUserId(anchorDetail.getUserId());
            roomParams.setAnchorName(anchorDetail.getNickname());
            roomParams.setAnchorHeadUrl(anchorDetail.getHeadImageUrl());
            roomParams.setAnchorLevelUrl(anchorDetail.getLevelImg());
            roomParams.setAnchorHot(entity.getAnchorHot());
            if (TextUtils.isEmpty(roomParams.getRoomId())) {
                roomParams.setRoomId(anchorDetail.getRoomId());
            }
        }
        MobileLiveInfoFragment infoFragment = MobileLiveInfoFragment.newInstance(roomParams);
        MobileLiveChatFragment chatFragment = MobileLiveChatFragment.newInstance(roomParams);
        // Both fragments share one container and are tagged by class name, so a repeated success
        // finds the tags and does not add duplicates.
        addFragment(infoFragment, R.id.layout_fragment, infoFragment.getClass().getName());
        addFragment(chatFragment, R.id.layout_fragment, chatFragment.getClass().getName());
    }

    private void onSuccess(LiveDetailEntityV4 entity) {
        if (entity.canPlay()) {
            PlayUrlParser parser = new PlayUrlParser();
            parser.setPlayAddr(entity.getPlayAddr());
            // Picks the URL for one named definition. An empty result shows the error page instead
            // of starting the player.
            String playUrl = parser.getUrlByDefinition("原画质");
            if (!TextUtils.isEmpty(playUrl)) {
                player = new SuperPlayerView(MobileLiveActivity.this);
                BaseVideoController controller = new StandardVideoController(this);
                player.setVideoController(controller);
                // Orientation switching is turned off on the controller, so the player does not
                // rotate with the device.
                controller.setEnableOrientation(false);
                player.setUrl(playUrl);
                player.start();
                // Clears the container first, so only the newest player view is shown.
                layoutPlayer.removeAllViews();
                layoutPlayer.addView(player);
                initFragment(entity);
                showGestureDialog();
            } else {
                showPageError("获取播放地址失败，请稍后再试");
            }
        } else {
            // Builds fresh params carrying only the anchor ID, so other launch options from this
            // screen are not passed on.
            LiveParams params = new LiveParams();
            params.setAnchorId(this.params.getAnchorId());
            LiveNavigator.startLiveRoom(MobileLiveActivity.this, params);
            finish();
        }
    }

    private void showGestureDialog() {
        boolean show = SpUtil.getBoolean(KEY_GESTURE_TIP, false);
        if (!show) {
            gestureDialog = new GestureTipDialog(MobileLiveActivity.this);
            gestureDialog.show();
            SpUtil.putBoolean(KEY_GESTURE_TIP, true);
        }
    }

    protected void addFragment(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fr = fragmentManager.findFragmentByTag(tag);
        if (fr == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(containerViewId, fragment, tag);
            // Committing this way does not throw after state has been saved. Such a transaction
            // can be lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindEvent() {
        mPresenter.liveData.observe(this, new Observer<ApiResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(ApiResult<LiveDetailEntityV4> liveDetailEntity) {
                // Both the dialog spinner and the page loading view are hidden before the result
                // is handled.
                hideDialogLoading();
                hidePageLoading();
                if (liveDetailEntity.isSuccess()) {
                    onSuccess(liveDetailEntity.getData());
                } else {
                    showPageError(liveDetailEntity.getMessage());
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the whole detail request through initData.
                initData();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_mobile_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 沉浸状态栏
     *
     * @param isDark 是否把状态栏文字及图标颜色置黑
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void hideStatusBar(Window window, boolean isDark) {
        // Makes the status bar transparent and lays content out beneath it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above with isDark set, the flag replaces LAYOUT_STABLE rather than
            // adding to it. For example, true gives LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN, and
            // false gives LAYOUT_STABLE plus LAYOUT_FULLSCREEN.
            if (isDark)
                visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // Needs initVM to have run first, since it uses both mPresenter and params.
        mPresenter.getLiveInfo(params.getAnchorId());
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MobileLiveVM.class);
        // A missing parcel becomes empty params, so later reads of the anchor ID never hit a null
        // params object.
        params = BundleUtils.getParcelable(getIntent(), LiveParams.class);
        if (params == null) {
            params = new LiveParams();
        }
    }

    @Override
    protected void initView() {
        layoutPlayer = findViewById(R.id.layout_player);
        layoutFragment = findViewById(R.id.layout_fragment);
        drawerLayout = findViewById(R.id.layout_drawer);
        placeholderView = findViewById(R.id.placeholder);
        ivClose = findViewById(R.id.iv_close);
        // The cast requires the close button's parent to be a FrameLayout. The top margin equal to
        // the status bar height keeps it below the status bar, because the layout extends under
        // it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivClose.getLayoutParams();
        layoutParams.topMargin = getStatusHeight();
        ivClose.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = layoutFragment.getLayoutParams();
        // Makes the side panel as wide as the screen.
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutFragment.setLayoutParams(layoutParams1);
        // The drawer starts open, showing the fragments.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // false keeps the status bar icons light over the video.
        hideStatusBar(getWindow(), false);
    }

    @Override
    protected void onDestroy() {
        // Releases the player and dismisses the tip dialog if it is still showing.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (gestureDialog != null && gestureDialog.isShowing()) {
            gestureDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Playback is paused while the screen is in the background and resumed when it
            // returns.
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void processClick(View v) {

    }
}
