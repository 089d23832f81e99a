/*
 * Drives a login-gift activity: it fetches the gift list for the activity link, claims a gift, and
 * preloads gift images with Glide. Results go to listData and getResultData as ApiResult values.
 * Each result is tagged with the caller's ReceiveFlag or request tag, so observers can match it to
 * the call that produced it. setActivities should run before getLoginGiftList, because the request
 * uses the stored banner's link.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.itemdata.LoginGift;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;
import unnamed.UserManager;

public class LiveActivitesRegisterVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<ApiResult<List<LoginGift>>> listData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<String>>          getResultData = new MutableLiveData<>();

    /**
     * Starts as a fresh CommonBannerInfo rather than null. Until setActivities replaces it, its
     * link is whatever that class holds by default.
     */
    private CommonBannerInfo activities = new CommonBannerInfo();

    public LiveActivitesRegisterVM(@NonNull Application application) {
        super(application);

    }

    public void setActivities(CommonBannerInfo activities) {
        this.activities = activities;
    }

    /**
     * A null or empty list is reported as a failure with code -1 and an empty message. Both paths
     * carry receiveFlag as the tag.
     */
    public void getLoginGiftList(final ReceiveFlag receiveFlag) {
        liveHttpApi.getLoginGiftList(activities.getLink(), new ApiCallback<List<LoginGift>>(this) {
            @Override
            public void onSuccess(List<LoginGift> data) {
                if (data == null || data.isEmpty()) {
                    onFailed(-1, "");
                } else {
                    ApiResult<List<LoginGift>> result = new ApiResult<>();
                    result.setData(data);
                    result.setTag(receiveFlag);
                    listData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<LoginGift>> result = new ApiResult<>();
                result.setError(code, message);
                result.setTag(receiveFlag);

                listData.setValue(result);
            }
        });
    }

    /**
     * The user counts as logged in exactly when UserManager returns non-null user info.
     */
    public boolean isLogin() {
        return UserManager.getUserInfo() != null;
    }

    /**
     * An empty failure message is replaced with a default network text. requestTag is attached on
     * both success and failure.
     */
    public void getLoginGift(String reward_name, final String requestTag) {
        liveHttpApi.getLoginGift(reward_name, requestTag, new ApiCallback<String>(this) {

            @Override
            public void onSuccess(String data) {
                ApiResult<String> result = new ApiResult<>();
                result.setData(data);
                result.setTag(requestTag);

                getResultData.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<String> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                result.setTag(requestTag);

                getResultData.setValue(result);
            }
        });
    }

    /**
     * Walks the list in order and preloads each item's image as a bitmap unless the path ends in
     * svga or svg. It returns true at the first item with status 0, so items after that one are
     * not preloaded. The try guards only the image step: a failed preload is printed and the loop
     * goes on.
     */
    public boolean isReceive(List<LoginGift> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (LoginGift item : list) {
            try {
                String appOpenImg = item.getAppOpenImg();

                if (!TextUtils.isEmpty(appOpenImg) && !appOpenImg.endsWith(".svga")&&!appOpenImg.endsWith("svg")) {
                    if (getApplication() != null) {
                        Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (item.getStatus() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks every item and preloads bitmaps only for those with status 0 and a non-empty image
     * path that does not end in svga or svg. A failure on one item is printed and the loop
     * continues.
     */
    public void preloadGift(List<LoginGift> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (LoginGift item : list) {
            try {
                String appOpenImg = item.getAppOpenImg();

                if (item.getStatus() == 0 && !TextUtils.isEmpty(appOpenImg) && !appOpenImg.endsWith(".svga")&&!appOpenImg.endsWith("svg")) {
                    if (getApplication() != null) {
                        Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Tag object echoed back in listData results. received is set by the constructor and pending
     * starts false. Both fields are public, so holders can change them.
     */
    public static class ReceiveFlag {
        public boolean received;
        public boolean pending;

        public ReceiveFlag(boolean received) {
            this.received = received;
        }
    }
}
