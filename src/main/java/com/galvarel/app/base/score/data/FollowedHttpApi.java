/*
 * Sends follow and unfollow requests for matches to the score service, keyed by either the device
 * id or the logged-in user id, and on a response code of 200 mirrors the change in the local
 * FollowedStore before calling the callback. matchAttention fetches the followed-match list,
 * rewrites the odds values, adds missing local rows, marks every match as focused and syncs the
 * store with the returned ids. A null list clears the local store for that sport instead. The
 * other methods fetch anchor, mission, invite-link and customer-service data and hand the parsed
 * result straight to the callback. The static ...Failed helpers forward an ApiException's code and
 * message to a callback. Calls wrapped in RxLife.asOnMain are tied to the callback's scope, while
 * the two ApiCallback variants are not.
 */
package com.galvarel.app.base.score.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvarel.app.base.anchor.RandomAnchorInfo;
import com.galvarel.app.base.baselib.data.match.MatchOddsItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.data.bean.MissionAuthorBean;
import com.galvarel.app.base.common.data.bean.MissionBaseBean;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.AddFollowed4DeviceErrorConsumer;
import unnamed.AddFollowed4UserErrorConsumer;
import unnamed.AnchorHomeGuidInfo1ErrorConsumer;
import unnamed.AnchorHomeGuidInfoErrorConsumer;
import unnamed.ApiException;
import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.AddFriendInfo;
import unnamed.AuthorMissionListErrorConsumer;
import unnamed.CancelFollowed4DeviceErrorConsumer;
import unnamed.CancelFollowed4DeviceListenerErrorConsumer;
import unnamed.CancelFollowed4UserErrorConsumer;
import unnamed.DebugLog;
import unnamed.Disposable;
import unnamed.FollowedEntity;
import unnamed.FollowedStore;
import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.MatchAttentionErrorConsumer;
import unnamed.MissionAddFriendErrorConsumer;
import unnamed.MissionDataErrorConsumer;
import unnamed.MissionData;
import unnamed.MissionListErrorConsumer;
import unnamed.ObservableStream;
import unnamed.ServiceBean;
import unnamed.UrlUtils;
import unnamed.UserManager;

/**
 * 关注 接口
 * 赛事接口
 */

public class FollowedHttpApi extends HttpApi {
    /**
     * Score-service base used to build MATCH_ATTENTION; the add and cancel URLs below write out
     * the same prefix text instead of using this constant.
     */
    static final String PREFIX = StringChartEncrypt.url_qiu + "-score";
    public static final String MATCH_FOLLOWED_ADD = StringChartEncrypt.url_qiu + "-score/user/match/followed/add";
    public static final String MATCH_FOLLOWED_CANCEL = StringChartEncrypt.url_qiu + "-score/user/match/followed/cancel";
    public static final String MATCH_ATTENTION = PREFIX + "/v9/match/att";
    private static final String MISSION_URL = StringChartEncrypt.url_qiu + "-usercenter/usercheckin/checkInAndGetInfo170";
    private static final String MISSION_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/taskconfig/findList";
    private static final String MISSION_ADD_FRIEND_URL = StringChartEncrypt.url_qiu + "-news/shorturl";
    private static final String MISSION_AUTHOR_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/taskconfig/getReleaseAuthorList";
    private static final String ECHAT_URL = StringChartEncrypt.url_qiu + "-usercenter/app/config/echatUrl";
    /**
     * Unlike the other URLs, these two anchor paths are relative and are joined to ApiConfig's
     * host when the request is built.
     */
    private static final String RANDOM_ANCHOR_URL = "/v1/find/random/anchor";
    private static final String RANDOM_ANCHOR_URL1 = "/v1/find/random/realanchor";

    /**
     * Builds the local record for a follow made without login: userId is set to an empty string so
     * the row belongs to the device only, and the numbers are stored as strings, e.g. matchId 123
     * becomes "123".
     */
    private FollowedEntity buildFollowed4Device(int matchId, int sportType, String id, String leagueId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId("");
        entity.setDeviceId(id);
        entity.setLeagueId(leagueId);
        entity.setMatchId("" + matchId);
        return entity;
    }

    /**
     * Same as buildFollowed4Device, but the device id is left empty and the row is owned by the
     * user id.
     */
    private FollowedEntity buildFollowed4User(int matchId, int sportType, String userId, String leagueId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId(userId);
        entity.setDeviceId("");
        entity.setLeagueId(leagueId);
        entity.setMatchId("" + matchId);
        return entity;
    }

    /**
     * Only the user id and the match id are set on this entity; a null uid becomes an empty string
     * rather than "null".
     */
    private static FollowedEntity buildFollowedEntity(int matchId, int sportType, int state) {
        FollowedEntity entity = new FollowedEntity();
        entity.setUserId((getUid() == null ? "" : ("" + getUid())));
        entity.setMatchId("" + matchId);
        return entity;
    }


    /**
     * Builds a new map on each call, pairing each of the three match URLs with a label (match
     * follow, cancel follow, followed list).
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> urlMap = new HashMap<>();

        //赛事
        urlMap.put(FollowedHttpApi.MATCH_FOLLOWED_ADD, "赛事关注");
        urlMap.put(FollowedHttpApi.MATCH_FOLLOWED_CANCEL, "赛事关注取消");
        urlMap.put(MATCH_ATTENTION, "赛事关注列表");
        return urlMap;
    }


    /**
     * The device id is read once so that the request body and the saved local row use the same id.
     * There is no RxLife binding here, so the caller must dispose the returned Disposable itself.
     */
    public Disposable addFollowed4Device(int matchId, int sportType, String leagueId, ApiCallback<ApiResponse<List<String>>> callback) {
        String deviceId = getDeviceId();
        return buildAddObservable(deviceId, matchId, sportType)
                .subscribe(apiResponse -> {
                    // Only code 200 counts as success; any other code, or a null response, goes to
                    // onFailed without touching the local store.
                    if (apiResponse != null && apiResponse.getCode() == 200) {
                        //保存数据
                        FollowedEntity entity = buildFollowed4Device(matchId, sportType, deviceId, leagueId);
                        FollowedStore.saveFollowed4Device(entity, deviceId);
                        callback.onSuccess(apiResponse);
                    } else {
                        // When the response is null, onFailed receives -1 and an empty message;
                        // otherwise the server's code and message pass through unchanged, e.g. 500
                        // with its msg.
                        int code = -1;
                        String msg = "";
                        if (apiResponse != null) {
                            code = apiResponse.getCode();
                            msg = apiResponse.getMsg();
                        }
                        callback.onFailed(code, msg);
                    }
                }, new AddFollowed4DeviceErrorConsumer(callback));
    }

    public static void addFollowed4DeviceListenerFailed(ApiCallback callback, ApiException apiException) {
        callback.onFailed(apiException.getCode(), apiException.getMsg());
    }


    public Disposable addFollowed4User(int matchId, int sportType, String leagueId, HttpCallback<ApiResponse<List<String>>> callback) {
        // The user id goes into the same "userId" body field that the device variant fills with
        // the device id.
        String userId = loadUserId();
        return buildAddObservable(userId, matchId, sportType)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(apiResponse -> {
                    if (apiResponse != null && apiResponse.getCode() == 200) {
                        //保存数据
                        FollowedEntity entity = buildFollowed4User(matchId, sportType, userId, leagueId);
                        FollowedStore.saveFollowed4User(entity, userId);
                        callback.onSuccess(apiResponse);
                    } else {
                        int code = -1;
                        String msg = "";
                        if (apiResponse != null) {
                            code = apiResponse.getCode();
                            msg = apiResponse.getMsg();
                        }
                        callback.onFailed(code, msg);
                    }
                }, new AddFollowed4UserErrorConsumer(callback));
    }

    public static void addFollowed4UserFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }

    /**
     * Builds the follow request without subscribing to it. The token is always sent under
     * "userId", whether it is a device id or a user id, and sportType is sent as "matchType". For
     * example, ("abc", 123, 1) posts {"matchId":123,"userId":"abc","matchType":1}. A JSONException
     * is only printed, and the request is still built with the fields added so far.
     */
    public ObservableStream<ApiResponse> buildAddObservable(String token, int matchId, int sportType) {

        JSONObject object = new JSONObject();
        try {
            object.put("matchId", matchId);
            object.put("userId", token);
            object.put("matchType", sportType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(UrlUtils.postJson(MATCH_FOLLOWED_ADD))
                .setJsonBody(object.toString())
                .prepare()
                .asResponse(ApiResponse.class);
    }


    /**
     * Same body layout as buildAddObservable, posted to the cancel URL instead, so both sides
     * identify a follow by the same three values.
     */
    public ObservableStream<ApiResponse> buildCancelObservable(String token, int matchId, int sportType) {

        JSONObject object = new JSONObject();
        try {
            object.put("matchId", matchId);
            object.put("userId", token);
            object.put("matchType", sportType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(UrlUtils.postJson(MATCH_FOLLOWED_CANCEL))
                .setJsonBody(object.toString())
                .prepare()
                .asResponse(ApiResponse.class);
    }

    // 赛事关注=======================================================================================

    public Disposable cancelFollowed4Device(int matchId, int sportType, HttpCallback<ApiResponse<String>> callback) {
        // On success, the local row is deleted using the same matchId, device id and sportType
        // that were sent to the server.
        String deviceId = getDeviceId();
        return buildCancelObservable(deviceId, matchId, sportType)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(apiResponse -> {
                    if (apiResponse != null && apiResponse.getCode() == 200) {
                        //删除关注数据
                        FollowedStore.deleteFollowed4Device(matchId, deviceId, sportType);
                        callback.onSuccess(apiResponse);
                    } else {
                        int code = -1;
                        String msg = "";
                        if (apiResponse != null) {
                            code = apiResponse.getCode();
                            msg = apiResponse.getMsg();
                        }
                        callback.onFailed(code, msg);
                    }
                }, new CancelFollowed4DeviceErrorConsumer(callback));
    }

    /**
     * ApiCallback overload with the same flow, but it is not bound to a lifecycle scope, so
     * delivery is not limited to the main thread and the caller owns disposal.
     */
    public Disposable cancelFollowed4Device(int matchId, int sportType, ApiCallback<ApiResponse<String>> callback) {
        String deviceId = getDeviceId();
        return buildCancelObservable(deviceId, matchId, sportType)
                .subscribe(apiResponse -> {
                    if (apiResponse != null && apiResponse.getCode() == 200) {
                        //删除关注数据
                        FollowedStore.deleteFollowed4Device(matchId, deviceId, sportType);
                        callback.onSuccess(apiResponse);
                    } else {
                        int code = -1;
                        String msg = "";
                        if (apiResponse != null) {
                            code = apiResponse.getCode();
                            msg = apiResponse.getMsg();
                        }
                        callback.onFailed(code, msg);
                    }
                }, new CancelFollowed4DeviceListenerErrorConsumer(callback));
    }

    public static void cancelFollowed4DeviceFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }

    public static void cancelFollowed4DeviceListenerFailed(ApiCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }


    /**
     * User-keyed counterpart of cancelFollowed4Device; the local delete uses the user id taken
     * before the request.
     */
    public Disposable cancelFollowed4User(int matchId, int sportType, HttpCallback<ApiResponse<String>> callback) {
        String userId = loadUserId();
        return buildCancelObservable(userId, matchId, sportType)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(apiResponse -> {
                    if (apiResponse != null && apiResponse.getCode() == 200) {
                        //删除关注数据
                        FollowedStore.deleteFollowed4User(matchId, userId, sportType);
                        callback.onSuccess(apiResponse);
                    } else {
                        int code = -1;
                        String msg = "";
                        if (apiResponse != null) {
                            code = apiResponse.getCode();
                            msg = apiResponse.getMsg();
                        }
                        callback.onFailed(code, msg);
                    }
                }, new CancelFollowed4UserErrorConsumer(callback));
    }

    public static void cancelFollowed4UserFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }


    /**
     * GETs the random-anchor path on the configured host and passes the parsed RandomAnchorInfo
     * straight to onSuccess, with no code check as in the follow calls.
     */
    public Disposable getAnchorHomeGuidInfo(HttpCallback<RandomAnchorInfo> callback) {
        return getApi(UrlUtils.get(ApiConfig.getInstance().getHost() + RANDOM_ANCHOR_URL))
                .asObject(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(
                        randomAnchorInfo -> callback.onSuccess(randomAnchorInfo)
                        , new AnchorHomeGuidInfoErrorConsumer(callback)
                );
    }


    public static void getAnchorHomeGuidInfoFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }

    /**
     * Identical flow to getAnchorHomeGuidInfo, but against the realanchor path.
     */
    public Disposable getAnchorHomeGuidInfo1(HttpCallback<RandomAnchorInfo> callback) {
        return getApi(UrlUtils.get(ApiConfig.getInstance().getHost() + RANDOM_ANCHOR_URL1))
                .asObject(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(
                        randomAnchorInfo -> {
                            callback.onSuccess(randomAnchorInfo);
                        }
                        , new AnchorHomeGuidInfo1ErrorConsumer(callback)
                );
    }

    public static void getAnchorHomeGuidInfo1Failed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }

    /**
     * Sends userId as a request parameter and parses the body as a list of MissionAuthorBean.
     */
    public Disposable getAuthorMissionList(String userId, HttpCallback<List<MissionAuthorBean>> httpCallback) {
        return getApi(UrlUtils.get(FollowedHttpApi.MISSION_AUTHOR_LIST))
                .add("userId", userId)
                .asList(MissionAuthorBean.class)
                .as(RxLife.asOnMain(httpCallback.getScope()))
                .subscribe(bean -> httpCallback.onSuccess(bean), new AuthorMissionListErrorConsumer(httpCallback));
    }

    public static void getAuthorMissionListFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }


    /**
     * taskType and qid become path segments rather than parameters, e.g. taskType 2 and qid "x"
     * request .../shorturl/2/x.
     */
    public Disposable getMissionAddFriend(int taskType, String qid, HttpCallback<AddFriendInfo> httpCallBack) {
        return getApi(UrlUtils.get(FollowedHttpApi.MISSION_ADD_FRIEND_URL + "/" + taskType + "/" + qid))
                .asObject(AddFriendInfo.class)
                .as(RxLife.asOnMain(httpCallBack.getScope()))
                .subscribe(userRankInfo -> httpCallBack.onSuccess(userRankInfo)
                        , new MissionAddFriendErrorConsumer(httpCallBack));
    }

    public static void getMissionAddFriendFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }


    /**
     * 获取任务信息
     */
    public Disposable getMissionData(HttpCallback<MissionBaseBean> httpCallBack) {
        // Takes the user id from UserManager.getUserId rather than loadUserId as the follow calls
        // do.
        return getApi(UrlUtils.post(FollowedHttpApi.MISSION_URL))
                .add("userId", UserManager.getUserId())
                .asObject(MissionBaseBean.class)
                .as(RxLife.asOnMain(httpCallBack.getScope()))
                .subscribe(missionBaseBean -> httpCallBack.onSuccess(missionBaseBean)
                        , new MissionDataErrorConsumer(httpCallBack)
                );
    }

    public static void getMissionDataFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }


    /**
     * 获取在线客服地址
     */
    public Disposable getEchatUrl(HttpCallback<ServiceBean> httpCallBack) {
        // Handles errors inline by wrapping the throwable in an ApiException, instead of using a
        // named consumer class like the other calls.
        return getApi(UrlUtils.get(FollowedHttpApi.ECHAT_URL))
                .asObject(ServiceBean.class)
                .as(RxLife.asOnMain(httpCallBack.getScope()))
                .subscribe(bean -> httpCallBack.onSuccess(bean), throwable -> {
                    ApiException apiException = new ApiException(throwable);
                    httpCallBack.onFailed(apiException.getCode(), apiException.getMsg());
                });
    }

    /**
     * 获取任务列表
     */
    public Disposable getMissionList(int taskTypeId, HttpCallback<MissionData> httpCallBack) {
        // Posts taskTypeId as a form parameter and parses the body as a MissionData object.
        return getApi(UrlUtils.post(FollowedHttpApi.MISSION_LIST_URL))
                .add("taskTypeId", taskTypeId)
                .asObject(MissionData.class)
                .as(RxLife.asOnMain(httpCallBack.getScope()))
                .subscribe(missionData -> httpCallBack.onSuccess(missionData)
                        , new MissionListErrorConsumer(httpCallBack)
                );
    }

    public static void getMissionListFailed(HttpCallback del, ApiException thr) {
        del.onFailed(thr.getCode(), thr.getMsg());
    }

    /**
     * Returns only a Disposable: the fetched list reaches no caller, so its effect is the local
     * store update done in map and the debug log. The three arguments are sent as sportType, page
     * and sortType.
     */
    public Disposable matchAttention(int sportType, int currentPage, int followedSort) {
        HashMap<String, String> map = new HashMap();
        map.put("sportType", sportType + "");
        map.put("page", currentPage + "");
        map.put("sortType", followedSort + "");
        String userId = "";
        String deviceId = "";
        // Both branches send the id under "userId". Only the chosen id is filled and the other
        // stays "", and that empty or non-empty value later picks the user or device branch in
        // map.
        if (UserManager.isLogin()) {
            userId = loadUserId();
            map.put("userId", userId + "");
        } else {
            deviceId = getDeviceId();
            map.put("userId", deviceId + "");
        }
        // Final copies are needed because the lambdas below capture these values.
        String finalUserId = userId;
        String finalDeviceId = deviceId;
        // The timestamp tags the start, data and failure log lines of this one request so they can
        // be matched up.
        final String flag = System.currentTimeMillis() + "";

        if (DebugLog.isDebug) DebugLog.log("[" + flag + "],start: --------------------------\n");
        return getApi(UrlUtils.get(MATCH_ATTENTION))
                .addAll(map)
                .prepare()
                .asList(MatchScheduleListItemBean.class)
                .map(matchScheduleListItemBeans -> {
                    if (matchScheduleListItemBeans != null) {

                        // For each match with odds, the ovalueSlash of entries _1 and _121 is
                        // replaced by YaPanTransformation.getValue; null entries are skipped.
                        for (int i = 0; i < matchScheduleListItemBeans.size(); i++) {
                            if (matchScheduleListItemBeans.get(i).getOdds() != null) {
                                MatchOddsItemBean europeOddsItemBean = matchScheduleListItemBeans.get(i).getOdds()._1;
                                if (europeOddsItemBean != null) {
                                    europeOddsItemBean.ovalueSlash = YaPanTransformation.getValue(europeOddsItemBean.ovalueSlash);
                                }
                                MatchOddsItemBean asiaOddsItemBean = matchScheduleListItemBeans.get(i).getOdds()._121;
                                if (asiaOddsItemBean != null) {
                                    asiaOddsItemBean.ovalueSlash = YaPanTransformation.getValue(asiaOddsItemBean.ovalueSlash);
                                }
                            }

                        }
                        // newEntitys gets only matches that have no local row, so saveAll does not
                        // add duplicates. followedData gets every returned matchId as a string for
                        // syncFollowed.
                        List<FollowedEntity> newEntitys = new ArrayList<>();
                        List<String> followedData = new ArrayList<>();
                        for (MatchScheduleListItemBean subBean : matchScheduleListItemBeans) {
                            followedData.add(String.valueOf(subBean.matchId));

                                // A non-empty finalUserId means the logged-in branch was taken
                                // above; otherwise rows are looked up and built by device id.
                                if (!TextUtils.isEmpty(finalUserId)) {
                                    FollowedEntity entityDb = FollowedStore.findFollowed4User(subBean.getMatchId(), subBean.getSportType(), finalUserId);
                                    if (entityDb == null) {
                                        FollowedEntity newEntity = buildFollowed4User(subBean.getMatchId(), subBean.getSportType(), finalUserId, String.valueOf(subBean.leagueId));
                                        newEntitys.add(newEntity);
                                    }
                                } else {
                                    FollowedEntity entityDb = FollowedStore.findFollowed4Device(subBean.getMatchId(), subBean.getSportType(), finalDeviceId);
                                    if (entityDb == null) {
                                        FollowedEntity newEntity = buildFollowed4Device(subBean.getMatchId(), subBean.getSportType(), finalDeviceId, String.valueOf(subBean.leagueId));
                                        newEntitys.add(newEntity);
                                    }
                                }

                                // Every returned match is set to focus 1, because the list itself
                                // is the set of followed matches.
                                subBean.setFocus(1);
                        }
                        //保存关注数据
                        FollowedStore.saveAll(newEntitys);
                        // Receives both ids, the sport type and the full id list. An empty but
                        // non-null list still reaches here, with nothing saved and an empty id
                        // list.
                        FollowedStore.syncFollowed(finalUserId, finalDeviceId, sportType, followedData);
                    } else {
                        //保存关注数据
                        if (!TextUtils.isEmpty(finalUserId)) {
                            FollowedStore.clearFollowed4User(finalUserId, sportType);
                        } else {
                            FollowedStore.clearFollowed4Device(finalDeviceId, sportType);
                        }
                    }
                    // Returns the same list object after its odds and focus fields were changed in
                    // place.
                    return matchScheduleListItemBeans;
                })
                .subscribe(userRankInfo -> {
                            // The subscriber only logs, serialising the list with Gson when debug
                            // logging is on.
                            if (DebugLog.isDebug)
                                if (userRankInfo == null) {
                                    DebugLog.log("[" + flag + "],data: is null\n");
                                } else {
                                    DebugLog.log("[" + flag + "],data: " + new Gson().toJson(userRankInfo) + "\n");
                                }
                        }
                        , new MatchAttentionErrorConsumer(flag));
    }

    /**
     * Logs a request-failed line tagged with the start flag; the exception's code and message are
     * not used.
     */
    public static void matchAttentionFailed(String flag, ApiException e) {
        if (DebugLog.isDebug) {
            DebugLog.log("[" + flag + "],data: 请求失败 \n");
        }
    }

}
