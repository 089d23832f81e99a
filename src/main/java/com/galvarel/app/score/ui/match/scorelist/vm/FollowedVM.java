/*
 * Sends follow and unfollow requests for one match, keyed by either the logged-in user or the
 * device, and reports each outcome on a LiveDataWrap field with the match id and sport type
 * attached so observers can tell which row changed. getMatchAttention fetches the followed list
 * off the main thread and rewrites odds values, team names and cached live details in a map step.
 * That step also writes local FollowedStore rows before the list reaches attentionDataList on the
 * main thread. getMatchDataListExtends polls the live-score extension endpoint and skips
 * timer-driven calls that fall within three minutes of the last non-empty answer.
 */
package com.galvarel.app.score.ui.match.scorelist.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.match.FollowedResultBean;
import com.galvarel.app.base.baselib.data.match.MatchEventBean;
import com.galvarel.app.base.baselib.data.match.MatchOddsItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.FollowedHttpApi;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.rxjava.rxlife.RxLife;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.MatchStaticInfoCache;
import unnamed.MatchStaticInfoHelper;
import unnamed.MainThreadScheduler;
import unnamed.UrlUtils;
import unnamed.MatchListFilter;
import unnamed.MatchEventCache;
import unnamed.FollowedEntity;
import unnamed.FollowedStore;
import unnamed.ApiResponse;
import unnamed.MatchEventResult;
import unnamed.HttpCallback;
import unnamed.MatchEventParser;
import unnamed.HttpApi;
import unnamed.MatchExtendsEntity;
import unnamed.MatchExtendsCache;
import unnamed.MatchStaticInfo;
import unnamed.ObservableStream;
import unnamed.MatchExtendsResult;
import unnamed.UserManager;
import unnamed.BackgroundSchedulers;
import unnamed.MatchExtendsParser;

/**
 * Runs the follow and unfollow calls and loads the followed-match list. Results go out through the
 * LiveDataWrap fields below, and getMatchAttention also brings the local FollowedStore rows in line
 * with the server list.
 */
public class FollowedVM extends BaseViewModel {
    /**
     * Created once in the constructor and shared by every request method, including the request
     * builders in getExtendsObservable and getMatchAttention.
     */
    private FollowedHttpApi followedHttpApi;

    /**
     * Receives a FollowedResultBean after either add call succeeds; on failure the error is set
     * with matchId in the first argument.
     */
    public LiveDataWrap<FollowedResultBean> addFollowedResult;
    /**
     * Receives matchId and sportType after either cancel call succeeds, and the HTTP code, message
     * and sportType on failure.
     */
    public LiveDataWrap<Integer> cancelFollowedResult;

    /**
     * Receives the parsed extension result, or the error code and message, tagged with the
     * caller's RefreshType.
     */
    public LiveDataWrap<MatchExtendsResult> matchExtendsEntityResult;
    /**
     * Receives the followed-match list only after getMatchAttention has enriched it and updated
     * FollowedStore, tagged with the RefreshType passed in.
     */
    public LiveDataWrap<List<MatchScheduleListItemBean>> attentionDataList;

    public FollowedVM(@NonNull Application application) {
        super(application);
        this.followedHttpApi = new FollowedHttpApi();
        addFollowedResult = new LiveDataWrap<>();
        cancelFollowedResult = new LiveDataWrap<>();
        matchExtendsEntityResult = new LiveDataWrap<>();
        attentionDataList = new LiveDataWrap<>();
    }

    /**
     * 添加关注
     *
     * @param matchId   赛事id
     * @param sportType 球类 足球/篮球
     * @param deviceId  设备id
     */
    public void addFollowed4Device(int matchId, int sportType, String deviceId) {
        onScopeStart(followedHttpApi.addFollowed4Device(matchId, sportType, deviceId, new HttpCallback<ApiResponse<List<String>>>(getOwner()) {
            @Override
            public void onSuccess(ApiResponse<List<String>> response) {
                FollowedResultBean followedResultBean = new FollowedResultBean();
                // parseMatchEvent does not fail on a null data list; it falls back to an empty
                // bean. The event is cached before posting, so anything reading MatchEventCache
                // after the post already sees it.
                MatchEventBean entity = parseMatchEvent(matchId, response.getData());
                followedResultBean.matchEventBean = entity;
                followedResultBean.matchId = matchId;
                followedResultBean.sportType = sportType;

                MatchEventCache.getInstance().putEvent(matchId, entity);

                addFollowedResult.postData(followedResultBean);
            }

            @Override
            public void onFailed(int code, String message) {
                // matchId, not the HTTP code, is passed as the first argument here, unlike in the
                // cancel methods.
                addFollowedResult.setError(matchId, message, sportType);
            }
        }));
    }

    /**
     * 添加关注
     *
     * @param matchId   赛事id
     * @param sportType 球类 足球/篮球
     * @param userId    用户id
     */
    public void addFollowed4User(int matchId, int sportType, String userId) {
        // Same flow as addFollowed4Device but keyed by userId; success and failure go to the same
        // addFollowedResult field with the same contents.
        onScopeStart(followedHttpApi.addFollowed4User(matchId, sportType, userId, new HttpCallback<ApiResponse<List<String>>>(getOwner()) {
            @Override
            public void onSuccess(ApiResponse<List<String>> response) {
                FollowedResultBean followedResultBean = new FollowedResultBean();
                MatchEventBean entity = parseMatchEvent(matchId, response.getData());
                followedResultBean.matchEventBean = entity;
                followedResultBean.matchId = matchId;
                followedResultBean.sportType = sportType;

                MatchEventCache.getInstance().putEvent(matchId, entity);

                addFollowedResult.postData(followedResultBean);
            }

            @Override
            public void onFailed(int code, String message) {
                addFollowedResult.setError(matchId, message, sportType);
            }
        }));

    }

    /**
     * 取消关注
     *
     * @param matchId   赛事id
     * @param sportType 球类 足球/篮球
     */
    public void cancelFollowed4Device(int matchId, int sportType) {
        // The response body is ignored; success publishes only the matchId and sportType this call
        // was made with.
        onScopeStart(followedHttpApi.cancelFollowed4Device(matchId, sportType, new HttpCallback<ApiResponse<String>>(getOwner()) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                cancelFollowedResult.setData(matchId, sportType);
            }

            @Override
            public void onFailed(int code, String message) {
                cancelFollowedResult.setError(code, message, sportType);
            }
        }));
    }

    /**
     * 取消关注
     *
     * @param matchId   赛事id
     * @param sportType 球类 足球/篮球
     */
    public void cancelFollowed4User(int matchId, int sportType) {
        // User variant of cancelFollowed4Device with identical result handling on
        // cancelFollowedResult.
        onScopeStart(followedHttpApi.cancelFollowed4User(matchId, sportType, new HttpCallback<ApiResponse<String>>(getOwner()) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                cancelFollowedResult.setData(matchId, sportType);
            }

            @Override
            public void onFailed(int code, String message) {
                cancelFollowedResult.setError(code, message, sportType);
            }
        }));
    }

    /**
     * Builds, without subscribing, a request to the extension endpoint: params are added as given,
     * the answer is read as a list of strings on the io scheduler and turned into a
     * MatchExtendsResult by MatchExtendsParser. Nothing is sent until a caller subscribes.
     */
    protected ObservableStream<MatchExtendsResult> getExtendsObservable(Map<String, Object> params) {
        return followedHttpApi
                .getApi(UrlUtils.toRequestUrl(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_EXTENDS))
                .addAll(params)
                .asResponseList(String.class)
                .subscribeOn(BackgroundSchedulers.io())
                .map(new MatchExtendsParser());
    }

    public void getMatchAttention(int sportType, int sort, int page, RefreshType refreshType) {
        // An empty date means no date parameter is sent.
        getMatchAttention(sportType, sort, page, refreshType, "");
    }

    public void getMatchAttention(int sportType, int sort, int page, RefreshType refreshType, String date) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        map.put("sportType", String.valueOf(sportType));
        String userId;
        String deviceId;
        map.put("page", "");
        map.put("sortType", String.valueOf(sort));
        // Exactly one of userId and deviceId ends up non-empty; the device id travels under the
        // userId key. The map step tests userId to choose between the user and device rows in
        // FollowedStore and the matching clear call.
        if (UserManager.getUser() != null) {
            userId = HttpApi.getUidStr();
            map.put("userId", userId);
            deviceId = "";
        } else {
            deviceId = HttpApi.getDeviceId();
            map.put("userId", deviceId);
            userId = "";
        }
        // Everything inside map runs on the io scheduler, including the FollowedStore reads and
        // writes; only the final setData or setError call is switched to the main thread.
        onScopeStart(followedHttpApi
                .getApi(UrlUtils.toQueryUrl(HttpApi.getBaseUrl() + FollowedHttpApi.MATCH_ATTENTION))
                .addAll(map)
                .asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(BackgroundSchedulers.io())
                .map(matchScheduleListItemResponseBean -> {
                    // A null body is treated as no followed matches: the else branch clears the
                    // local rows for this account and sportType, and null is still passed to
                    // setData.
                    if (matchScheduleListItemResponseBean != null) {
                        for (int i = 0; i < matchScheduleListItemResponseBean.size(); i++) {//避免空指针，
                            // Only the _1 and _121 odds entries are rewritten, each ovalueSlash
                            // replaced in place through YaPanTransformation; a match without odds,
                            // or without either entry, is left unchanged.
                            if (matchScheduleListItemResponseBean.get(i).getOdds() != null) {
                                MatchOddsItemBean bet365_1 = matchScheduleListItemResponseBean.get(i).getOdds()._1;
                                if (bet365_1 != null) {
                                    bet365_1.ovalueSlash = YaPanTransformation.getValue(bet365_1.ovalueSlash);
                                }
                                MatchOddsItemBean bet365_121 = matchScheduleListItemResponseBean.get(i).getOdds()._121;
                                if (bet365_121 != null) {
                                    bet365_121.ovalueSlash = YaPanTransformation.getValue(bet365_121.ovalueSlash);
                                }
                            }
                        }
                        // followedEntities collects only matches with no local row yet, while the
                        // two id lists hold every match in the response, as text for syncFollowed
                        // and as integers for the static-info lookup.
                        List<FollowedEntity> followedEntities = new ArrayList<>();
                        List<String> matchIdStrList = new ArrayList<>();
                        List<Integer> matchIdList = new ArrayList<>();
                        for (MatchScheduleListItemBean attentionBean : matchScheduleListItemResponseBean) {

                            // For sportType 1 the bean cached by MatchListFilter fills penalty and
                            // incrementBean when the response lacks them; if the soft reference
                            // was cleared, get returns null and nothing is copied.
                            if (attentionBean.sportType == 1) {
                                SoftReference<MatchScheduleListItemBean> bn = MatchListFilter.getCache(attentionBean.sportType).get(attentionBean.matchId);
                                if (bn != null) {
                                    MatchScheduleListItemBean bean = bn.get();
                                    if (attentionBean.penalty == null && bean != null)
                                        attentionBean.penalty = bean.penalty;
                                    if (attentionBean.incrementBean == null && bean != null)
                                        attentionBean.incrementBean = bean.incrementBean;
                                }
                            }
                            String hostTeamFullName = attentionBean.hostTeamFullName;
                            String guestTeamFullName = attentionBean.guestTeamFullName;
                            // Full team names replace the short ones when present; an empty full
                            // name keeps the short one.
                            if (!TextUtils.isEmpty(hostTeamFullName)) {
                                attentionBean.hostTeamName = hostTeamFullName;
                            }
                            if (!TextUtils.isEmpty(guestTeamFullName)) {
                                attentionBean.guestTeamName = guestTeamFullName;
                            }

                            matchIdStrList.add(String.valueOf(attentionBean.matchId));
                            matchIdList.add(attentionBean.matchId);


                            // A row is built only when FollowedStore has none for this match,
                            // sport and account, so repeated loads do not add duplicate rows.
                            FollowedEntity entity = null;
                            if (!TextUtils.isEmpty(userId)) {
                                if (FollowedStore.findFollowed4User(attentionBean.getMatchId(), attentionBean.getSportType(), userId) == null) {
                                    entity = buildFollowed4User(attentionBean.getMatchId(), attentionBean.getSportType(), userId);
                                    followedEntities.add(entity);
                                }
                            } else {
                                if (FollowedStore.findFollowed4Device(attentionBean.getMatchId(), attentionBean.getSportType(), deviceId) == null) {
                                    entity = buildFollowed4Device(attentionBean.getMatchId(), attentionBean.getSportType(), deviceId);
                                    followedEntities.add(entity);
                                }
                            }
                            // Every returned match is marked followed, whether or not a new row
                            // was built for it.
                            attentionBean.setFocus(1);
                        }
                        // New rows are saved before syncFollowed receives the full id list for
                        // this account and sportType.
                        FollowedStore.saveAll(followedEntities);
                        FollowedStore.syncFollowed(userId, deviceId, sportType, matchIdStrList);//更新所有
                        // Static info is looked up for all ids in one call; matches with an entry
                        // get it copied in through MatchStaticInfoHelper, the rest keep the server
                        // values.
                        HashMap<Integer, MatchStaticInfo> liveTvHashMap = MatchStaticInfoCache.getStaticInfoMap(matchIdList);
                        if (liveTvHashMap != null) {
                            for (MatchScheduleListItemBean attentionBean : matchScheduleListItemResponseBean) {
                                MatchStaticInfo tvData = liveTvHashMap.get(attentionBean.matchId);
                                if (tvData != null) {
                                    MatchStaticInfoHelper.fillMatchInfo(tvData, attentionBean);
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(userId)) {
                            FollowedStore.clearFollowed4User(userId, sportType);
                        } else {
                            FollowedStore.clearFollowed4Device(deviceId, sportType);
                        }
                    }
                    return matchScheduleListItemResponseBean;
                })
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchScheduleListItemResponseBeans -> attentionDataList.setData(matchScheduleListItemResponseBeans, refreshType)
                        , throwable -> { ApiException apiException = new ApiException(throwable); attentionDataList.setError(apiException.getErrorCode(), apiException.getErrorMsg(), refreshType); }));
    }

    /**
     * Device rows keep userId empty and store ids as text, e.g. match 1001 with sport 1 becomes
     * matchId "1001" and sportType "1".
     */
    private FollowedEntity buildFollowed4Device(int matchId, int sportType, String deviceId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId("");
        entity.setDeviceId(deviceId);
        entity.setMatchId(String.valueOf(matchId));
        return entity;
    }

    /**
     * User rows mirror buildFollowed4Device with the device id left empty.
     */
    private FollowedEntity buildFollowed4User(int matchId, int sportType, String userId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId(userId);
        entity.setDeviceId("");
        entity.setMatchId(String.valueOf(matchId));
        return entity;
    }

    /**
     * 比分 扩展接口 主要用于即时比分变化部分接口的实时更新
     * {@link MatchHttpApi#MATCH_LIST_EXTENDS}
     *
     * @param params      参数
     * @param refreshType 状态
     */
    public void getMatchDataListExtends(Map<String, Object> params, RefreshType refreshType) {
        // params is written to directly, so a caller's map gains userId when the uid is positive,
        // and isFormated=1.
        if (params == null) {
            params = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            params.put("userId", HttpApi.getUid());
        }
        params.put("isFormated", 1);
        // The sport type read back from params selects which throttle timestamp in
        // MatchExtendsCache applies.
        int sportType = getSportType(params);
        if (refreshType == RefreshType.TIMER_LOADING) {
            // Timer refreshes are skipped within 180 000 ms of the last non-empty answer: with the
            // last update at t, a tick at t+120 s returns early and one at t+200 s runs. A stored
            // time of 0 never skips.
            long timeLast = MatchExtendsCache.getLastUpdateTime(sportType);
            if (System.currentTimeMillis() - timeLast < 180 * 1000 && timeLast > 0)
                return;
        }
        onScopeStart(getExtendsObservable(params)
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchEntityExtendsListItemResponseBean -> {
                    // Only a non-empty extendsMap moves the timestamp, so an empty answer lets the
                    // next tick retry; the result is published either way, null included.
                    if (matchEntityExtendsListItemResponseBean != null) {
                        HashMap<Integer, MatchExtendsEntity> map = matchEntityExtendsListItemResponseBean.extendsMap;
                        if (map != null && map.size() > 0) {
                            MatchExtendsCache.setLastUpdateTime(sportType, System.currentTimeMillis());
                        }
                    }
                    matchExtendsEntityResult.setData(matchEntityExtendsListItemResponseBean, refreshType);
                }, throwable -> { ApiException apiException = new ApiException(throwable); matchExtendsEntityResult.setError(apiException.getErrorCode(), apiException.getErrorMsg(), refreshType); }));
    }

    /**
     * Defaults to 1 when sportType is absent. The cast works only for an Integer value; a String
     * such as "1" throws, the exception is caught and printed, and 1 is returned.
     */
    protected int getSportType(Map<String, Object> params) {
        int sportType = 1;
        try {
            if (params.get("sportType") != null) {
                sportType = (int) params.get("sportType");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    /**
     * Falls back to an empty MatchEventBean when data, the parse result or its eventMap is null;
     * otherwise whatever eventMap holds for matchId is returned as is.
     */
    private MatchEventBean parseMatchEvent(int matchId, List<String> data) {
        MatchEventBean entity = new MatchEventBean();
        if (data != null) {
            MatchEventParser mapper = new MatchEventParser(data);
            MatchEventResult e = mapper.parse();
            if (e != null) {
                if (e.eventMap != null) {
                    entity = e.eventMap.get(matchId);
                }
            }
        }
        return entity;
    }
}
