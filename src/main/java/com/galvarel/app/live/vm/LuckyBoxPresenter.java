/*
 * Loads the lucky-box group for the signed-in user and adjusts the next box's open countdown using
 * a value stored locally per user, day and box index, then publishes the group through boxsDate.
 * It also opens boxes and reports a scan time. Results of those two calls go to a caller-supplied
 * HttpCallback. A single repeating Timer, restarted by startTimer and cancelled by stopTimer,
 * drives caller-supplied periodic work.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBoxGroup;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.DateFormatUtils;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.UserManager;

public class LuckyBoxPresenter extends BaseViewModel {

    public MutableLiveData<LuckyBoxGroup> boxsDate = new MutableLiveData<>();

    private LiveHttpApi api;
    private Timer timer;

    /**
     * A uid of 0 becomes null. Each request method then returns without calling the server or any
     * callback.
     */
    private Long getUid(){
        Long uid = UserManager.getUid();
        return uid == 0 ? null : uid;
    }

    public LuckyBoxPresenter(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();
    }

    public void getLuckyBoxList() {
        Long uid = getUid();
        if(uid == null){
            return;
        }
        api.getLuckyBoxList("" + uid, new ApiCallback<LuckyBoxGroup>(this) {
            @Override
            public void onSuccess(LuckyBoxGroup data) {
                try {
                    if (data != null && data.getNext() != null) {
                        LuckyBox next = data.getNext();

                        long uid = UserManager.getUserInfo().getUid();
                        int pos = next.getIndex();
                        // The key joins the uid, the server's current time formatted as
                        // yyyy-MM-dd, and the box index. For uid 42 and index 3 it is "42_", then
                        // that date string, then "_3".
                        String key = uid + "_" + DateFormatUtils.format(NumberUtils.toLong(next.getCurrentTime()),
                                "yyyy-MM-dd") + "_" + pos;
                        // The long stored under this key in shared preferences is subtracted from
                        // the server countdown.
                        long opened = SharedPreferenceUtil.getInstance(ResourceUtils.getContext())
                                .getLong(key);

                        long time = opened + 1000;
                        // Remaining = server countdown − (stored value + 1000), clamped at 0. For
                        // example, a countdown of 60000 with a stored 20000 gives 60000 − 21000 =
                        // 39000.
                        long countdown = next.getCountdown() - time;
                        if (countdown < 0) {
                            countdown = 0;
                        }
                        next.setOpenTime(countdown + "");
                        // The key is kept on the box so later code can read or write the same
                        // preference entry.
                        next.setKey(key);
                    }
                } catch (Exception e) {
                    // Any exception during the adjustment is only logged, and the unadjusted group
                    // is still published below.
                    e.printStackTrace();
                }
                // The value is published even when data is null.
                boxsDate.setValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure publishes an empty LuckyBoxGroup instead of null, so observers can
                // read it without a null check.
                boxsDate.setValue(new LuckyBoxGroup());
            }
        });
    }

    public void openLuckyBox(String giftId, HttpCallback<String> callback) {
        Long uid = getUid();
        if(uid == null){
            return;
        }
        api.openLuckyBox("" + uid, giftId, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    // The success body is a JSON string. Only an inner code of 200 counts as
                    // success. Any other code is passed to onFailed with the server's msg.
                    JSONObject body = new JSONObject(data);
                    int code = body.optInt("code");
                    if (200 == code) {
                        body.optInt("leftAmount");
                        if (callback != null) {
                            // The caller receives a fixed success text, not the server body.
                            callback.onSuccess("领取成功");
                        }
                    } else {
                        onFailed(code, body.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are reported as code -1 with a generic retry message.
                    onFailed(-1, "操作失败，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    // An empty message is replaced with a generic network-error text before it
                    // reaches the caller.
                    callback.onFailed(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg);
                }
            }
        });
    }

    public void sendScanTime(int time, HttpCallback<String> callback) {
        Long uid = getUid();
        if(uid == null){
            return;
        }
        // The caller's callback is handed straight to the API, so its responses are not processed
        // here.
        api.sendScanTime("" + uid, time, callback);
    }

    public void startTimer(TimerTask timerTask) {
        // Any running timer is cancelled first, so at most one timer is active. A null task
        // therefore just stops the current one.
        stopTimer();
        if (timerTask == null) {
            return;
        }
        timer = new Timer();
        // The first run comes after 1000 ms, then one every 1000 ms on the Timer's own background
        // thread, not the main thread.
        timer.schedule(timerTask, 1000, 1000);
    }


    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
