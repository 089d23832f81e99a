/*
 * Fetches the anchor home screen's data over LiveHttpApi and publishes each result through its own
 * LiveData field for the page to observe. Each request method issues one call with an ApiCallback
 * bound to this ViewModel. It then wraps the outcome in an ApiResult marked success or error, or
 * sets data or an error on a LiveDataWrap, and sets that on the matching field. Success with
 * missing data is mostly routed into the callback's own onFailed, so observers see one error
 * shape. Marking notifications read is chained to a fresh unread-count request.
 */
package com.galvarel.app.live.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.RegisterMoneyActivities;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.base.baselib.data.live.data.entity.Notification;
import com.galvarel.app.base.baselib.data.live.data.entity.NotificationCount;
import com.galvarel.app.base.baselib.data.live.data.entity.NotificationEntity;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

import unnamed.ApiResult;
import unnamed.FeatureSwitch;
import unnamed.LiveHttpApi;

/**
 * @Description: 主播首页数据获取
 */
public class AnchorHomeVM extends BaseViewModel {
    private LiveHttpApi api;
    /**
     * Holds the latest result from load, success or error.
     */
    public MutableLiveData<ApiResult<Anchor>> homeData;
    /**
     * Holds the latest result from getAnchorHome: the list of anchor groups.
     */
    public MutableLiveData<ApiResult<List<AnchorGroup>>> homeTitle;
    public MutableLiveData<ApiResult<List<LiveSearchPopular>>> hotSearchData;
    public LiveDataWrap<RegisterMoneyActivities> registerMoney;

    public LiveDataWrap<List<CommonBannerInfo>> advertisingData;

    private boolean isLoadding;

    public AnchorHomeVM(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();

        homeData = new MutableLiveData<>();
        homeTitle = new MutableLiveData<>();
        hotSearchData = new MutableLiveData<>();
        registerMoney = new LiveDataWrap<>();
        advertisingData = new LiveDataWrap<>();
    }

    /**
     * 从网络加载主播首页
     */
    private void load() {
        Logan.i("0xpre", "主播首页从网络获取");
        // Shared with getAnchorHome: set when either request starts and cleared when either
        // callback runs.
        isLoadding = true;
        api.getHomeAnchor(new ApiCallback<Anchor>(this) {
            @Override
            public void onSuccess(Anchor data) {
                isLoadding = false;
                if (data != null) {
                    Logan.i("0xpre", "主播首页从网络获取成功");
                    ApiResult<Anchor> bean = new ApiResult<>();
                    bean.success(data);
                    homeData.setValue(bean);
                } else {
                    // Null data becomes error code -1; the empty message then gets the default
                    // text in onFailed.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                isLoadding = false;
                Logan.i("0xpre", "主播首页从网络获取失败");
                ApiResult<Anchor> bean = new ApiResult<>();
                // An empty server message is replaced by a fixed network-error text, so the
                // observer always has text to show.
                bean.error(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                homeData.setValue(bean);
            }
        });
    }

    /**
     * 获取广告图
     */
    public void getAdvertising() {
        // Registered through onScopeStart, unlike load and getAnchorHome.
        onScopeStart(api.getBannerList("7", new ApiCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                advertisingData.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // An empty or null banner list is treated as a failure, so advertisingData carries
                // data only when there is at least one banner.
                if (data != null && data.size() > 0) {
                    advertisingData.setData(data);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    public void getAnchorHome() {
        isLoadding = true;
        api.getAnchorGroups(new ApiCallback<List<AnchorGroup>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                isLoadding = false;
                ApiResult<List<AnchorGroup>> bean = new ApiResult<>();
                bean.error(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                homeTitle.setValue(bean);
            }

            @Override
            public void onSuccess(List<AnchorGroup> data) {
                isLoadding = false;
                // A null list becomes error -1; an empty but non-null list is still published as
                // success.
                if (data != null) {
                    Logan.i("0xpre", "主播首页从网络获取成功");
                    ApiResult<List<AnchorGroup>> bean = new ApiResult<>();
                    bean.success(data);
                    homeTitle.setValue(bean);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    public void getLiveHotSearch() {
        onScopeStart(api.getHotSearchList(new ApiCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<LiveSearchPopular>> bean = new ApiResult<>();
                // The message is passed on unchanged with no default text, and a null list is
                // published as success.
                bean.error(code, msg);
                hotSearchData.setValue(bean);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> liveSearchPopulars) {
                ApiResult<List<LiveSearchPopular>> bean = new ApiResult<>();
                bean.success(liveSearchPopulars);
                hotSearchData.setValue(bean);
            }
        }));

    }

    public void getMoneyRegister(final boolean show) {
        // With the feature switch off nothing is requested, and registerMoney keeps its previous
        // value.
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        api.getRegisterMoneyActivities(new ApiCallback<RegisterMoneyActivities>(this) {

            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if (data != null) {
                    ApiResult<RegisterMoneyActivities> result = new ApiResult<>();
                    // The caller's show flag is written onto the returned object before
                    // publishing.
                    data.setShow(show);
                    result.success(data);
                    registerMoney.setValue(result);
                } else {
                    // Null data is reported with error code 0, not -1 as in the other requests.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<RegisterMoneyActivities> result = new ApiResult<>();
                RegisterMoneyActivities tmp = new RegisterMoneyActivities();
                tmp.setShow(false);
                result.error(code, msg);
                registerMoney.setValue(result);
            }
        });
    }

    // 通知相关数据
    public LiveDataWrap<List<Notification>> notificationData = new LiveDataWrap<>();
    public LiveDataWrap<Integer> notificationCountData = new LiveDataWrap<>();

    public void getNotificationList() {
        api.getNotifications(new ApiCallback<NotificationEntity>(this) {
            @Override
            public void onSuccess(NotificationEntity data) {
                // A null entity, a null list and an empty list all count as failure.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    notificationData.setData(data.getList());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure ignores the server code and message and always publishes -1 with a fixed
                // text.
                notificationData.setError(-1, "网络出了小差,连接失败~");
            }
        });
    }

    /**
     * 获取未读通知的数量
     */
    public void getUnreadNotificationCount() {
        api.getUnreadNotificationCount(new ApiCallback<NotificationCount>(this) {
            @Override
            public void onSuccess(NotificationCount count) {
                // A count of zero or less is published as an error with an empty message, so
                // notificationCountData carries data only when some notifications are unread.
                if (count != null && count.getUnreadCount() > 0) {
                    notificationCountData.setData(count.getUnreadCount());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                notificationCountData.setError(-1, msg);
            }
        });
    }

    /**
     * 上报通知已读，之后刷新未读数量
     */
    public void postReadNotifications(List<String> ids) {
        api.readNotifications(ids, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // The unread count is requested again whether reporting succeeded or failed, so
                // notificationCountData is refreshed either way.
                getUnreadNotificationCount();
            }

            @Override
            public void onFailed(int code, String msg) {
                getUnreadNotificationCount();
            }
        });
    }
}
