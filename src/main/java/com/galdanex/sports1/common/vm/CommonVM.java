/*
 * Runs backend requests and publishes each outcome on its own LiveDataWrap field, which holds
 * either parsed data or an error code and message. Each request method builds an RxHttp request
 * from BaseHttpApi.getBaseUrl() plus a path, wraps it with getRxHttp in all but
 * walletCurrentAmount, and parses the body with a ResponseParser or ResponseListParser. It then
 * attaches a success Consumer and an OnError class from this package. Both write to the same
 * field, so an observer of one field sees every outcome of that call. The background scheduler is
 * given to every chain and the Android main-thread scheduler to all but postJPushRegistrationId.
 * The resulting Disposable goes to onScopeStart everywhere except postJPushRegistrationId.
 */
package com.galdanex.sports1.common.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.galdanex.sports1.baselib.constant.CommonHttpConstant;
import com.galdanex.sports1.common.api.BaseHttpApi;
import com.galdanex.sports1.common.base.BaseViewModel;
import com.galdanex.sports1.common.data.bean.CheckAuthRes;
import com.galdanex.sports1.common.data.bean.CheckRoomInfo;
import com.galdanex.sports1.common.data.bean.CommonAdv;
import com.galdanex.sports1.common.data.bean.IntegralBalance;
import com.galdanex.sports1.common.data.bean.Marquee;
import com.galdanex.sports1.common.data.bean.SensitiveInfo;
import com.galdanex.sports1.common.data.bean.TabConfigRes;
import com.galdanex.sports1.common.data.bean.ULResult;
import com.galdanex.sports1.common.data.bean.VersionInfo;
import com.galdanex.sports1.common.data.bean.WInfo;
import com.galdanex.sports1.common.livedata.LiveDataWrap;
import com.galdanex.sports1.common.utils.ErrorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonVM extends BaseViewModel {
    /**
     * 获取图文广告列表
     */
    public LiveDataWrap<List<CommonAdv>> getAdvListResult = new LiveDataWrap<>();
    /**
     * 直播聊天判断是否是敏感词
     */
    public LiveDataWrap<String> chatRiskResult = new LiveDataWrap<>();
    /**
     * walletInfoResult and getBalanceResult both come from the /wallet/currentAmount path but are
     * parsed into different types (WInfo and IntegralBalance) by separate methods, so each
     * observer gets its own shape.
     */
    public LiveDataWrap<WInfo> walletInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<IntegralBalance> getBalanceResult = new LiveDataWrap<>();
    public LiveDataWrap<CheckAuthRes> checkRealNameAuthResult = new LiveDataWrap<>();
    public LiveDataWrap<String> setPasswordResult = new LiveDataWrap<>();
    /**
     * Holds a ULResult that pairs the caller's type with the uploaded image URL, so one observer
     * can tell apart uploads made for different purposes.
     */
    public LiveDataWrap<ULResult> upPictrueResult = new LiveDataWrap<>();
    public LiveDataWrap<VersionInfo> getVersionInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<TabConfigRes> getPermissionOpenResult = new LiveDataWrap<>();
    public LiveDataWrap<List<Marquee>> getMarqueeResult = new LiveDataWrap<>();
    /**
     * Data here carries the requested room id and cover URL, which are set locally after parsing
     * and are not taken from the server.
     */
    public LiveDataWrap<CheckRoomInfo> checkLiveRoomResult = new LiveDataWrap<>();

    public CommonVM(Application application) {
        super(application);
    }

    /**
     * 检查直播间，间接发送弹幕
     */
    public void checkLiveRoom(int type, String liveRoomId, String content) {
        // Delegates to the four-argument overload with an empty coverUrl string, so the result's
        // anchor cover is set to that string.
        checkLiveRoom(type, liveRoomId, content, "");
    }

    /**
     * 检查是否实名
     */
    public void checkRealNameAuth() {
        // The empty anonymous ResponseParser subclass keeps the CheckAuthRes type argument
        // available at runtime for the parser; the same pattern is used in every request below.
        final Disposable subscribe = getRxHttp(RxHttp.t(BaseHttpApi.getBaseUrl() + "/uc/api/verify/status"))
                .p(new ResponseParser<CheckAuthRes>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<CheckAuthRes>() {
                    @Override
                    public void accept(CheckAuthRes res) throws Exception {
                        // Success and failure are both logged under the tag "checkRealNameAuth";
                        // RealNameAuthErrorHandler uses the same tag for errors.
                        Logan.w2("checkRealNameAuth", res);
                        checkRealNameAuthResult.setData(res);
                    }
                }, new RealNameAuthErrorHandler(this));
        // Passing the Disposable to BaseViewModel.onScopeStart hands the subscription to the view
        // model's base class instead of dropping it.
        onScopeStart(subscribe);

    }


    /**
     * Reports that the app was opened; the reply is only logged, and no LiveDataWrap field changes
     * on success or on failure.
     */
    public void commitAppStart() {
        final Disposable subscribe = getRxHttp(RxHttp.t(BaseHttpApi.getBaseUrl() + "/uc/api/finish/open/app"))
                .p(new ResponseParser<String>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Logan.w2("commitAppStart", s);

                    }
                }, new CommitAppStartErrorHandler());
        onScopeStart(subscribe);

    }

    public void commitMatchDetailStart() {

    }


    /**
     * Stamps the requested advCode onto every returned ad, so an observer of the single shared
     * getAdvListResult can tell which ad position a list answers.
     */
    public void getAdvList(String advCode) {
        final Disposable subscribe = getRxHttp(RxHttp.t(BaseHttpApi.getBaseUrl() + "/cms/api/adv/list"))
                .a("advPositionCode", advCode)
                .p(new ResponseListParser<CommonAdv>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<List<CommonAdv>>() {
                    @Override
                    public void accept(List<CommonAdv> list) throws Exception {
                        // A null list is published as null and skips the stamping loop; an empty
                        // list is published unchanged.
                        if (list != null) {
                            for (CommonAdv commonAdv : list
                            ) {
                                commonAdv.setAdvCode(advCode);
                            }
                        }

                        getAdvListResult.setData(list);
                    }
                }, new AdvListErrorHandler(this));
        onScopeStart(subscribe);
    }

    public void getBalance() {
        final Disposable subscribe = getRxHttp(RxHttp.u(BaseHttpApi.getBaseUrl() + "/wallet/currentAmount"))
                .p(new ResponseParser<IntegralBalance>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<IntegralBalance>() {
                    @Override
                    public void accept(IntegralBalance integralBalance) throws Exception {
                        Logan.w2("getBalance", integralBalance);
                        getBalanceResult.setData(integralBalance);
                    }
                }, new GetBalanceErrorHandler(this));
        onScopeStart(subscribe);
    }

    /**
     * Publishes the marquee list exactly as parsed, with no logging and no post-processing; errors
     * reach getMarqueeResult through MarqueeErrorHandler.
     */
    public void getMarquee() {
        final Disposable subscribe = getRxHttp(RxHttp.t(BaseHttpApi.getBaseUrl() + "/cms/api/notice/v1/lamp"))
                .p(new ResponseListParser<Marquee>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<List<Marquee>>() {
                    @Override
                    public void accept(List<Marquee> list) throws Exception {
                        getMarqueeResult.setData(list);
                    }
                }, new MarqueeErrorHandler(this));
        onScopeStart(subscribe);
    }

    /**
     * Sends the chat text as "content" and publishes the server's raw string reply on
     * chatRiskResult; the caller has to interpret that string itself.
     */
    public void getRisk(String content) {
        final Disposable subscribe = getRxHttp(RxHttp.t(BaseHttpApi.getBaseUrl() + "/cms/auth/live/chat/room/risk"))
                .a("content", content)
                .p(new ResponseParser<String>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        SensitiveInfo sensitiveInfo = new SensitiveInfo();
                        sensitiveInfo.setContent(content);
                        chatRiskResult.setData(s);
                    }
                }, new RiskErrorHandler(this));
        onScopeStart(subscribe);
    }


    /**
     * Sends the push registration id with jgType 1. The chain gets only the background scheduler,
     * and its Disposable is not passed to onScopeStart; replies and errors are only logged.
     */
    public void postJPushRegistrationId(String registrationId) {
        final Disposable subscribe = getRxHttp(RxHttp.v(BaseHttpApi.getBaseUrl() + CommonHttpConstant.JPUSH_REGISID))
                .a("registrationId", registrationId)
                .a("jgType", 1)
                .p(new ResponseParser<String>() {
                })
                .e0(SchedulersUtils.background())
                .b0(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Logan.w2("postJPushRegistrationId", s);
                    }
                }, new JPushErrorHandler());
    }

    /**
     * The file at upPath goes in the "file" part; type is never sent and is only echoed back
     * inside the ULResult.
     */
    public void upPictrue(String upPath, int type) {
        File photoFile = new File(upPath);
        final Disposable subscribe = getRxHttp(RxHttp.u(BaseHttpApi.getBaseUrl() + CommonHttpConstant.RX_UP_PICTURE))
                .f("file", photoFile)
                .a("path", "pomelo")
                .p(new ResponseParser<String>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            // optString returns an empty string when imgUrl is absent, so a
                            // missing key still yields a ULResult and only malformed JSON reaches
                            // the catch.
                            String url = new JSONObject(s).optString("imgUrl");
                            upPictrueResult.setData(new ULResult(type, url));

                        } catch (JSONException e) {
                            // A parse failure is reported on the same field with code -1, so
                            // observers handle it the same way as a request error.
                            upPictrueResult.setError(-1, ErrorUtil.getErrorMsg(""));
                        }

                    }

                }, new UpPictureErrorHandler(this));
        onScopeStart(subscribe);
    }

    /**
     * Unlike the other requests, this one is built straight from RxHttp without getRxHttp, so
     * whatever getRxHttp adds is not applied here.
     */
    public void walletCurrentAmount() {
        final Disposable subscribe = RxHttp.v(BaseHttpApi.getBaseUrl() + "/wallet/currentAmount")
                .p(new ResponseParser<WInfo>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<WInfo>() {
                    @Override
                    public void accept(WInfo wInfo) throws Exception {
                        walletInfoResult.setData(wInfo);

                    }
                }, new WalletAmountErrorHandler(this));
        onScopeStart(subscribe);
    }

    /**
     * 检查是否可以发送弹幕
     */
    public void checkLiveRoom(int type, String liveRoomId, String content, String coverUrl) {
        // Only type, liveRoomId and content are sent; coverUrl stays local and is attached to the
        // parsed result below.
        final Disposable subscribe = getRxHttp(RxHttp.v(BaseHttpApi.getBaseUrl() + "/live/auth/chat/v4/filter"))
                .a("type", type)
                .a("liveRoomId", liveRoomId)
                .a("content", content)
                .p(new ResponseParser<CheckRoomInfo>() {
                })
                .e0(SchedulersUtils.background())
                .N(AndroidSchedulers.mainThread())
                .b0(new Consumer<CheckRoomInfo>() {
                    @Override
                    public void accept(CheckRoomInfo checkRoomInfo) throws Exception {
                        if (checkRoomInfo != null) {
                            // Overwrites the live id with the id this call requested, so the value
                            // observers read always matches the request, whatever the server
                            // returned.
                            checkRoomInfo.setLiveId(liveRoomId);//app的直播间id
                            checkRoomInfo.setAnchorCoverUrl(coverUrl);
                        }

                        // A null CheckRoomInfo is still published as data, so observers must
                        // handle null on the success path.
                        checkLiveRoomResult.setData(checkRoomInfo);
                    }
                }, new CheckLiveRoomErrorHandler(this));
        onScopeStart(subscribe);
    }
}
