/*
 * Loads the VIP tier configuration and the current user's VIP status, and publishes both through
 * two LiveData fields. loadNobilityConfig sorts the tiers from highest to lowest sorted value and
 * fills each one with display text and an icon. It posts the list, or an error, to liveVipConfig.
 * Both loaders hand the response to setUserVipInfo, which mixes it with the anchor fields from
 * param and posts the result to liveUserVipData. Since setUserVipInfo reads param on every call,
 * param must be set, and must not be null, before a load finishes.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.live.UserVipInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.VipConfig;
import com.galvarel.app.base.baselib.data.live.data.entity.VipData;
import com.galvarel.app.base.baselib.data.live.data.entity.VipHomeParam;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.live.R;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;
import unnamed.NumberUtils;

public class VipHomeVM extends BaseViewModel {

    /**
     * One API client per view model, shared by both loaders.
     */
    private LiveHttpApi api = new LiveHttpApi();

    /**
     * Starts as an empty instance so setUserVipInfo can read anchor fields even if setParam is
     * never called.
     */
    private VipHomeParam param = new VipHomeParam();

    /**
     * Reused and updated in place on every response, so fields from an earlier response stay
     * unless a later one overwrites them.
     */
    private UserVipInfo userVipInfo = new UserVipInfo();

    public MutableLiveData<ApiResult<UserVipInfo>> liveUserVipData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<List<VipData>>> liveVipConfig = new MutableLiveData<>();

    public VipHomeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the tier named 皇帝 gets the platform-wide text; every other name, including unknown
     * ones, gets the room text.
     */
    private void configBroadcast(VipData vipData) {
        String broadcast =
                "皇帝".equals(vipData.getName()) ? "开通续费时\n全平台广播" : "开通续费时\n房间广播";
        vipData.setBroadCast(broadcast);
    }

    /**
     * Replaces the raw discount with display text, so it must run only once per item. For example,
     * "0.8" parses to 0.8, times 10 gives 8.0, and it is rounded half-up to one decimal, giving
     * "惊喜礼遇\n续费8.0折". A discount of zero or less leaves an empty string.
     */
    private void configDiscount(VipData vipData) {
        float discount = NumberUtils.parseFloat(vipData.getDiscount());
        StringBuilder sb = new StringBuilder();
        if (discount > 0.0f) {
            BigDecimal b = new BigDecimal(discount * 10);
            float f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            sb.append("惊喜礼遇\n续费")
                            .append(f1)
                            .append("折");
        }
        vipData.setDiscount(sb.toString());
    }

    /**
     * The horn flag is true only for the tier named 皇帝.
     */
    private void configHorn(VipData vipData) {
        vipData.setHorn("皇帝".equals(vipData.getName()));
    }

    /**
     * Names outside the five known tiers return early, so any mount value already on the item is
     * kept.
     */
    private void configMount(VipData vipData) {
        String mount = "";
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            mount = "豪气元龙，君临天下\n高级入场特效";
        } else if ("公爵".equals(name)) {
            mount = "麒麟异兽，踏云而来\n高级入场特效";
        } else if ("侯爵".equals(name)) {
            mount = "烈焰白虎，神威如狱\n公屏入场通知";
        } else if ("子爵".equals(name)) {
            mount = "獠牙飞豹，震嚎八方\n公屏入场通知";
        } else if ("骑士".equals(name)) {
            mount = "炙热火马，赫赫威名\n公屏入场通知";
        } else {
            return;
        }
        vipData.setMount(mount);
    }

    private void configNoble(VipData vipData) {
        vipData.setNoble("专属身份\n" + vipData.getName() + "勋章");
    }

    /**
     * Unknown names return early, so setPicResId is never called and the item keeps whatever
     * resource id it already had.
     */
    private void configPic(VipData vipData) {
        int resId = 0;
        String name = vipData.getName();
        if ("皇帝".equals(name)) {
            resId = R.drawable.ic_vip_emperor_big;
        } else if ("公爵".equals(name)) {
            resId = R.drawable.ic_vip_duke_big;
        } else if ("侯爵".equals(name)) {
            resId = R.drawable.ic_vip_marquis_big;
        } else if ("子爵".equals(name)) {
            resId = R.drawable.ic_vip_viscount_big;
        } else if ("骑士".equals(name)) {
            resId = R.drawable.ic_vip_knight_big;
        } else {
            return;
        }
        vipData.setPicResId(resId);
    }

    private void configSeat(VipData vipData) {
        vipData.setSeat("上座直播间贵宾席\n彰显高贵");
    }

    /**
     * Builds the perk text from the tier level and bubble count. With sorted "3" and validCount
     * "5" it gives "尊享3级气泡5个\n解锁1～3级粉丝弹幕". At level 1 or below it names only level 1.
     */
    private void configTalk(VipData vipData) {
        int intValue = NumberUtils.parseInt(vipData.getSorted());
        String validCount = vipData.getValidCount();
        StringBuilder sb = new StringBuilder();
        sb.append("尊享")
                        .append(intValue)
                        .append("级气泡")
                        .append(validCount)
                        .append("个\n解锁");
        if (intValue > 1) {
            sb.append("1～")
                            .append(intValue)
                            .append("级粉丝弹幕");
        } else {
            sb.append("1级粉丝弹幕");
        }
        vipData.setTalk(sb.toString());
    }

    /**
     * Orders tiers by parsed sorted value, highest first: items with 5, 1 and 3 end up as 5, 3, 1.
     * Equal values compare as 0.
     */
    private Comparator sort =
            new Comparator<VipData>() {
                @Override
                public int compare(VipData o1, VipData o2) {
                    int i1 = NumberUtils.parseInt(o1.getSorted());
                    int i2 = NumberUtils.parseInt(o2.getSorted());
                    int r = i1 - i2;
                    if (r > 0) {
                        return -1;
                    } else if (r < 0) {
                        return 1;
                    }
                    return 0;
                }
            };

    public VipHomeParam getParam() {
        return param;
    }

    public UserVipInfo getUserVipInfo() {
        return userVipInfo;
    }

    /**
     * Each item is sorted first and then decorated, and the finished list is posted once. An empty
     * or missing list posts a -1 error instead. User info is still updated when data exists but
     * the list is empty, and it is not updated when data is null.
     */
    public void loadNobilityConfig() {
        api.getVipConfig(
                new ApiCallback<VipConfig>(this) {
                    @Override
                    public void onSuccess(VipConfig data) {
                        if (data != null) {
                            List<VipData> list = data.getList();
                            if (list != null && !list.isEmpty()) {
                                Collections.sort(list, sort);
                                for (VipData vipData : list) {
                                    configPic(vipData);
                                    configMount(vipData);
                                    configDiscount(vipData);
                                    configNoble(vipData);
                                    configTalk(vipData);
                                    configSeat(vipData);
                                    configBroadcast(vipData);
                                    configHorn(vipData);
                                }
                                ApiResult<List<VipData>> result = new ApiResult<>();
                                result.setData(list);
                                liveVipConfig.setValue(result);
                            } else {
                                // This calls the callback's own onFailed, so the error goes to
                                // liveVipConfig.
                                onFailed(-1, "暂无数据");
                            }
                            setUserVipInfo(data);
                        } else {
                            onFailed(-1, "暂无数据");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ApiResult<List<VipData>> result = new ApiResult<>();
                        result.setError(code, msg);
                        liveVipConfig.setValue(result);
                    }
                });
    }

    /**
     * Calls the same endpoint but updates only the user info. Failures and null data are ignored,
     * so observers get nothing new.
     */
    public void refreshUserVipInfo() {
        api.getVipConfig(
                new ApiCallback<VipConfig>(this) {
                    @Override
                    public void onSuccess(VipConfig data) {
                        if (data != null) {
                            setUserVipInfo(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {}
                });
    }

    public void setParam(VipHomeParam param) {
        this.param = param;
    }

    /**
     * Anchor name, id and chat id always come from param, whatever the response holds. Balances
     * are copied whenever vipConfig is non-null. The VIP fields are set only when a nobility entry
     * is present, and isVip is only ever set to true here. A result is posted even when vipConfig
     * is null.
     */
    public void setUserVipInfo(VipConfig vipConfig) {
        if (userVipInfo == null) {
            userVipInfo = new UserVipInfo();
        }
        userVipInfo.setAnchorName(param.getAnchorName());
        userVipInfo.setAnchorId(param.getAnchorId());
        userVipInfo.setChatId(param.getChatId());

        if (vipConfig != null) {
            userVipInfo.setBalance(vipConfig.getBalance());
            userVipInfo.setUnTopUpBalance(vipConfig.getUnTopUpBalance());
            userVipInfo.setTopUpBalance(vipConfig.getTopUpBalance());

            UserVipInfo vipInfo = vipConfig.getNobility();
            if (vipInfo != null) {
                userVipInfo.setVip(true);
                userVipInfo.setBadgeUrl(vipInfo.getBadgeUrl());
                userVipInfo.setExpireDate(vipInfo.getExpireDate());
                userVipInfo.setName(vipInfo.getName());
                userVipInfo.setSorted(vipInfo.getSorted());
            }
        }
        ApiResult<UserVipInfo> result = new ApiResult<>();
        result.setData(userVipInfo);
        liveUserVipData.setValue(result);
    }

}
