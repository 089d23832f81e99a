/*
 * Handles lucky packets in a live room: listing them with absolute countdown targets, joining one,
 * and sending one. Each call publishes an ApiResult to its own MutableLiveData, and failures get a
 * default network-error message when the server's is empty. The isJoining flag lets only one join
 * request run at a time. formatTime turns a millisecond span into minute and second text for
 * display.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;
import unnamed.NumberUtils;
import unnamed.UserManager;

public class LuckyPkgVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi;
    /**
     * This is true from the start of a join request until either callback runs.
     */
    private boolean isJoining;

    public LuckyPkgVM(@NonNull Application application) {
        super(application);
        liveHttpApi = new LiveHttpApi();
    }

    public MutableLiveData<ApiResult<List<LuckyPkg>>> luckyPkgData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<String>> sendLuckyPkgData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<String>> joinLuckyPkgData = new MutableLiveData<>();

    public long getBalance() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            // The raw balance string is parsed as a double and cast to long, which drops the
            // fraction: "12.9" becomes 12. With no user info the result is 0.
            return (long) NumberUtils.toDouble(userInfo.getRawBalance());
        }
        return 0;
    }

    public void getLuckyPkgList(String roomId) {
        liveHttpApi.getLuckyPkgList(roomId, new ApiCallback<List<LuckyPkg>>(this) {
            @Override
            public void onSuccess(List<LuckyPkg> data) {
                if (data == null) {
                    // A null list is replaced with an empty one, so observers always get non-null
                    // data.
                    data = new ArrayList<>();
                }
                // One base time is taken from the elapsedRealtime clock for the whole batch, so
                // every packet's target uses the same reference.
                long start = SystemClock.elapsedRealtime();
                Iterator<LuckyPkg> iterator = data.iterator();
                while (iterator.hasNext()) {
                    LuckyPkg next = iterator.next();
                    if (next != null && NumberUtils.toLong(next.getTime()) > 0) {
                        // The relative time becomes an absolute target: a time of 30000 with start
                        // 1000000 gives a target of 1030000. Null packets and packets whose time
                        // is not positive are removed.
                        next.setTargetTime(NumberUtils.toLong(next.getTime()) + start);
                    } else {
                        iterator.remove();
                    }
                }

                ApiResult<List<LuckyPkg>> apiResult = new ApiResult<>();
                apiResult.setData(data);
                luckyPkgData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<LuckyPkg>> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
                luckyPkgData.setValue(apiResult);
            }
        });
    }

    public void joinLuckyPkg(LuckyPkgParams params) {
        if (params == null) {
            return;
        }
        // A repeat call is dropped silently while a join is in progress, and observers get nothing
        // for it.
        if (isJoining) {
            return;
        }
        isJoining = true;
        liveHttpApi.joinLuckyPkg(params.getRoomId(), params.getLuckyPkgId(), new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                isJoining = false;
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.setData(data);
                joinLuckyPkgData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                isJoining = false;
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
                joinLuckyPkgData.setValue(apiResult);
            }
        });
    }

    public static String formatTime(long time) {
        if (time <= 0) {
            return "0秒";
        }
        // The input is treated as milliseconds. 125000 gives 2 minutes with 5000 left, shown as
        // "2分5秒". 45000 gives "45秒" with no minute part, and 0 or less gives "0秒".
        long minute = time / (1000 * 60);
        long second = time - minute * 60 * 1000;
        second = second / 1000;
        return (minute > 0 ? minute + "分" : "") + second + "秒";
    }

    public void sendLuckyPkg(LuckyPkgParams p) {
        if (p == null) {
            return;
        }
        // The amount is multiplied by 100 before sending, so 5 is sent as 500. The other
        // parameters are passed as they are.
        liveHttpApi.sendLuckyPkg(p.getRoomId(), p.getChatId(), p.getAnchorId(), p.getMount() * 100,
                p.getNum(), p.getSubType(), p.getType(), new ApiCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        ApiResult<String> apiResult = new ApiResult<>();
                        apiResult.setData(data);
                        sendLuckyPkgData.setValue(apiResult);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ApiResult<String> apiResult = new ApiResult<>();
                        apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
                        sendLuckyPkgData.setValue(apiResult);
                    }
                });
    }
}
