/*
 * Base for live room screens. It reads LiveParams from the launching intent, falling back to an
 * empty instance and a default tab name. On recreation from saved state, or on a new intent, it
 * finishes and starts a fresh room through LiveNavigator. lastOnCreateTime is shared by all
 * instances and suppresses relaunches that follow a creation too closely.
 */
package com.galvarel.app.live.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.BundleUtils;
import unnamed.LiveNavigator;
import unnamed.LiveProvider;

public abstract class BaseLiveActivity extends BaseRefreshActivity {

    /**
     * Static, so one timestamp is shared across every live room instance.
     */
    protected static long lastOnCreateTime = 0;
    public static Map<Integer, WeakReference<LiveProvider>> providerMap = new HashMap<>();

    protected LiveParams params;
    protected int uuId;
    protected boolean isCloneSelf;

    protected long onStartTime;
    protected LiveRoomParams liveRoomParams;

    private LiveParams getIntentParams(Intent intent) {
        LiveParams liveParams = BundleUtils.getParcelable(intent, LiveParams.class);
        if (liveParams == null) {
            liveParams = new LiveParams();
        }
        return liveParams;
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // This identity hash serves as this instance's ID.
        uuId = hashCode();
        params = getIntentParams(getIntent());
        if (TextUtils.isEmpty(params.getTabName())) {
            params.setTabName("聊天");
        }
        // When the system recreates the activity and BaseActivity.isReStart is not set, it does
        // not restore state. Instead it finishes and opens a new room with full screen off.
        if (savedInstanceState != null && !BaseActivity.isReStart) {
            finish();
            params.setOpenFullScreen(false);
            LiveNavigator.startLiveRoom(this, params);
            return false;
        }
        lastOnCreateTime = System.currentTimeMillis();
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LiveParams params = getIntentParams(intent);
        long nowTime = System.currentTimeMillis();
        // Example: created at 10000 ms, a new intent at 11000 ms is ignored because the gap is
        // under 1300 ms, while one at 11500 ms relaunches. A time not after the stored one always
        // relaunches.
        if (nowTime > lastOnCreateTime && (nowTime - lastOnCreateTime) < 1300) {
            return;
        }
        lastOnCreateTime = nowTime;
        // Set before finish so later code in the activity can tell that it is being replaced by
        // its own relaunch.
        isCloneSelf = true;
        finish();
        LiveNavigator.startLiveRoom(this, params);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartTime = System.currentTimeMillis();
    }
}
