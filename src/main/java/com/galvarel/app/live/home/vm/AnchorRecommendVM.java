/*
 * Supplies the recommend tab of the anchor home page: a random anchor, adding or cancelling an
 * appointment, and merging two anchor lists by popularity. getRandomAnchorInfo publishes its
 * result directly for guests. For a logged-in user it first checks the login gifts and publishes
 * only from that second request. sortAndFilter merges a supplement list into a primary list by
 * anchor id and sorts the result with hotComparator, highest popularity first.
 */
package com.galvarel.app.live.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.RandomAnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.itemdata.LoginGift;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.MatchItem2;
import unnamed.NumberUtils;
import unnamed.UserManager;

/**
 * @Description: 主播首页-推荐VM
 */
public class AnchorRecommendVM extends BaseViewModel {

    private LiveHttpApi api;

    public MutableLiveData<ApiResult<List<MatchItem2>>> recommendData;
    /**
     * Receives the random anchor, either directly or after the login-gift check.
     */
    public MutableLiveData<ApiResult<RandomAnchorInfo>> randomAnchorInfoData;
    public MutableLiveData<ApiResult<Anchor>> matchRookieData;

    public AnchorRecommendVM(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();
        recommendData = new MutableLiveData<>();
        randomAnchorInfoData = new MutableLiveData<>();
        matchRookieData = new MutableLiveData<>();
    }

    public void loadRookieData() {

    }

    private void onRookieResultBack(Anchor anchor, boolean isSuccess) {
        ApiResult<Anchor> bean = new ApiResult<>();
        try {
            if (isSuccess) {
                bean.success(anchor);
            } else {
                bean.error(-1, "网络异常");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            bean.error(-1, "网络异常");
        }
        matchRookieData.setValue(bean);
    }


    public void getRandomAnchorInfo() {
        api.getRandomAnchor(new ApiCallback<RandomAnchorInfo>(this) {
            @Override
            public void onSuccess(RandomAnchorInfo data) {
                if (data != null) {
                    // For logged-in users the result is published only from getAnchorRegisterGift.
                    if (isLogin()) {
                        getAnchorRegisterGift(data);
                    } else {
                        ApiResult<RandomAnchorInfo> bean = new ApiResult<>();
                        bean.success(data);
                        randomAnchorInfoData.setValue(bean);
                    }
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<RandomAnchorInfo> bean = new ApiResult<>();
                bean.error(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                randomAnchorInfoData.setValue(bean);
            }
        });
    }

    public boolean isLogin() {
        return UserManager.isLogin();
    }

    private void getAnchorRegisterGift(final RandomAnchorInfo info) {
        api.getLoginGifts(new ApiCallback<List<LoginGift>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // If the gift request fails, the anchor is still published as a success.
                ApiResult<RandomAnchorInfo> bean = new ApiResult<>();
                bean.success(info);
                randomAnchorInfoData.setValue(bean);
            }

            @Override
            public void onSuccess(List<LoginGift> loginGifts) {
                //判断可领取礼品中是否有未领取的
                if (loginGifts != null && !loginGifts.isEmpty()) {
                    for (LoginGift bookGift : loginGifts) {
                        if (bookGift.getStatus() == 0) {//有未领取
                            ApiResult<RandomAnchorInfo> bean = new ApiResult<>();
                            bean.success(info);
                            randomAnchorInfoData.setValue(bean);
                            return;
                        }
                    }

                }
            }
        });
    }

    /**
     * isCancle picks the cancel or the add request; the caller's callback receives the response
     * directly, and this ViewModel stores nothing.
     */
    public void postAppointment(boolean isCancle, String anchorId, HttpCallback<String> callback) {
        if (isCancle) {
            api.postAppointmentCancel(anchorId, callback);
        } else {
            api.postAppointmentAdd(anchorId, callback);
        }
    }


    /**
     * 筛选和排序：以第二个列表的热度补充或覆盖第一个列表，再按热度降序排列
     *
     * @param hot         主播列表
     * @param androidHot  补充的主播热度列表
     * @return List<AnchorInfo>
     */
    public List<AnchorInfo> sortAndFilter(List<AnchorInfo> hot, List<AnchorInfo> androidHot) {

        // New lists, so the callers' lists are not resized; the AnchorInfo objects are shared, and
        // setAnchorHot below changes them in place.
        List<AnchorInfo> list = new ArrayList<>();
        List<AnchorInfo> supplements = new ArrayList<>();

        if (hot != null && !hot.isEmpty()) {
            list.addAll(hot);
        }
        if (androidHot != null && !androidHot.isEmpty()) {
            supplements.addAll(androidHot);
        }

        for (AnchorInfo supplement : supplements) {
            // Null supplements and supplements without an anchor id are skipped.
            if (supplement == null) {
                continue;
            }
            String supplementAnchorId = supplement.getAnchorId();
            if (TextUtils.isEmpty(supplementAnchorId)) {
                continue;
            }

            boolean exist = false;
            // Linear scan by id: only the first entry in list with a matching id is updated, and
            // null entries are passed over but kept.
            for (AnchorInfo first : list) {
                if (first == null) {
                    continue;
                }
                String firstAnchorId = first.getAnchorId();

                if (!supplementAnchorId.equals(firstAnchorId)) {
                    continue;
                }

                first.setAnchorHot(supplement.getAnchorHot());
                exist = true;
                break;
            }

            // Unmatched supplements are appended, and a later supplement with the same id then
            // updates this appended entry. Example: hot [A:10, B:5] and androidHot [B:20, C:7]
            // give [A:10, B:20, C:7], which sorts to [B:20, C:7, A:10].
            if (!exist) {
                list.add(supplement);
            }
        }

        // Collections.sort is stable, so anchors with equal popularity keep their merged order.
        Collections.sort(list, hotComparator);
        return list;
    }

    /**
     * 定义比较规则：按热度降序
     */
    private Comparator hotComparator = new Comparator<AnchorInfo>() {
        @Override
        public int compare(AnchorInfo o1, AnchorInfo o2) {
            // Nulls sort after every non-null entry, and two nulls compare equal.
            if (o1 == null || o2 == null) {
                return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
            }
            // Both values are converted with NumberUtils.toLong and compared by their difference;
            // the larger value gets -1, which puts it first.
            long diff = NumberUtils.toLong(o1.getAnchorHot()) -
                    NumberUtils.toLong(o2.getAnchorHot());
            if (diff > 0) {
                return -1;
            } else if (diff < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    };
}
