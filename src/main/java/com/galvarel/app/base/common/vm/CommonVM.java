/*
 * Sends the app's shared HTTP requests and reports each outcome through a public LiveDataWrap
 * field, one field per request kind. Each public method builds a request from HttpApi.getBaseUrl()
 * plus a path, parses the response with a type token, runs the call on BackgroundSchedulers and,
 * for all calls except the push registration, delivers the result on MainThreadScheduler. A
 * success goes to the field's setData; a failure is wrapped in ApiException and its code and
 * message go to setError. Calls return at once, so callers observe the fields instead of using a
 * return value. Every request except the push registration is handed to onScopeStart.
 */
package com.galvarel.app.base.common.vm;

import android.app.Application;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.CheckAuthRes;
import com.galvarel.app.base.common.data.bean.CheckRoomInfo;
import com.galvarel.app.base.common.data.bean.CommonAdv;
import com.galvarel.app.base.common.data.bean.IntegralBalance;
import com.galvarel.app.base.common.data.bean.Marquee;
import com.galvarel.app.base.common.data.bean.SensitiveInfo;
import com.galvarel.app.base.common.data.bean.TabConfigRes;
import com.galvarel.app.base.common.data.bean.UploadResult;
import com.galvarel.app.base.common.data.bean.VersionInfo;
import com.galvarel.app.base.common.data.bean.WalletInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiException;
import unnamed.ApiPaths;
import unnamed.BackgroundSchedulers;
import unnamed.ErrorMessageFormatter;
import unnamed.HttpApi;
import unnamed.ItemTypeToken;
import unnamed.ListTypeToken;
import unnamed.MainThreadScheduler;
import unnamed.UrlUtils;

public class CommonVM extends BaseViewModel {

    /**
     * Each field is shared by every call of its method, so an observer sees the latest outcome of
     * any of those calls, whether data or an error code and message.
     */
    public LiveDataWrap<List<CommonAdv>> getAdvListResult = new LiveDataWrap<>();
    public LiveDataWrap<String> chatRiskResult = new LiveDataWrap<>();
    public LiveDataWrap<WalletInfo> walletInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<IntegralBalance> getBalanceResult = new LiveDataWrap<>();
    public LiveDataWrap<CheckAuthRes> checkRealNameAuthResult = new LiveDataWrap<>();
    public LiveDataWrap<String> setPasswordResult = new LiveDataWrap<>();
    public LiveDataWrap<UploadResult> upLoadPictrueResult = new LiveDataWrap<>();
    public LiveDataWrap<VersionInfo> getVersionInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<TabConfigRes> getPermissionOpenResult = new LiveDataWrap<>();
    public LiveDataWrap<List<Marquee>> getMarqueeResult = new LiveDataWrap<>();
    public LiveDataWrap<CheckRoomInfo> checkLiveRoomResult = new LiveDataWrap<>();

    public CommonVM(Application application) {
        super(application);
    }

    /**
     * Passes an empty avatar to the four-argument overload.
     */
    public void checkLiveRoom(int type, String liveId, String content) {
        checkLiveRoom(type, liveId, content, "");
    }

    public void checkLiveRoom(int type, String liveId, String content, String avatar) {
        // The body carries type, liveRoomId and content; avatar is not sent and is only copied
        // onto the parsed result.
        onScopeStart(getRxHttp(UrlUtils.postBody(HttpApi.getBaseUrl() + "/live/auth/chat/v4/filter"))
                .add("type", type)
                .add("liveRoomId", liveId)
                .add("content", content)
                .asType(new ItemTypeToken<CheckRoomInfo>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(checkRoomInfo -> {
                    // A null result skips the stamping but is still published through setData, so
                    // observers of checkLiveRoomResult must accept null data.
                    if (checkRoomInfo != null) {
                        checkRoomInfo.setLiveId(liveId);
                        checkRoomInfo.setAnchorCoverUrl(avatar);
                    }
                    // liveId and avatar are set before publishing so observers get them together
                    // with the server response.
                    checkLiveRoomResult.setData(checkRoomInfo);
                }, error -> checkLiveRoomFailed(new ApiException(error))));
    }

    /**
     * Forwards the code and message taken from the ApiException built from the raw error.
     */
    private void checkLiveRoomFailed(ApiException throwable) {
        checkLiveRoomResult.setError(throwable.getCode(), throwable.getMessage());
    }

    public void checkRealNameAuth() {
        // A GET with no parameters, so the result depends only on the request context that
        // getRxHttp supplies.
        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + "/uc/api/verify/status"))
                .asType(new ItemTypeToken<CheckAuthRes>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(checkAuthRes -> {
                    // Logs the parsed result before it is published.
                    Logan.w2("checkRealNameAuth", checkAuthRes);
                    checkRealNameAuthResult.setData(checkAuthRes);
                }, error -> checkRealNameAuthFailed(new ApiException(error))));
    }

    private void checkRealNameAuthFailed(ApiException throwable) {
        Logan.w2("checkRealNameAuth", throwable);
        checkRealNameAuthResult.setError(throwable.getCode(), throwable.getMessage());
    }

    public void commitAppStart() {
        // The response is only logged, and no field receives it, so a caller gets no notice of
        // success or failure.
        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + "/uc/api/finish/open/app"))
                .asType(new ItemTypeToken<String>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> Logan.w2("commitAppStart", s), error -> logCommitAppStartError(new ApiException(error))));
    }

    /**
     * Static because it uses no instance state, only logging.
     */
    private static void logCommitAppStartError(ApiException throwable) {
        Logan.w2("commitAppStart", throwable);
    }

    /**
     * The body is empty, so calling this sends nothing and changes no field.
     */
    public void commitMatchDetailStart() {

    }


    public void getAdvList(String advCode) {
        // A GET whose only query parameter is advPositionCode.
        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + "/cms/api/adv/list"))
                .add("advPositionCode", advCode)
                .asType(new ListTypeToken<CommonAdv>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(commonAdvList -> {
                    // Because all calls share getAdvListResult, stamping each ad with the
                    // requested code lets an observer tell which position a list came from; for
                    // example, calls for codes A and B each deliver a list whose items carry their
                    // own code.
                    if (commonAdvList!= null) {
                        for (CommonAdv adv : commonAdvList) {
                            adv.setAdvCode(advCode);
                        }
                    }
                    getAdvListResult.setData(commonAdvList);
                }, error -> getAdvListFailed(new ApiException(error))));

    }

    private void getAdvListFailed(ApiException throwable) {
        getAdvListResult.setError(throwable.getCode(), throwable.getMessage());
    }

    /**
     * 检测直播间聊天内容风险
     */
    public void getRisk(String content) {
        // A GET with the chat text as the content parameter; the raw string response is published
        // to chatRiskResult.
        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + "/cms/auth/live/chat/room/risk"))
                .add("content", content)
                .asType(new ItemTypeToken<String>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> {
                    SensitiveInfo info = new SensitiveInfo();
                    info.setContent(content);
                    chatRiskResult.setData(s);
                }, error -> getRiskFailed(new ApiException(error))));
    }

    private void getRiskFailed(ApiException throwable) {
        chatRiskResult.setError(throwable.getCode(), throwable.getMessage());
    }

    public void walletCurrentAmount() {
        // Posts to /wallet/currentAmount and publishes the parsed WalletInfo; getBalance posts to
        // the same path but parses the response as IntegralBalance and uses a different field.
        onScopeStart(UrlUtils.postBody(HttpApi.getBaseUrl() + "/wallet/currentAmount")
                .asType(new ItemTypeToken<WalletInfo>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(walletInfo -> walletInfoResult.setData(walletInfo), error -> walletCurrentAmountFailed(new ApiException(error))));
    }

    private void walletCurrentAmountFailed(ApiException throwable) {
        walletInfoResult.setError(throwable.getCode(), throwable.getMessage());
    }

    /**
     * 获取积分余额
     */
    public void getBalance() {
        // Uses UrlUtils.post rather than postBody, and the result is logged before it is
        // published.
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() + "/wallet/currentAmount"))
                .asType(new ItemTypeToken<IntegralBalance>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(result -> {
                    Logan.w2("getBalance", result);
                    getBalanceResult.setData(result);
                }, error -> getBalanceFailed(new ApiException(error))));
    }

    /**
     * Logs the error before publishing its code and message.
     */
    private void getBalanceFailed(ApiException throwable) {
        Logan.w2("getBalance", throwable);
        getBalanceResult.setError(throwable.getCode(), throwable.getMessage());
    }

    /**
     * 上传到文件服务器
     */
    public void upLoadPictrue(String filePath, int index) {
        // The File is built from the path without checking that it exists.
        File file = new File(filePath);
        // A post carrying the file under the part name file plus a fixed path parameter.
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() + "/oss/file/upload"))
                .addFile("file", file)
                .add("path", "pomelo")
                .asType(new ItemTypeToken<String>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> {
                    // The response string is parsed as a JSON object and imgUrl is read with
                    // optString, so a missing key does not throw; the index is returned in
                    // UploadResult so that when several uploads share upLoadPictrueResult, for
                    // example indexes 0, 1 and 2, each result can be matched to its slot whatever
                    // order they arrive in.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String url = jsonObject.optString("imgUrl");
                        upLoadPictrueResult.setData(new UploadResult(index, url));
                    } catch (JSONException e) {
                        // A response that is not a valid JSON object is reported with code -1, and
                        // no index is attached to this error.
                        upLoadPictrueResult.setError(-1, ErrorMessageFormatter.format(""));
                    }
                }, error -> upLoadPictrueFailed(new ApiException(error))));
    }

    private void upLoadPictrueFailed(ApiException throwable) {
        upLoadPictrueResult.setError(throwable.getCode(), throwable.getMessage());
    }

    /**
     * 跑马灯
     */
    public void getMarquee() {
        // A GET with no parameters whose list response goes to getMarqueeResult unchanged.
        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + "/cms/api/notice/v1/lamp"))
                .asType(new ListTypeToken<Marquee>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(marquees -> getMarqueeResult.setData(marquees), error -> getMarqueeFailed(new ApiException(error))));
    }

    private void getMarqueeFailed(ApiException throwable) {
        getMarqueeResult.setError(throwable.getCode(), throwable.getMessage());
    }

    /**
     * 上传极光推送的 registrationId
     */
    public void postJPushRegistrationId(String id) {
        // This request is not passed to onScopeStart and has no observeOn, so its callbacks run on
        // the background scheduler and its outcome is only logged.
        getRxHttp(UrlUtils.postBody(HttpApi.getBaseUrl() + ApiPaths.JPUSH_REGISTRATION_ID))
                .add("registrationId", id)
                .add("jgType", 1)
                .asType(new ItemTypeToken<String>() {})
                .subscribeOn(BackgroundSchedulers.get())
                .subscribe(s -> Logan.w2("postJPushRegistrationId", s), error -> logPostJPushRegistrationIdError(new ApiException(error)));
    }

    /**
     * Static because it only logs and reads no instance state.
     */
    private static void logPostJPushRegistrationIdError(ApiException throwable) {
        Logan.w2("postJPushRegistrationId", throwable);
    }
}
