/*
 * Builds and sends the user-side HTTP requests (login, profile, wallet, withdrawal, order, message
 * and follow calls), one public method per request, on top of BaseHttpApi. Each method takes a
 * static path field, usually prefixes it with BaseHttpApi.getBaseUrl() at call time, passes the
 * RxHttp builder through getApi, adds parameters, names the class to parse into, and forwards
 * success to the callback's onSuccess and failures as error code plus message to onFailed. Every
 * method taking an ApiCallback hands the chain SchedulersUtils.io() and then
 * AndroidSchedulers.mainThread(). Every method taking a LifecycleCallback instead passes the
 * callback's owner through RxLife. Shared state lives in LoginManager: several login calls clear
 * its token before sending, other calls read its user id or user info, and refreshUserInfo writes
 * it back or logs out. Most methods return the Disposable so the caller can cancel.
 */
package com.galdanex.sports1.user.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.galdanex.sports.IStringProcessorImpl;
import com.galdanex.sports1.base.user.bean.AttentionResult;
import com.galdanex.sports1.baselib.data.ConfigData;
import com.galdanex.sports1.baselib.data.UserAnchor;
import com.galdanex.sports1.baselib.data.UserInfo;
import com.galdanex.sports1.baselib.data.UserWealth;
import com.galdanex.sports1.baselib.data.live.CommonBannerInfo;
import com.galdanex.sports1.baselib.utils.AppUtils;
import com.galdanex.sports1.baselib.utils.DebugUtils;
import com.galdanex.sports1.common.api.BaseHttpApi;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.api.encrypt.StringChartEncrypt;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.common.callback.LifecycleCallback;
import com.galdanex.sports1.common.manager.LoginManager;
import com.galdanex.sports1.information.data.LoginParams;
import com.galdanex.sports1.information.data.PersonalInfo;
import com.galdanex.sports1.user.data.Amount;
import com.galdanex.sports1.user.data.AttentionResponseData;
import com.galdanex.sports1.user.data.CatalogListBean;
import com.galdanex.sports1.user.data.FileDataBean;
import com.galdanex.sports1.user.data.InviteBean;
import com.galdanex.sports1.user.data.LiveDetailEntityV2;
import com.galdanex.sports1.user.data.MessageInfo;
import com.galdanex.sports1.user.data.OrderCloseEntity;
import com.galdanex.sports1.user.data.OrderEntity;
import com.galdanex.sports1.user.data.PurseData;
import com.galdanex.sports1.user.data.RechargeEntity;
import com.galdanex.sports1.user.data.RemittanceRecord;
import com.galdanex.sports1.user.data.SendReportBean;
import com.galdanex.sports1.user.data.ThirdLoginData;
import com.galdanex.sports1.user.data.UserMessagerBean;
import com.galdanex.sports1.user.data.UserNameAlterData;
import com.galdanex.sports1.user.data.UserTk;
import com.galdanex.sports1.user.data.VisitorRecord;
import com.galdanex.sports1.user.data.WRDetail;
import com.galdanex.sports1.user.data.WalFlowV1;
import com.galdanex.sports1.user.data.WalTabList;
import com.galdanex.sports1.user.data.WallRechargeData;
import com.galdanex.sports1.user.data.WallSpendData;
import com.galdanex.sports1.user.data.WdAccount;
import com.galdanex.sports1.user.data.WdAccountReqBody;
import com.galdanex.sports1.user.data.WdData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 用户api接口
 */
public class UserHttpApi extends BaseHttpApi {

    /**
     * These first four paths carry no StringChartEncrypt.url_qiu prefix, unlike the fields below;
     * messagesPath and tagsPath are passed to RxHttp as they stand by fetchMessages and
     * submitTags, with no base URL added.
     */
    private static final String messagesPath = IStringProcessorImpl.process("", "");
    private static final String tagsPath = IStringProcessorImpl.process("", "");
    /**
     * liveDataPath and liveDetailPath are the only paths appended to BaseHttpApi.getLiveBaseUrl()
     * instead of getBaseUrl(), by fetchLiveUrl and fetchLiveDetail respectively.
     */
    private static final String liveDataPath = IStringProcessorImpl.process("", "");
    private static final String liveDetailPath = IStringProcessorImpl.process("", "");

    //获取主播关注信息
    private static final String attentionPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * From here on each path is url_qiu followed by a processed segment, fixed once at class
     * initialisation; the base URL is added later inside each method, so a base URL change takes
     * effect without touching these fields.
     */
    private static final String bannerPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String userInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String loginPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String authPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * tokenUserInfoPath and userInfoWithTokenPath both end with StringChartEncrypt.tk; they are
     * read by fetchUserInfoWithAuth and fetchUserInfoToken, which send no parameters of their own.
     */
    private static final String tokenUserInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.tk;
    private static final String userInfoWithTokenPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.tk;
    private static final String authCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String verifyCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String registerPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String codeLoginPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String resetPasswordPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * tokenPath also ends with StringChartEncrypt.tk and is used only by fetchUserToken, which
     * clears the stored token before sending.
     */
    private static final String tokenPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "") + StringChartEncrypt.tk;
    private static final String updateInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String reservedPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    //获取钱包账户信息
    private static final String walletPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * userQueryPath is shared by fetchUserInfo, fetchUserInfoById, fetchNameAlter and
     * refreshUserInfo; each one passes it through fillQuery with a processed key and a user id
     * before the base URL is prepended.
     */
    private static final String userQueryPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String relationPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String updatePasswordPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 获取分类信息
    private static final String catalogPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 举报用户信息
    private static final String reportPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * liveTypeAPath, liveTypeBPath, pairInfoPath and settingsPath are handed to RxHttp without
     * getBaseUrl() by fetchLiveStatus, fetchLiveField, fetchStringPair and fetchStringByType, so
     * these requests go to url_qiu plus the segment alone.
     */
    private static final String liveTypeAPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String liveTypeBPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String pairInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String settingsPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String cancelPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String inviteInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String visitorPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * remittancePath backs submitLiveAction and remittanceRecordPath backs fetchRemittance; in
     * getApiMap their names are StringChartEncrypt.tx and tx with a suffix.
     */
    private static final String remittancePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String remittanceRecordPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String amountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    //充值金额充值方式
    private static final String rechargePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    //获取资金流水筛选条件
    private static final String walTabsPath = StringChartEncrypt.url_qiu
            + IStringProcessorImpl.process("", "");
    /**
     * followListPath joins four pieces, url_qiu, a segment, StringChartEncrypt.up and a second
     * segment, and is read only by fetchFollowedUsers.
     */
    private static final String followListPath = StringChartEncrypt.url_qiu
            + IStringProcessorImpl.process("", "") + StringChartEncrypt.up
            + IStringProcessorImpl.process("", "");
    // 订单接口
    private static final String orderPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String orderClosePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String orderCancelPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 资金流水V1
    private static final String walFlowPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String walletRechargePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 提现详情
    private static final String withdrawDetailPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String debugLoginPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String configPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String sendSmsPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 第三方登录接口
    private static final String thirdLoginPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 第三方登录接口 带用户信息
    private static final String thirdLoginWithInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String tagListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String logPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * withdrawPath is the one public path, readable from outside this class; inside it only
     * fetchPayInfo uses it, without the base URL prefix.
     */
    public static final String withdrawPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 获取关注结果
    private static final String attentionResultPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 获取关注状态
    private static final String followStatusPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 获取钱包信息
    private static final String purseDataPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * bindWithCodePath is read by bindAccount, which sends a ticket and a code to it.
     */
    private static final String bindWithCodePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String ticketPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 新增提现接口
    private static final String wdPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 获取提现账户列表
    private static final String accountListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 更新提现账户
    private static final String wdAccountPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 保存提现账户
    private static final String wdAccountSavePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * walletListPath is read by fetchStringList, which parses the reply as a list of strings.
     */
    private static final String walletListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    // 个人信息详情
    private static final String userDetailPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * personalInfoPath gets the caller's id appended directly in fetchPersonalById, with no
     * separator added and no base URL.
     */
    private static final String personalInfoPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * fetchMessagesByFlag picks primaryMessagePath when its flag is true and secondaryMessagePath
     * when it is false.
     */
    private static final String primaryMessagePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String secondaryMessagePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    /**
     * integerPath and stringValuePath serve fetchIntegerValue and fetchStringValue, which differ
     * only in whether the reply is parsed as Integer or kept as String.
     */
    private static final String integerPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");
    private static final String stringValuePath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");

    // 获取消息列表
    private static final String messageListPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");

    /**
     * homeConfigPath is read only by fetchHomeString.
     */
    private static final String homeConfigPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");

    // 获取充值状态
    private static final String payStatusPath = StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", "");

    /**
     * 获取所有基础定义API的Map<String,String>
     * <p>
     * api地址，api名称
     */
    public static HashMap<String, String> getApiMap() {
        // A fresh HashMap is built on every call, so callers may change the result freely; because
        // keys are path strings, two paths that come out equal would leave only the later put in
        // the map.
        HashMap<String, String> map = new HashMap<>();
        map.put(userInfoPath, IStringProcessorImpl.process("", ""));
        map.put(loginPath, IStringProcessorImpl.process("", ""));
        map.put(authPath, IStringProcessorImpl.process("", ""));
        map.put(tokenUserInfoPath, IStringProcessorImpl.process("", ""));
        map.put(userInfoWithTokenPath, IStringProcessorImpl.process("", ""));
        map.put(authCodePath, IStringProcessorImpl.process("", ""));
        map.put(registerPath, IStringProcessorImpl.process("", ""));
        map.put(codeLoginPath, IStringProcessorImpl.process("", ""));
        map.put(resetPasswordPath, IStringProcessorImpl.process("", ""));
        map.put(tokenPath, IStringProcessorImpl.process("", ""));
        map.put(updateInfoPath, IStringProcessorImpl.process("", ""));
        // These two keys are built inline from url_qiu and a segment instead of coming from a
        // field, so editing a field above does not change them.
        map.put(StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
        map.put(StringChartEncrypt.url_qiu + IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
        map.put(catalogPath, IStringProcessorImpl.process("", ""));
        map.put(reportPath, IStringProcessorImpl.process("", ""));
        map.put(messagesPath, IStringProcessorImpl.process("", ""));

        map.put(tagsPath, IStringProcessorImpl.process("", ""));
        map.put(liveTypeAPath, IStringProcessorImpl.process("", ""));
        map.put(liveTypeBPath, IStringProcessorImpl.process("", ""));
        map.put(pairInfoPath, IStringProcessorImpl.process("", ""));
        map.put(settingsPath, IStringProcessorImpl.process("", ""));
        map.put(cancelPath, IStringProcessorImpl.process("", ""));
        map.put(liveDataPath, IStringProcessorImpl.process("", ""));
        map.put(inviteInfoPath, IStringProcessorImpl.process("", ""));
        map.put(visitorPath, IStringProcessorImpl.process("", ""));
        // Unlike the other entries, the names for the two remittance paths come from
        // StringChartEncrypt.tx, the record path adding a processed suffix to it.
        map.put(remittancePath, StringChartEncrypt.tx);
        map.put(remittanceRecordPath, StringChartEncrypt.tx + IStringProcessorImpl.process("", ""));
        map.put(amountPath, IStringProcessorImpl.process("", ""));
        map.put(rechargePath, IStringProcessorImpl.process("", ""));
        map.put(orderPath, IStringProcessorImpl.process("", ""));
        map.put(orderClosePath, IStringProcessorImpl.process("", ""));
        map.put(orderCancelPath, IStringProcessorImpl.process("", ""));
        map.put(walFlowPath, IStringProcessorImpl.process("", ""));
        map.put(withdrawDetailPath, IStringProcessorImpl.process("", ""));
        map.put(configPath, IStringProcessorImpl.process("", ""));
        return map;
    }

    /**
     * 获取信息配置
     */
    public Disposable fetchConfigs(int type, final ApiCallback<List<ConfigData>> cacheCallback) {
        // The builder is held in a variable so that the optional type parameter can be added
        // before the rest of the chain; a parameter added on it stays on it.
        RxHttp rxHttpFormParam = getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + configPath));
        // A type of 0 leaves that parameter off; for example, type 2 sends it with value 2, while
        // type 0 sends only the fixed value 1 added below.
        if (type != 0) {
            rxHttpFormParam.a(IStringProcessorImpl.process("", ""), type);
        }
        // The fixed value 1 goes on every call, and the reply is parsed as a list of ConfigData
        // that is forwarded unchanged to onSuccess.
        return rxHttpFormParam
                .a(IStringProcessorImpl.process("", ""), 1)
                .r(ConfigData.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(bannerInfoList -> cacheCallback.onSuccess(bannerInfoList),
                        (OnError) error -> cacheCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取我的消息
     */
    public Disposable fetchMessages(int pageIndex, final LifecycleCallback<UserMessagerBean> sCallback) {
        // The request goes to messagesPath as it stands, without the base URL, and sends the page
        // index together with the fixed value 15.
        return getApi(RxHttp.t(messagesPath))
                .a(IStringProcessorImpl.process("", ""), pageIndex)
                .a(IStringProcessorImpl.process("", ""), 15)
                .q(UserMessagerBean.class)
                .d(RxLife.d(sCallback.getOwner())) //感知生命周期
                .b(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取数值信息
    public Disposable fetchIntegerValue(final ApiCallback<Integer> callback) {
        // The reply body is parsed straight into an Integer and handed to the callback.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + integerPath))
                .q(Integer.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取Banner列表
     */
    public Disposable fetchBanners(Map<String, String> dataMap, final ApiCallback<List<CommonBannerInfo>> sCallback) {
        // The caller's dataMap is passed whole as parameters, and the reply is parsed into a list
        // of CommonBannerInfo.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + bannerPath))
                .c(dataMap)
                .r(CommonBannerInfo.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 提交提现信息保存账户
     * body 为提现实体 json
     */
    public Disposable saveWithdrawAccount(WdAccountReqBody body, final ApiCallback<String> callback) {
        // The request body is the JSON that a new Gson instance produces from the
        // WdAccountReqBody; the reply is kept as a raw String.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + wdAccountSavePath))
                .A(new Gson().toJson(body))
                .q(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 提交提现信息更新账户
     * body 为提现实体 json
     */
    public Disposable updateWithdrawAccount(WdAccountReqBody body, final ApiCallback<String> callback) {
        // This matches saveWithdrawAccount step for step; only the path, wdAccountPath, differs.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + wdAccountPath))
                .A(new Gson().toJson(body))
                .q(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取我关注的主播列表
     */
    public Disposable fetchFollowedUsers(final LifecycleCallback<String> sCallback) {
        // The user id comes from BaseHttpApi.loadUserId() at call time, and the reply is kept as a
        // raw String, so the caller must parse it.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + followListPath))
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.loadUserId())
                .q(String.class)
                .d(RxLife.d(sCallback.getOwner())) //感知生命周期
                .b(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取订单
     */
    public Disposable fetchOrder(String orderId, final ApiCallback<OrderEntity> callback) {
        // The order id is the only parameter, and the reply is parsed into an OrderEntity.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + orderPath))
                .a(IStringProcessorImpl.process("", ""), orderId)
                .o(OrderEntity.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /** 个人主播信息 */
    private static final String anchorInfoPath = IStringProcessorImpl.process("", "");
    // 获取个人主播信息
    public Disposable fetchAnchorInfo(final LifecycleCallback<UserAnchor> sCallback){
        // anchorInfoPath, declared just above, has no url_qiu prefix, unlike most path fields;
        // only getBaseUrl() is put in front of it, and the uid comes from BaseHttpApi.getUid().
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + anchorInfoPath))
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.getUid())
                .q(UserAnchor.class)
                .d(RxLife.d(sCallback.getOwner())) //感知生命周期
                .b(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 提交充值
     */
    public Disposable createRecharge(String uid, int price, String videoId, String orderNo,
                                     final ApiCallback<RechargeEntity> callback) {
        // The price is multiplied by 100 in int arithmetic, so price 5 is sent as 500 and price 12
        // as 1200; values above 21474836 no longer fit in an int. The caller's uid and
        // LoginManager.getUserId() are both sent as separate parameters.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + rechargePath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .a(IStringProcessorImpl.process("", ""), price * 100) /// 入参为分 显示的为元
                .a(IStringProcessorImpl.process("", ""), videoId)
                .a(IStringProcessorImpl.process("", ""), LoginManager.getUserId())
                .a(IStringProcessorImpl.process("", ""), orderNo)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .o(RechargeEntity.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取主播关注信息
     */
    public Disposable fetchAttention(Map<String, String> dataMap, final ApiCallback<AttentionResponseData> sCallback) {
        // The caller's map supplies every parameter, and the reply is parsed into
        // AttentionResponseData.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + attentionPath))
                .c(dataMap)
                .q(AttentionResponseData.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取我的消息列表 system  || notice
     */
    public Disposable fetchMessageList(Map<String, String> dataMap, final ApiCallback<MessageInfo> sCallback) {
        // All parameters come from the caller's map, and the reply is parsed into MessageInfo.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + messageListPath))
                .c(dataMap)
                .q(MessageInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 提交举报信息
     */
    public Disposable sendReport(SendReportBean bean, final LifecycleCallback<String> sCallback) {
        // json starts empty, so the branch below always runs; if serialisation fails it stays
        // empty.
        String json = "";
        if (TextUtils.isEmpty(json)) {
            try {
                String raw = new Gson().toJson(bean);
                // The Gson output is parsed with JSONObject and turned back into a string. If
                // either step throws, the stack trace is printed and the empty string is used as
                // the body.
                json = new JSONObject(raw).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The request is sent even when json is still empty, so a serialisation failure reaches
        // the callback only through whatever the server answers.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + reportPath))
                .A(json)
                .q(String.class)
                .d(RxLife.d(sCallback.getOwner())) //感知生命周期
                .b(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取标签列表
     */
    public Disposable fetchTags(final LifecycleCallback<List<String>> callback) {
        // No parameters are sent; the reply is parsed as a list of strings and passed to the
        // callback.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + tagListPath))
                .r(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(dataBeans -> callback.onSuccess(dataBeans),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 绑定账号
     */
    public Disposable bindAccount(String code, String ticket, final ApiCallback<String> callback) {
        // The ticket is added before the code, in the reverse order of the method's arguments.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + bindWithCodePath))
                .a(IStringProcessorImpl.process("", ""), ticket)
                .a(IStringProcessorImpl.process("", ""), code)
                .q(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取个人信息详情
     */
    public Disposable fetchPersonalInfo(long uiId, final ApiCallback<PersonalInfo> callback) {
        // uiId is appended straight after userDetailPath with no separator; for example, uiId 1001
        // makes the URL end in that path followed by 1001.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + userDetailPath + uiId))
                .q(PersonalInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(info -> callback.onSuccess(info),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取关注状态
     */
    public Disposable fetchByFormat(String uiId, final LifecycleCallback<String> callback) {
        // followStatusPath is used as a String.format pattern with uiId as its only argument.
        // Surplus arguments are ignored, and the call throws if the pattern asks for more than
        // one. The base URL is not added.
        return getApi(RxHttp.u(String.format(followStatusPath, uiId)))
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取用户信息
     */
    public Disposable fetchUserInfo(final ApiCallback<UserInfo> callback) {
        // The uid is read from BaseHttpApi.getUid() each time the method runs, so it follows
        // whoever is logged in at that moment.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl()
                + fillQuery(userQueryPath, IStringProcessorImpl.process("", ""), BaseHttpApi.getUid())))
                .q(UserInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取指定用户的信息
     */
    public Disposable fetchUserInfoById(long uid, final LifecycleCallback<UserInfo> callback) {
        // The uid is boxed with Long.valueOf before going to fillQuery; unlike fetchUserInfo, the
        // id comes from the caller rather than the stored login.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl()
                + fillQuery(userQueryPath, IStringProcessorImpl.process("", ""), Long.valueOf(uid))))
                .q(UserInfo.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 验证短信验证码
     */
    public Disposable verifyCode(String phone, String code, final ApiCallback<String> callback) {
        // Phone and code are sent as given, with no prefix stripping, and the reply is kept as a
        // raw String.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + verifyCodePath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), code)
                .q(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 上报设备信息，结果只写入日志
    @SuppressLint("CheckResult")
    public void reportInstall() {
        // Nothing is returned; the result and any error only go to Logan.w4, which is why the
        // CheckResult lint warning is suppressed. The fixed value 3 and the version name are added
        // with a, and the device id with g.
        getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + logPath))
                .a(IStringProcessorImpl.process("", ""), 3)
                .a(IStringProcessorImpl.process("", ""), AppUtils.getVersionName())
                .g(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId())
                .q(String.class)
                .b0(data -> Logan.w4(data + IStringProcessorImpl.process("", "") + data),
                        (OnError) error -> Logan.w4(IStringProcessorImpl.process("", "") + error.getErrorMsg()
                                + IStringProcessorImpl.process("", "") + error.getErrorCode()));
    }

    // 获取用户开播状态
    public Disposable fetchLiveStatus(long uid, final LifecycleCallback<String> callback) {

        // liveTypeAPath is used without getBaseUrl(), and the uid is sent as a long.
        return getApi(RxHttp.t(liveTypeAPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .n(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 上传文件
    public Disposable uploadFile(File simpleFile, String ownerId, final LifecycleCallback<FileDataBean> callback) {
        // The upload URL ends in the current time in milliseconds, so two calls differ unless they
        // fall in the same millisecond.
        String url = BaseHttpApi.getUpBaseUrl() + IStringProcessorImpl.process("", "") + System.currentTimeMillis();
        // This is the only request built through getUpApi and getUpBaseUrl instead of getApi and
        // getBaseUrl; it carries the file, LoginManager's user id and the caller's ownerId.
        return getUpApi(RxHttp.u(url))
                .f(IStringProcessorImpl.process("", ""), simpleFile)
                .a(IStringProcessorImpl.process("", ""), LoginManager.getUserId())
                .a(IStringProcessorImpl.process("", ""), ownerId)
                .q(FileDataBean.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取昵称修改信息
    public Disposable fetchNameAlter(final LifecycleCallback<UserNameAlterData> callback) {
        // The URL is assembled the same way as in fetchUserInfo, from userQueryPath, a processed
        // key and the stored uid, but the reply is parsed into UserNameAlterData for a
        // lifecycle-bound callback.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl()
                + fillQuery(userQueryPath, IStringProcessorImpl.process("", ""), BaseHttpApi.getUid())))
                .q(UserNameAlterData.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取直播数据
    public Disposable fetchLiveUrl(String streamId, final LifecycleCallback<String> callback) {

        // The stream id is the only parameter, and the live base URL is used here instead of the
        // normal one.
        return getApi(RxHttp.t(BaseHttpApi.getLiveBaseUrl() + liveDataPath))
                .a(IStringProcessorImpl.process("", ""), streamId)
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取钱包信息
    public Disposable fetchWealth(final LifecycleCallback<UserWealth> callback) {
        // No parameters are sent; walletPath and the base URL alone identify the request, and the
        // reply becomes UserWealth.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + walletPath))
                .q(UserWealth.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * This differs from fetchIntegerValue only in its path and in keeping the reply as a String.
     */
    public Disposable fetchStringValue(final ApiCallback<String> callback) {
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + stringValuePath))
                .q(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取充值记录
    public Disposable fetchWalletRecharge(Map<String, String> params, final ApiCallback<WallRechargeData> callback) {
        // The caller's map is added first, then the uid string from BaseHttpApi.getUidStr().
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + walletRechargePath))
                .c(params)
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.getUidStr())
                .q(WallRechargeData.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取我的关注/粉丝 列表
    public Disposable fetchRelation(Map<String, String> params, final LifecycleCallback<String> callback) {
        // LoginManager's user id is boxed and placed into the URL through fillQuery; the caller's
        // map is then added as parameters, and the reply stays a raw String.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl()
                + fillQuery(relationPath, IStringProcessorImpl.process("", ""), Long.valueOf(LoginManager.getUserId()))))
                .c(params)
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 提现详情
    public Disposable fetchWithdrawDetail(long wdId, final ApiCallback<WRDetail> callback) {
        // The withdrawal id goes out as a long, and the reply is parsed into WRDetail.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + withdrawDetailPath))
                .a(IStringProcessorImpl.process("", ""), wdId)
                .q(WRDetail.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 更新密码
     */
    public Disposable updatePassword(String phone, String oldPassword, String newPassword, final LifecycleCallback<String> callback) {
        // phone must not be null. When it starts with the processed prefix, exactly one character
        // is dropped, whatever that prefix's length.
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) phone = phone.substring(1);

        // Old and new passwords are sent exactly as passed; nothing here compares them.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + updatePasswordPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), oldPassword)
                .a(IStringProcessorImpl.process("", ""), newPassword)
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 资金流水
    public Disposable fetchWalletFlow(int type, int visitType, String startDate, String endDate, final ApiCallback<WalFlowV1> callback) {
        // Both dates go out as the strings the caller gives, with no parsing or checks; the uid
        // string is added last.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + walFlowPath))
                .a(IStringProcessorImpl.process("", ""), type)
                .a(IStringProcessorImpl.process("", ""), visitType)
                .a(IStringProcessorImpl.process("", ""), startDate)
                .a(IStringProcessorImpl.process("", ""), endDate)
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.getUidStr())
                .q(WalFlowV1.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //刷新用户信息
    public void refreshUserInfo() {
        //更新用户信息
        UserInfo currentUser = LoginManager.getUserInfo();
        // Nothing is sent when no user is stored. There is no callback and no returned Disposable,
        // so the caller cannot cancel this request or learn its outcome.
        if (currentUser != null) {
            getApi(RxHttp.t(BaseHttpApi.getBaseUrl()
                    + fillQuery(userQueryPath, IStringProcessorImpl.process("", ""), BaseHttpApi.getUid())))
                    .q(UserInfo.class)
                    .b0(userInfo -> {
                        // Only a non-null reply replaces the stored user info; otherwise the old
                        // info is kept.
                        if (userInfo != null) {
                            LoginManager.saveUserInfo(userInfo);
                        }
                    }, (OnError) error -> {
                        // 登录失效时退出登录
                        if (error.getErrorCode() == 112003 || error.getErrorCode() == 401) {
                            // Only these two error codes log the user out; any other failure
                            // leaves the stored user and token untouched.
                            LoginManager.logout();
                        }
                    });
        }
    }

    // 账单
    public Disposable fetchWalletSpend(Map<String, String> params, final ApiCallback<WallSpendData> callback) {
        // This uses walFlowPath, the same path as fetchWalletFlow, but takes its filters from the
        // caller's map instead of fixed arguments and parses into WallSpendData.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + walFlowPath))
                .c(params)
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.getUidStr())
                .q(WallSpendData.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * This mirrors fetchLiveStatus step for step but targets liveTypeBPath, again without the base
     * URL.
     */
    public Disposable fetchLiveField(long uid, final LifecycleCallback<String> callback) {

        return getApi(RxHttp.t(liveTypeBPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .n(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 结果与错误都不处理
    public Disposable submitVerifyCode(String phone, String signStr, String ua) {
        // Both handlers are empty, so neither success nor failure reaches the caller; the returned
        // Disposable only allows cancelling. The phone goes out as given, with no prefix stripped.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + sendSmsPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .a(IStringProcessorImpl.process("", ""), signStr)
                .a(IStringProcessorImpl.process("", ""), ua)
                .q(String.class)
                .b0(data -> {
                }, (OnError) error -> {
                });
    }

    // 获取资金流水筛选条件v1
    public Disposable fetchWalletTabs(final ApiCallback<List<WalTabList>> callback) {
        // No parameters are sent, and the reply is parsed as a list of WalTabList.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + walTabsPath))
                .r(WalTabList.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * settingsPath is used without the base URL, and the int argument is the only parameter.
     */
    public Disposable fetchStringByType(int rate, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.t(settingsPath))
                .a(IStringProcessorImpl.process("", ""), rate)
                .n(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 调试模式下把登录用户信息发给服务端
    private void sendDebugLoginInfo(String nickName, String uid) {
        // In non-debug builds the method returns at once and sends nothing.
        if (DebugUtils.isDebug) {
            // A raw Map carries the version name, nickname and uid; the nickname may be null if
            // the login reply had none.
            Map map = new HashMap<>();
            map.put(IStringProcessorImpl.process("", ""), AppUtils.getVersionName());
            map.put(IStringProcessorImpl.process("", ""), nickName);
            map.put(IStringProcessorImpl.process("", ""), uid);
            Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
            // The reply is parsed into a list of CommonBannerInfo but only logged; the
            // subscription is neither returned nor stored, so nothing can cancel it.
            getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + debugLoginPath))
                    .c(map)
                    .r(CommonBannerInfo.class)
                    .e0(SchedulersUtils.io())
                    .N(AndroidSchedulers.mainThread())
                    .b0(list -> Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", "")),
                            (OnError) error -> Log.d(IStringProcessorImpl.process("", ""),
                                    IStringProcessorImpl.process("", "") + error.getErrorMsg()));
        }
    }

    /**
     * 通过密码登录
     */
    public Disposable loginByPassword(String phone, String password, String uidList, LoginParams paramsVipLive, boolean iss,
                                      String sResourceUserId, final ApiCallback<UserInfo> sCallback) {
        // The token is cleared before anything else and is not restored, so it stays empty if the
        // login fails.
        LoginManager.setToken("");
        // Only the first character is removed, and only when phone starts with the processed
        // prefix; phone must not be null.
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        // The builder is kept in a variable so that the optional parameters below can be added to
        // it conditionally.
        RxHttp httpFormParam = getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + loginPath));
        httpFormParam.a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), password)
                .a(IStringProcessorImpl.process("", ""), sResourceUserId)
                .a(IStringProcessorImpl.process("", ""), uidList)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
        // The two extra parameters are added only when paramsVipLive is non-null and its channel
        // type equals the processed constant; both then go on together.
        if (paramsVipLive != null) {
            if (IStringProcessorImpl.process("", "").equals(paramsVipLive.getChannelType())) {
                httpFormParam.a(IStringProcessorImpl.process("", ""), paramsVipLive.getChannelType())
                        .a(IStringProcessorImpl.process("", ""), paramsVipLive.getAnchorId());
            }
        }
        // When iss is true the value 1 is added; when it is false the parameter is left off
        // entirely.
        if (iss) {
            httpFormParam.a(IStringProcessorImpl.process("", ""), 1);
        }
        // Channel and device id are added with g rather than a, and these are applied to every
        // password login.
        httpFormParam.g(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        httpFormParam.g(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId());
        return httpFormParam
                .q(UserInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> {
                    // The debug report runs before the caller's onSuccess. A null uid is replaced
                    // by a processed fallback string, while the nickname is passed on as it is.
                    sendDebugLoginInfo(data.getNickName(),
                            data.getUid() == null ? IStringProcessorImpl.process("", "") : data.getUid().toString());
                    sCallback.onSuccess(data);
                }, (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取提现账户列表
    public Disposable fetchWithdrawAccounts(int category, final ApiCallback<List<WdAccount>> sCallback) {
        // category is the only parameter, and the reply is parsed as a list of WdAccount.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + accountListPath))
                .a(IStringProcessorImpl.process("", ""), category)
                .r(WdAccount.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(result -> sCallback.onSuccess(result),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * pairInfoPath is used without the base URL, and category and providerId are both sent.
     */
    public Disposable fetchStringPair(int category, long providerId, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.t(pairInfoPath))
                .a(IStringProcessorImpl.process("", ""), category)
                .a(IStringProcessorImpl.process("", ""), providerId)
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 通过验证码登录
     */
    public Disposable loginByCode(String phone, String code, String country, String token, final ApiCallback<UserInfo> callback) {
        // Unlike the other login methods, the stored token is not cleared here; the caller's token
        // is sent under the StringChartEncrypt.tk key.
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) phone = phone.substring(1);
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + codeLoginPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), code)
                .a(IStringProcessorImpl.process("", ""), country)
                .a(StringChartEncrypt.tk, token)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .q(UserInfo.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 支付开关是否开启
    public Disposable fetchPayEnabled(final ApiCallback<Boolean> callback) {
        // No parameters are sent, and the reply is parsed as a Boolean; fetchPayStatus below reads
        // a different path.
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + payStatusPath))
                .q(Boolean.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 提現
    public Disposable submitWithdraw(int type, String account, String name, String bankAddr, String bankName, final ApiCallback<WdData> callback) {
        // The parameters are added in the order bankAddr, name, type, account, bankName, which
        // differs from the argument order, so keep the two lists matched when editing.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + wdPath))
                .a(IStringProcessorImpl.process("", ""), bankAddr)
                .a(IStringProcessorImpl.process("", ""), name)
                .a(IStringProcessorImpl.process("", ""), type)
                .a(IStringProcessorImpl.process("", ""), account)
                .a(IStringProcessorImpl.process("", ""), bankName)
                .q(WdData.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 通过手机号码登录
     */
    public Disposable loginByPhone(String phone, String code, String country, boolean iss, final ApiCallback<UserInfo> callback) {
        // The token is cleared first and stays cleared if this login fails.
        LoginManager.setToken("");
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        // loginPath is used here without getBaseUrl(), unlike loginByPassword; the optional value
        // 1 is added before the other parameters.
        RxHttp httpFormParam = getApi(RxHttp.v(loginPath));
        if (iss) {
            httpFormParam.a(IStringProcessorImpl.process("", ""), 1);
        }
        // Only the channel is added with g; unlike loginByPassword, no device id is sent.
        httpFormParam.g(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        return httpFormParam
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), code)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .a(IStringProcessorImpl.process("", ""), country)
                .q(UserInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(userInfo -> {
                    // As in loginByPassword, the debug report runs first and a null uid becomes
                    // the processed fallback string.
                    sendDebugLoginInfo(userInfo.getNickName(),
                            userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取用户信息
     */
    public Disposable fetchUserInfoCached(final ApiCallback<UserInfo> callback) {
        // This sends the same URL and uid parameter as fetchUserString but parses into UserInfo
        // for an ApiCallback.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + userInfoPath))
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.getUid())
                .q(UserInfo.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取用户信息
     */
    public Disposable fetchUserString(final LifecycleCallback<String> callback) {
        // Same request as fetchUserInfoCached; the reply stays a raw String and delivery is bound
        // to the callback's owner.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + userInfoPath))
                .a(IStringProcessorImpl.process("", ""), BaseHttpApi.getUid())
                .q(String.class)
                .d(RxLife.d(callback.getOwner()))
                .b(userInfo -> callback.onSuccess(userInfo),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取用户信息
    public Disposable fetchUserInfoToken(final LifecycleCallback<UserInfo> callback) {
        // No parameters are added; the request relies on userInfoWithTokenPath and whatever getApi
        // attaches.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + userInfoWithTokenPath))
                .q(UserInfo.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * This posts to remittancePath with the stored user id, room number, title and type; the reply
     * is kept as a String.
     */
    public Disposable submitLiveAction(String roomNum, String title, int type, final LifecycleCallback<String> callback) {
        // The user id is read from LoginManager at call time, not taken from the caller.
        long uid = LoginManager.getUserId();
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + remittancePath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .a(IStringProcessorImpl.process("", ""), roomNum)
                .a(IStringProcessorImpl.process("", ""), title)
                .a(IStringProcessorImpl.process("", ""), type)
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取用户信息
    public Disposable fetchUserInfoWithAuth(final LifecycleCallback<UserInfo> callback) {
        // No parameters are added; tokenUserInfoPath alone identifies the request.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + tokenUserInfoPath))
                .q(UserInfo.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 更新个人信息
    public Disposable updateProfile(String phone, String nickName, String displayName, String userPhoto, final ApiCallback<UserInfo> callback) {
        // Strips one leading character when the processed prefix matches; phone must not be null.
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) phone = phone.substring(1);

        // A null displayName is sent as the empty string under the StringChartEncrypt.rtk key,
        // while nickName and userPhoto are sent as given.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + updateInfoPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), nickName)
                .a(StringChartEncrypt.rtk, displayName == null ? "" : displayName)
                .a(IStringProcessorImpl.process("", ""), userPhoto)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .q(UserInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取用户Tk
     */
    public Disposable fetchUserToken(String phone, String code, String country, final ApiCallback<UserTk> callback) {
        // The token is cleared before the request, and this happens whether or not a new one comes
        // back.
        LoginManager.setToken("");
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) phone = phone.substring(1);
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + tokenPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), code)
                .a(IStringProcessorImpl.process("", ""), country)
                .q(UserTk.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 第三方登录绑定
     */
    public Disposable bindThirdAccount(String accessToken, String countryCode, String platform, final LifecycleCallback<String> callback) {

        // accessToken and countryCode are sent under processed keys, and platform under the
        // StringChartEncrypt.tk key.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + authPath))
                .a(IStringProcessorImpl.process("", ""), accessToken)
                .a(IStringProcessorImpl.process("", ""), countryCode)
                .a(StringChartEncrypt.tk, platform)
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 重置密码
     */
    public Disposable resetPassword(String phone, String code, String password, String type, final LifecycleCallback<String> callback) {

        // Unlike most phone-based calls here, the phone is not stripped. The password goes under
        // StringChartEncrypt.tk, and the device id is added last.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + resetPasswordPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), code)
                .a(StringChartEncrypt.tk, password)
                .a(IStringProcessorImpl.process("", ""), type)
                .a(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId())
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取关注结果
     */
    public Disposable fetchAttentionResult(String params, final ApiCallback<AttentionResult> callback) {
        // attentionResultPath is a String.format pattern taking params as its one argument, with
        // no base URL; the reply is parsed into AttentionResult.
        return getApi(RxHttp.u(String.format(attentionResultPath, params)))
                .q(AttentionResult.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取关注状态
     */
    public Disposable fetchAttentionStatus(String params, final ApiCallback<AttentionResult> callback) {
        // This builds the same URL as fetchByFormat from followStatusPath but parses into
        // AttentionResult for an ApiCallback.
        return getApi(RxHttp.u(String.format(followStatusPath, params)))
                .q(AttentionResult.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取关注结果
     */
    public Disposable fetchStringInfo(String params, final LifecycleCallback<String> callback) {
        // This builds the same URL as fetchAttentionResult, but the reply stays a raw String and
        // delivery is bound to the callback's owner.
        return getApi(RxHttp.u(String.format(attentionResultPath, params)))
                .q(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 用户第三方登录
     */
    public Disposable loginByThird(String api, String s, String unionid, ThirdLoginData loginData, final ApiCallback<UserInfo> callback) {
        // The token is cleared before any profile data is read, and it stays cleared if the
        // request fails.
        LoginManager.setToken("");
        String nickName = "";
        String headImgUrl = "";
        String openId = "";
        String platname = "";
        // When loginData is null, all four values remain empty strings; when it is present, its
        // getters' results are sent as returned, nulls included.
        if (loginData != null) {
            nickName = loginData.getNickName();
            headImgUrl = loginData.getHeadImg();
            openId = loginData.getOpenId();
            platname = loginData.getThirdType();
        }

        // s is added before api, so the argument order and the parameter order differ; the channel
        // is added with a here, not g as in the other logins.
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + thirdLoginWithInfoPath))
                .a(IStringProcessorImpl.process("", ""), s)
                .a(IStringProcessorImpl.process("", ""), api)
                .a(IStringProcessorImpl.process("", ""), unionid)
                .a(IStringProcessorImpl.process("", ""), nickName)
                .a(IStringProcessorImpl.process("", ""), headImgUrl)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .a(IStringProcessorImpl.process("", ""), openId)
                .a(IStringProcessorImpl.process("", ""), platname)
                .a(IStringProcessorImpl.process("", ""), AppUtils.getChannel())
                .q(UserInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(userInfo -> {
                    // The debug report runs before onSuccess, with the processed fallback string
                    // used when the uid is null.
                    sendDebugLoginInfo(userInfo.getNickName(),
                            userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 手机号注册
     */
    public Disposable registerUser(String phone, String password, String code, final ApiCallback<UserInfo> callback) {
        // One leading character is dropped when the processed prefix matches; phone must not be
        // null.
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) phone = phone.substring(1);
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + registerPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), password)
                .a(IStringProcessorImpl.process("", ""), code)
                .q(UserInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 第三方登陆信息
     */
    public Disposable fetchThirdLoginInfo(String type, String s, String unionid, final ApiCallback<ThirdLoginData> callback) {

        // thirdLoginPath is formatted with unionid, and unionid is also sent again as a separate
        // parameter alongside type and s.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + String.format(thirdLoginPath, unionid)))
                .a(IStringProcessorImpl.process("", ""), type)
                .a(IStringProcessorImpl.process("", ""), s)
                .a(IStringProcessorImpl.process("", ""), unionid)
                .q(ThirdLoginData.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    // 获取验证码
    public Disposable getAuthCode(String uiId, String mobile, String enums, ApiCallback<String> apiCallback) {
        // The prefix check drops one leading character, and the rest must be a decimal number; for
        // example, "12345" without the prefix becomes 12345L. Non-numeric text throws
        // NumberFormatException before any request is made.
        Long newUiId = Long.valueOf(uiId.startsWith(IStringProcessorImpl.process("", "")) ? uiId.substring(1) : uiId);
        // enums must also parse as an int; otherwise the exception propagates out of the method
        // and apiCallback is never called.
        int newEnums = Integer.valueOf(enums);
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + authCodePath))
                .a(IStringProcessorImpl.process("", ""), newUiId)
                .a(IStringProcessorImpl.process("", ""), newEnums)
                .a(IStringProcessorImpl.process("", ""), mobile)
                .q(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> apiCallback.onSuccess(data),
                        (OnError) error -> apiCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 关闭订单
     */
    public Disposable fetchOrderClose(String orderNo, final ApiCallback<OrderCloseEntity> callback) {
        // The order number is the only parameter, and the reply is parsed into OrderCloseEntity.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + orderClosePath))
                .a(IStringProcessorImpl.process("", ""), orderNo)
                .o(OrderCloseEntity.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取邀请信息
     */
    public Disposable fetchInvite(final ApiCallback<InviteBean> callback) {
        // The user id is read from LoginManager at call time.
        long uid = LoginManager.getUserId();
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + inviteInfoPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .q(InviteBean.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * This is built with RxHttp.w, and the order id is the only parameter; the reply is parsed
     * into OrderCloseEntity as in fetchOrderClose.
     */
    public Disposable cancelOrder(String orderId, final ApiCallback<OrderCloseEntity> callback) {
        return getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + orderCancelPath))
                .a(IStringProcessorImpl.process("", ""), orderId)
                .o(OrderCloseEntity.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 提交标签
     */
    public Disposable submitTags(List<String> tags, final LifecycleCallback<String> callback) {
        // A null list returns null without sending anything or calling the callback, so callers
        // must handle a null Disposable.
        if (tags == null) {
            return null;
        }
        // Gson writes the list as a JSON array; an empty list is still sent, as "[]".
        String body = new Gson().toJson(tags);
        // tagsPath is used without the base URL, the same way messagesPath is.
        return getApi(RxHttp.v(tagsPath))
                .A(body)
                .n(String.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取分类信息
     */
    public Disposable fetchCatalog(final LifecycleCallback<CatalogListBean> callback) {
        // No parameters are sent, and the reply is parsed into CatalogListBean.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + catalogPath))
                .q(CatalogListBean.class)
                .d(RxLife.d(callback.getOwner())) //感知生命周期
                .b(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取钱包信息
     */
    public Disposable fetchPurse(final ApiCallback<PurseData> callback) {
        // No parameters are sent, and the reply is parsed into PurseData.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + purseDataPath))
                .q(PurseData.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取充值金额列表
     */
    public Disposable fetchAmount(final ApiCallback<Amount> callback) {
        // No parameters are sent, and the reply is parsed into Amount.
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + amountPath))
                .q(Amount.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * withdrawPath is used without the base URL, and amount goes out as given, with no times-100
     * scaling as in createRecharge.
     */
    public Disposable fetchPayInfo(String id, int amount, int type, final ApiCallback<String> callback) {
        return getApi(RxHttp.t(withdrawPath))
                .a(IStringProcessorImpl.process("", ""), id)
                .a(IStringProcessorImpl.process("", ""), amount)
                .a(IStringProcessorImpl.process("", ""), type)
                .q(String.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取个人信息详情
     */
    public Disposable fetchPersonalById(String id, final ApiCallback<PersonalInfo> callback) {
        // The id is appended to personalInfoPath by string concatenation, so a null id adds the
        // text "null"; no base URL is added.
        return getApi(RxHttp.t(personalInfoPath + id))
                .q(PersonalInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(info -> callback.onSuccess(info),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 我的访客列表
     */
    public Disposable fetchVisitors(int pageIndex, int pageSize, final ApiCallback<VisitorRecord> callback) {
        // The stored user id is sent together with the caller's page index and page size.
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + visitorPath))
                .a(IStringProcessorImpl.process("", ""), userId)
                .a(IStringProcessorImpl.process("", ""), pageIndex)
                .a(IStringProcessorImpl.process("", ""), pageSize)
                .q(VisitorRecord.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 按标志获取消息信息
     */
    public Disposable fetchMessagesByFlag(Map<String, String> map, boolean flag, final ApiCallback<MessageInfo> callback) {
        // The flag only chooses the path; the map supplies every parameter in both cases.
        String url = BaseHttpApi.getBaseUrl() + (flag ? primaryMessagePath : secondaryMessagePath);
        return getApi(RxHttp.t(url))
                .c(map)
                .q(MessageInfo.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取直播详情数据api接口
     */
    public Disposable fetchLiveDetail(String sId, Long sResourceId, final LifecycleCallback<LiveDetailEntityV2> sCallback) {
        // The map is filled here so that optional entries can be left out instead of being sent
        // empty.
        Map<String, String> map = new HashMap<>();

        map.put(IStringProcessorImpl.process("", ""), sId);
        // A null sResourceId is left out; otherwise its decimal text is sent, for example 7L
        // becomes "7".
        if (sResourceId != null) map.put(IStringProcessorImpl.process("", ""), sResourceId + "");
        // The uid is added only when logged in and the stored user's uid is non-null;
        // getUserInfo() is expected to be non-null whenever isLogin() is true.
        if (LoginManager.isLogin()) {
            Long uid = LoginManager.getUserInfo().getUid();
            if (uid != null) map.put(IStringProcessorImpl.process("", ""), uid + "");
        }
        // The live base URL is used, and the built map goes out as parameters.
        return getApi(RxHttp.t(BaseHttpApi.getLiveBaseUrl() + liveDetailPath))
                .c(map)
                .q(LiveDetailEntityV2.class)
                .d(RxLife.d(sCallback.getOwner())) //感知生命周期
                .b(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * No parameters are sent, and the reply is delivered as a String.
     */
    public Disposable fetchHomeString(final ApiCallback<String> callback) {
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + homeConfigPath))
                .n(String.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取支付开关信息
     */
    public Disposable fetchPayStatus(final ApiCallback<Boolean> callback) {
        // The path comes from BaseHttpApi.APP_GET_PAY_SWITH_INFO, not from a field of this class,
        // so it differs from fetchPayEnabled's payStatusPath.
        return getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + BaseHttpApi.APP_GET_PAY_SWITH_INFO))
                .q(Boolean.class)
                .e0(SchedulersUtils.io())
                .N(AndroidSchedulers.mainThread())
                .b0(b -> callback.onSuccess(b),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * The int id is the only parameter, and the reply is parsed as a list of strings.
     */
    public Disposable fetchStringList(int sId, final ApiCallback<List<String>> sCallback) {
        return getApi(RxHttp.t(BaseHttpApi.getBaseUrl() + walletListPath))
                .a(IStringProcessorImpl.process("", ""), sId)
                .r(String.class)
                .e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(d -> sCallback.onSuccess(d),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取汇款记录
     */
    public Disposable fetchRemittance(int pageIndex, int pageSize, final LifecycleCallback<RemittanceRecord> sCallback) {
        // The stored user id is read at call time and sent with the page index and page size; the
        // reply is parsed into RemittanceRecord.
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + remittanceRecordPath))
                .a(IStringProcessorImpl.process("", ""), userId)
                .a(IStringProcessorImpl.process("", ""), pageIndex)
                .a(IStringProcessorImpl.process("", ""), pageSize)
                .q(RemittanceRecord.class)
                .d(RxLife.d(sCallback.getOwner())) //感知生命周期
                .b(data -> sCallback.onSuccess(data),
                        (OnError) error -> sCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
}
