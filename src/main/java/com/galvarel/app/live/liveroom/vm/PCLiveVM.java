/*
 * A live room screen's view model that sends requests through LiveHttpApi and HttpApi and
 * publishes each outcome into public LiveDataWrap fields for the screen to observe. Success and
 * failure callbacks write only to these fields, to UserManager or to SpUtil, so the screen reads
 * state by observing rather than from return values. Besides these requests it owns two pieces of
 * mutable state: a Timer started and stopped by startTimer and stopTimer, and a lazily chosen
 * random id. getLiveInfo also stores the private chat switch in SpUtil before it loads the room
 * detail.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.BetResultGiftData;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveAd;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContextHolder;
import unnamed.ChannelCodec;
import unnamed.HttpApi;
import unnamed.LiveHttpApi;
import unnamed.MainThreadCallback;
import unnamed.NumberUtils;
import unnamed.PlainCallback;
import unnamed.SignUtils;
import unnamed.ShareContent;
import unnamed.ShareTextEncoder;
import unnamed.SpUtil;
import unnamed.SubThreadTask;
import unnamed.UrlUtils;
import unnamed.ApiResult;
import unnamed.UserManager;

public class PCLiveVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<Boolean> followResultData = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> followStateData = new LiveDataWrap<>();
    public LiveDataWrap<String> onlineCountData = new LiveDataWrap<>();
    public LiveDataWrap<String> playUrlData = new LiveDataWrap<>();
    public LiveDataWrap<List<BetInfo>> betInfoListResult = new LiveDataWrap<>();
    public LiveDataWrap<BetResultGiftData> betResultResult = new LiveDataWrap<>();
    public LiveDataWrap<LiveDetailEntityV4> liveData = new LiveDataWrap<>();
    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();
    public LiveDataWrap<LiveAd> adData = new LiveDataWrap<>();
    private HttpApi matchHttpApi = new HttpApi();
    /**
     * Owned by startTimer and stopTimer; null whenever no timer is running.
     */
    private Timer timer;
    /**
     * Zero means no id has been chosen yet, which getRandomId relies on.
     */
    private int randomId;

    public PCLiveVM(@NonNull Application application) {
        super(application);
    }

    /**
     * True only when anchorId is non-empty, the current user id is non-zero, and its decimal
     * string equals anchorId exactly; for uid 42, "42" matches but "042" does not.
     */
    public static boolean isSelf(String anchorId) {
        if (TextUtils.isEmpty(anchorId)) {
            return false;
        }
        long uid = UserManager.getUserId();
        // A zero user id never matches, even when anchorId is "0".
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(anchorId);
    }

    /**
     * Loads the three images one after another on a worker thread and hands them to the callback
     * in the order curUrl, three, fiveUrl; if any load throws or yields null the callback gets
     * null, never a partial list.
     */
    public void createBubbleDanmuBitmap(String curUrl, String three, String fiveUrl, MainThreadCallback<List<Bitmap>> callback) {
        BaseRxRunner.run(new SubThreadTask<List<Bitmap>>() {
            @Override
            public List<Bitmap> onSubThread() {
                List<Bitmap> result = null;
                try {
                    // submit().get() blocks the worker thread until Glide finishes, so each load
                    // waits for the one before it.
                    Bitmap b1 = Glide.with(getApplication()).asBitmap().load(curUrl).submit().get();
                    Bitmap b2 = Glide.with(getApplication()).asBitmap().load(three).submit().get();
                    Bitmap b3 = Glide.with(getApplication()).asBitmap().load(fiveUrl).submit().get();
                    if (b1 != null && b2 != null && b3 != null) {
                        result = new ArrayList<>();
                        result.add(b1);
                        result.add(b2);
                        result.add(b3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, callback);

    }

    /**
     * Posts true on success and unFollow posts false, so observers of followResultData tell the
     * two actions apart by the value.
     */
    public void follow(String anchorId) {
        liveHttpApi.follow(anchorId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object result) {
                followResultData.setData(true);
            }

            @Override
            public void onFailed(int code, String message) {
                // The error code is always -1 here, whatever the server code was.
                followResultData.setError(-1, TextUtils.isEmpty(message) ? "关注失败" : message);
            }
        });
    }

    /**
     * Fetches the live detail with anchorId as its first argument and derives the follow state
     * from it; failures, a null detail or a null anchor detail post nothing, so followStateData
     * keeps its old value.
     */
    public void getFollowState(final String anchorId) {
        UserInfo registryUser = UserManager.getUserInfo();
        // Stays null when no user is logged in and is passed on as null.
        Long userId = null;
        if (null != registryUser) userId = registryUser.getUid();
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, userId, "", new ApiCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 detail) {
                if (null != detail) {
                    LiveDetailEntityV4.AnchorDetailBean anchorDetail = detail.getAnchorDetail();
                    if (anchorDetail != null) {
                        // The state is followed only when the fans type converts to 1; any other
                        // value posts false.
                        boolean isFollowed = NumberUtils.toInt(anchorDetail.getFansType()) == 1;
                        followStateData.setData(isFollowed);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));

    }

    /**
     * Posts the ad as received, null included; failures are dropped.
     */
    public void getLiveAd(String liveId) {
        liveHttpApi.getLiveAd(liveId, new ApiCallback<LiveAd>(this) {
            @Override
            public void onSuccess(LiveAd ad) {
                adData.setData(ad);
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Results are wrapped in ApiResult and set with setValue; a null list is routed to onFailed
     * with code -1 and an empty message, so the fallback network text is shown.
     */
    public void getLiveBetInfoList(String liveId, String anchorId) {
        liveHttpApi.getBetInfoList(liveId, anchorId, new ApiCallback<List<BetInfo>>(this) {
            @Override
            public void onSuccess(List<BetInfo> betInfos) {
                if (null == betInfos) {
                    onFailed(-1, "");
                    return;
                }
                ApiResult<List<BetInfo>> result = new ApiResult<>();
                result.setData(betInfos);
                result.setSuccess(true);
                betInfoListResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<BetInfo>> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                betInfoListResult.setValue(result);
            }
        });
    }

    /**
     * Same pattern as getLiveBetInfoList: a null result becomes a failure with code -1 and the
     * fallback message.
     */
    public void getLiveBetResult(String anchorId) {
        liveHttpApi.getBetResult(anchorId, new ApiCallback<BetResultGiftData>(this) {
            @Override
            public void onSuccess(BetResultGiftData bet) {
                if (null == bet) {
                    onFailed(-1, "");
                    return;
                }
                ApiResult<BetResultGiftData> result = new ApiResult<>();
                result.setData(bet);
                result.setSuccess(true);
                betResultResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<BetResultGiftData> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                betResultResult.setValue(result);
            }
        });
    }

    /**
     * Starts two independent requests: the private chat switch, stored in SpUtil, and the room
     * detail, posted to liveData. refreshLiveConfig runs between them.
     */
    public void getLiveInfo(String liveId) {
        liveHttpApi.getPrivateChatSwitch(new PlainCallback<PrivateChateSwitchEntity>() {
            @Override
            public void onSuccess(PrivateChateSwitchEntity entity) {
                // A null entity is stored as switched off with an empty link, matching what
                // onFailed writes.
                SpUtil.putBoolean("show_private_chat", entity == null ? false : entity.isOpen);
                SpUtil.putString("privateLink", entity == null ? "" : entity.privateLink);
            }

            @Override
            public void onFailed(int code, String message) {
                SpUtil.putBoolean("show_private_chat", false);
                SpUtil.putString("privateLink", "");
            }
        });
        UserInfo registryUser = UserManager.getUserInfo();
        Long userId = null;
        if (null != registryUser) userId = registryUser.getUid();
        liveHttpApi.refreshLiveConfig();
        onScopeStart(liveHttpApi.getLiveDetail(liveId, userId, "", new ApiCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 detail) {
                // A detail without an anchor detail counts as a failure, so liveData only ever
                // holds entries that have anchor data.
                if (null == detail || null == detail.getAnchorDetail()) {
                    onFailed(-1, "");
                } else {
                    liveData.setData(detail);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                liveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }
        }));
    }

    /**
     * Empty text or the literal "null" is posted as "0"; "125" is posted unchanged.
     */
    public void getOnlineCount(String liveId) {
        onScopeStart(liveHttpApi.getOnlineCount(liveId, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String number) {
                Logan.e("OnlineCount--->" + number);
                onlineCountData.setData((TextUtils.isEmpty(number) || number.equals("null") ? "0" : number));
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * Reports the viewing time and ignores the reply; the user id is sent as an empty string when
     * there is no user or no uid.
     */
    public void getOnlineTime(String liveId, long onlineTime) {
        UserInfo registryUser = UserManager.getUserInfo();
        String curUserId = "";
        if (null != registryUser) {
            Long uid = registryUser.getUid();
            if (null != uid) {
                curUserId = uid + "";
            }
        }
        onScopeStart(liveHttpApi.reportOnlineTime(curUserId, liveId, onlineTime, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    // Six-digit id, generated once per view model.
    public int getRandomId() {
        if (randomId == 0) {
            // nextInt(899999) returns 0 to 899998, so adding 100000 gives 100000 to 999998.
            randomId = new Random().nextInt(899999) + 100000;
        }
        return randomId;
    }

    /**
     * Returns null if either argument is null; the share text is built only when the h5 address is
     * non-empty and is otherwise left empty.
     */
    public ShareContent getShareBean(LiveDetailEntityV4 e, LiveRoomParams intentData) {
        if (e == null || intentData == null) return null;
        ShareContent shareBean = new ShareContent(ShareTextEncoder.encode(e.getLiveTitle()), e.getShareUrl(), e.getLiveTitle(), "", e.getShareUrl(), e.getAnchorId(), "3");
        shareBean.setShowSave(false);
        shareBean.setShowReport(false);
        shareBean.setShowCopyLink(true);
        shareBean.setShowWeChat(true);
        shareBean.setShowMoments(true);
        String h5 = e.getH5addr();
        String wxMinOp = "";
        if (!TextUtils.isEmpty(h5)) {
            try {
                // Takes the "android" query parameter of the h5 address.
                wxMinOp = !TextUtils.isEmpty(h5) ? Uri.parse(h5).getQueryParameter("android") : "";
            } catch (Exception ex) {
                ex.printStackTrace();
                wxMinOp = ChannelCodec.decode("");
            }
            // For anchor name A, title T, anchor id 7 and parameter x, the text is the prefix,
            // then "$$A$$ T##7-x##", a newline and the h5 address; the name, title and id come
            // from intentData, not from the detail.
            wxMinOp = "邀您共享星河精彩赛事 $$" + intentData.getAnchorName() + "$$ " + intentData.getTitle() + "##" + intentData.getAnchorId() + "-" + wxMinOp + "##" + "\n" + h5;
        }
        shareBean.setShareText(wxMinOp);
        shareBean.setH5Url(h5);
        return shareBean;
    }

    /**
     * The sign is computed over appid, vid and time before it is put into the map, so it never
     * covers itself; time is in milliseconds.
     */
    public void getVideoPlayUrl(String vid) {
        HashMap params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("vid", vid);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sign", new SignUtils().sign(new SignUtils().buildSignContent(params)));
        // RxLife.asOnMain delivers the reply on the main thread, bound to this view model's
        // lifetime.
        matchHttpApi.getApi(UrlUtils.getBaseUrl(AppContextHolder.getContext())).addAll(params).asClass(String.class).as(RxLife.asOnMain(this))
                .subscribe(json -> {
                    // The reply is parsed with Gson into PlayUrlResult, and its play URL is
                    // posted.
                    SignUtils.PlayUrlResult result = new Gson().fromJson(json, SignUtils.PlayUrlResult.class);
                    playUrlData.setData(result.getPlayUrl());
                }, e -> {
                    // Any request error posts an empty string instead of an error state.
                    playUrlData.setData("");
                });
    }

    /**
     * Stores the wealth in UserManager rather than in a LiveDataWrap; a null result or a failure
     * leaves the stored value unchanged.
     */
    public void refreshWealth() {
        liveHttpApi.getUserWealth(new ApiCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth result) {
                if (null != result) {
                    UserManager.setUserWealth(result);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * Stopping first means repeated calls never leave two timers running. Each start creates a new
     * task, so the count restarts at 0. The first tick fires at once and later ones every 10,000
     * ms.
     */
    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerDataTask(timerData), 0, 10 * 1000);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                // Timer.cancel() stops later runs of the task.
                timer.cancel();
                // Clearing the field makes a second stopTimer call do nothing.
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unFollow(String anchorId) {
        liveHttpApi.unFollow(anchorId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object result) {
                followResultData.setData(false);
            }

            @Override
            public void onFailed(int code, String message) {
                // Unlike follow, this passes the server's code through.
                followResultData.setError(code, TextUtils.isEmpty(message) ? "取消失败" : message);
            }
        });
    }

    // Posts the elapsed seconds every 10 seconds; holds the live data weakly.
    private static class TimerDataTask extends TimerTask {
        private WeakReference<LiveDataWrap<Long>> timerDataRef;
        /**
         * Starts at 0 and is posted before it is increased, so observers see 0, 10, 20 and so on.
         */
        private long elapsedSeconds;

        public TimerDataTask(LiveDataWrap<Long> timerData) {
            timerDataRef = new WeakReference<>(timerData);
        }

        @Override
        public void run() {
            if (timerDataRef != null) {
                LiveDataWrap<Long> timerData = timerDataRef.get();
                if (timerData != null) {
                    // postData is used because run executes on the Timer's own thread, not on the
                    // main thread.
                    timerData.postData(elapsedSeconds);
                    elapsedSeconds += 10;
                }
            }
        }
    }
}
