/*
 * Defines the live part's endpoint paths and one method per request, each joining a path to the
 * live base URL. The private helpers get, list, post and page wrap the inherited request methods;
 * the other methods build a request with getApi and pass it to deliver together with the callback.
 * Every request method hands back its Disposable so the caller can cancel it. Two static caches
 * are shared by all instances: the last gift list, written by loadConfig and getGifts, and
 * live-room details keyed by anchor id, user id and room type, which the clear and refresh methods
 * empty. Many public methods forward to another one unchanged.
 */
package unnamed;

import com.galvarel.app.base.anchor.AnchorHotInfo;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.RandomAnchorInfo;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.RegisterMoneyActivities;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.live.ChatUserInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.GiftPointLive;
import com.galvarel.app.base.baselib.data.live.GiftPointMatch;
import com.galvarel.app.base.baselib.data.live.HornBean;
import com.galvarel.app.base.baselib.data.live.NoticeBean;
import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.base.baselib.data.live.data.LiveAboutVideo;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorAppointment;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorDetailEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotNum;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorPublish;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorVipSeat;
import com.galvarel.app.base.baselib.data.live.data.entity.AttentionEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.Audience;
import com.galvarel.app.base.baselib.data.live.data.entity.BetBalance;
import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.BetResultGiftData;
import com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivities;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveAd;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBoxGroup;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.base.baselib.data.live.data.entity.NextNoticeMatch;
import com.galvarel.app.base.baselib.data.live.data.entity.NotificationCount;
import com.galvarel.app.base.baselib.data.live.data.entity.NotificationEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.VipConfig;
import com.galvarel.app.base.baselib.data.live.data.itemdata.LoginGift;
import com.galvarel.app.base.baselib.data.live.data.itemdata.TheHornItem;
import com.galvarel.app.base.baselib.data.live.data.response.HotMatchResponse;
import com.galvarel.app.base.baselib.data.match.BarrageList;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.galvarel.app.base.score.data.FileDataBean;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rxhttp.wrapper.parse.ResponseParser;

/** The live-stream requests (on HttpApi.getLiveBaseUrl()). */
public class LiveHttpApi extends HttpApi {

    /**
     * A different path from MATCH_INFO_PATH below; the two constants are not interchangeable.
     */
    public static final String MATCH_TRACE_URL = "/anonymous/v1/match/trace";
    public static final String MATCH_INFO_PATH = "/anonymous/v1/match/info";
    public static final String PACKS_URL = "/auth/v1/packs";
    /**
     * Holds the same string as PACKS_URL, so either name reaches the same endpoint.
     */
    public static final String PACKS_PATH = PACKS_URL;
    public static final String DANMU_URL = "/auth/v1/danmu/send";
    /**
     * Holds the same string as DANMU_URL.
     */
    public static final String SEND_DANMU_PATH = DANMU_URL;
    /** The user's card; "{userId}" is filled in by the caller. */
    public static final String USER_INFO_URL = "/anonymous/v1/user/info/{userId}";
    /**
     * Still contains the "{userId}" placeholder, which must be replaced before a request is made.
     */
    public static final String USER_INFO_PATH = USER_INFO_URL;

    // the LIVE tab
    public static final String ANCHOR_RECOMMEND = "/anonymous/v1/anchor/recommend";
    /**
     * Read through page(), so the answer is a ResponseListBean of anchors with counts, not a bare
     * list.
     */
    public static final String ANCHOR_LIST = "/anonymous/v1/anchor/list";
    public static final String ANCHOR_HOT_LIVES = "/anonymous/v1/anchor/hot/lives";
    public static final String ANCHOR_MATCH = "/anonymous/v1/anchor/match";
    public static final String ANCHOR_HOME = "/anonymous/v1/anchor/home";
    public static final String ANCHOR_GROUPS = "/anonymous/v1/anchor/groups";
    public static final String ANCHOR_RANDOM = "/anonymous/v1/anchor/random";
    /**
     * Three hot-match paths with different answers: HOT_MATCH_LIST gives a list of AnchorHotMatch,
     * HOT_MATCHES a list for one match type, and HOT_MATCH a single HotMatchResponse.
     */
    public static final String HOT_MATCH_LIST = "/anonymous/v1/hot/match/list";
    public static final String HOT_MATCHES = "/anonymous/v1/hot/matches";
    public static final String HOT_MATCH = "/anonymous/v1/hot/match";
    public static final String BANNER_LIST = "/anonymous/v1/banner/list";
    public static final String HOT_SEARCH = "/anonymous/v1/search/hot";
    /**
     * The list and unread requests send the stored user id; NOTIFICATION_READ sends only the
     * comma-joined ids.
     */
    public static final String NOTIFICATIONS = "/auth/v1/notification/list";
    public static final String NOTIFICATION_UNREAD = "/auth/v1/notification/unread";
    public static final String NOTIFICATION_READ = "/auth/v1/notification/read";
    public static final String REGISTER_MONEY = "/anonymous/v1/activity/register/money";
    /**
     * Requested both without parameters by getLoginGifts and with a link by getLoginGiftList.
     */
    public static final String LOGIN_GIFTS = "/anonymous/v1/activity/login/gifts";
    public static final String LOGIN_GIFT_RECEIVE = "/auth/v1/activity/login/gift/receive";
    public static final String ACTIVITIES = "/anonymous/v1/activity/list";
    public static final String INVITE_LIST = "/auth/v1/activity/invite/list";
    public static final String INVITE_RECEIVE = "/auth/v1/activity/invite/receive";
    public static final String SEARCH = "/anonymous/v1/search";
    // the live room
    public static final String LIVE_DETAIL = "/anonymous/v1/live/detail";
    public static final String ANCHOR_DETAIL = "/anonymous/v1/anchor/detail";
    /**
     * A post here answers with the room's detail as LiveDetailEntityV3, not the V4 type that
     * LIVE_DETAIL gives.
     */
    public static final String PLAY_RECORD = "/anonymous/v1/live/play/record";
    public static final String ONLINE_COUNT = "/anonymous/v1/live/online/count";
    public static final String ONLINE_TIME = "/auth/v1/live/online/time";
    public static final String ROOM_HOT = "/anonymous/v1/live/hot";
    public static final String LIVE_AD = "/anonymous/v1/live/ad";
    public static final String LIVE_NOTICE = "/anonymous/v1/live/notice";
    public static final String NEXT_NOTICE_MATCH = "/anonymous/v1/live/next/match";
    public static final String ABOUT_VIDEOS = "/anonymous/v1/live/about/videos";
    public static final String AUDIENCE_LIST = "/anonymous/v1/live/audience";
    public static final String PRIVATE_CHAT_SWITCH = "/anonymous/v1/live/private/chat/switch";
    /**
     * Carries "/live" in the path, unlike MATCH_INFO_PATH. getMatchInfo uses this one.
     */
    public static final String MATCH_INFO = "/anonymous/v1/live/match/info";
    /**
     * Both FOLLOW and UNFOLLOW requests add the stored user id next to the anchor id.
     */
    public static final String FOLLOW = "/auth/v1/anchor/follow";
    public static final String UNFOLLOW = "/auth/v1/anchor/unfollow";
    public static final String ATTENTION_LIST = "/auth/v1/anchor/follows";
    /**
     * Shared by postAppointmentAdd and postAppointment; only the latter also sends an anchorId.
     */
    public static final String APPOINTMENT_ADD = "/auth/v1/appointment/add";
    public static final String APPOINTMENT_CANCEL = "/auth/v1/appointment/cancel";
    public static final String APPOINTMENTS = "/anonymous/v1/appointment/list";
    public static final String MY_APPOINTMENTS = "/auth/v1/appointment/mine";
    public static final String ANCHOR_APPLY_RESULT = "/auth/v1/anchor/apply/result";
    public static final String ANCHOR_PUBLISH = "/auth/v1/anchor/publish";
    /**
     * Joined to getUploadBaseUrl rather than the live base URL.
     */
    public static final String UPLOAD_FILE = "/auth/v1/file/upload";
    // chat, gifts and props
    public static final String GIFTS = "/anonymous/v1/gift/list";
    public static final String SEND_GIFT = "/auth/v1/gift/send";
    /**
     * Used for a match's chat; SEND_GIFT serves a live room. The two sendGift overloads choose
     * between them by their parameters.
     */
    public static final String SEND_MATCH_GIFT = "/auth/v1/gift/match/send";
    public static final String CHAT_COLORS = "/anonymous/v1/chat/colors";
    public static final String BARRAGE_LIST = "/anonymous/v1/chat/barrage";
    public static final String CHAT_USER_INFO = "/anonymous/v1/chat/user/info";
    public static final String USER_IDENTITY = "/anonymous/v1/chat/user/identity";
    public static final String CHAT_OPERATE = "/auth/v1/chat/operate";
    public static final String CHAT_BLOCK = "/auth/v1/chat/block";
    public static final String CHAT_DELETE = "/auth/v1/chat/delete";
    public static final String SPECIAL_DANMU = "/auth/v1/danmu/special";
    public static final String USER_PROP = "/auth/v1/prop/use";
    public static final String CANCEL_PROP = "/auth/v1/prop/cancel";
    public static final String HORN_INFO = "/anonymous/v1/horn/info";
    public static final String HORN_LIST = "/anonymous/v1/horn/list";
    /**
     * Answers with a list of HornBean rather than a status string.
     */
    public static final String HORN_SEND = "/auth/v1/horn/send";
    public static final String USER_WEALTH = "/auth/v1/user/wealth";
    // rank, VIP, bets, lucky packs and boxes
    public static final String ANCHOR_RANK = "/anonymous/v1/rank/anchor";
    public static final String FANS_RANK = "/anonymous/v1/rank/fans";
    /**
     * CONTRIBUTION, CONTRIBUTION_WEEK and LIVE_CONTRIBUTION each answer a list of
     * AnchorContribution for one anchor id.
     */
    public static final String CONTRIBUTION = "/anonymous/v1/rank/contribution";
    public static final String CONTRIBUTION_WEEK = "/anonymous/v1/rank/contribution/week";
    public static final String LIVE_CONTRIBUTION = "/anonymous/v1/rank/contribution/live";
    public static final String VIP_CONFIG = "/anonymous/v1/vip/config";
    /**
     * Answers with the same VipConfig type as VIP_CONFIG, filled for the stored user id.
     */
    public static final String USER_VIP = "/auth/v1/vip/user";
    public static final String VIP_OPEN = "/auth/v1/vip/open";
    public static final String VIP_SEATS = "/anonymous/v1/vip/seats";
    /**
     * Queried with both a room id and a match id.
     */
    public static final String BET_LIST = "/anonymous/v1/bet/list";
    public static final String BET_BALANCE = "/auth/v1/bet/balance";
    public static final String BET_COMMIT = "/auth/v1/bet/commit";
    public static final String BET_RESULT = "/auth/v1/bet/result";
    public static final String LUCKY_PKG_LIST = "/anonymous/v1/lucky/pkg/list";
    public static final String LUCKY_PKG_SEND = "/auth/v1/lucky/pkg/send";
    public static final String LUCKY_PKG_JOIN = "/auth/v1/lucky/pkg/join";
    /**
     * The box list, open and time requests all take the user id from the caller instead of
     * loadUserId.
     */
    public static final String LUCKY_BOX_LIST = "/auth/v1/lucky/box/list";
    public static final String LUCKY_BOX_OPEN = "/auth/v1/lucky/box/open";
    public static final String LUCKY_BOX_TIME = "/auth/v1/lucky/box/time";

    /** The sport of the match whose live rooms are shown. */
    public static int currentSportId;
    /** The live list's mode, as the last screen set it. */
    public static int mode;

    /** The gift list as the last load gave it. */
    private static volatile List<Gift> cachedGifts;
    /** The live rooms' details already loaded, by the id asked for. */
    private static final Map<String, LiveDetailEntityV4> liveDetailCache = new ConcurrentHashMap<>();

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        // Builds a new map on each call. Only 13 paths get a label, so looking up any other path,
        // MATCH_INFO included, gives null.
        HashMap<String, String> map = new HashMap<>();
        map.put(MATCH_TRACE_URL, "比赛动画");
        map.put(MATCH_INFO_PATH, "比赛信息");
        map.put(PACKS_URL, "背包");
        map.put(DANMU_URL, "发送弹幕");
        map.put(USER_INFO_URL, "用户信息");
        map.put(ANCHOR_RECOMMEND, "推荐主播");
        map.put(ANCHOR_LIST, "主播列表");
        map.put(ANCHOR_MATCH, "赛事主播");
        map.put(BANNER_LIST, "直播广告");
        map.put(LIVE_DETAIL, "直播间详情");
        map.put(GIFTS, "礼物列表");
        map.put(FOLLOW, "关注主播");
        map.put(UNFOLLOW, "取消关注");
        return map;
    }

    /**
     * Arguments alternate key and value: params("a", 1, "b", 2) gives {a=1, b=2}. A trailing odd
     * argument is dropped because i + 1 must stay in range. A key that is not a String throws
     * ClassCastException, a repeated key keeps its later value, and null values are stored as
     * entries.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Prefixes the live base URL. The requests without arguments pass null as params here.
     */
    private <T> Disposable get(String path, Map<String, ?> params, Class<T> type, ApiCallback<T> callback) {
        return getRequest(getLiveBaseUrl() + path, params, type, callback);
    }

    /**
     * Like get, but the callback receives a List of the given type.
     */
    private <T> Disposable list(String path, Map<String, ?> params, Class<T> type, ApiCallback<List<T>> callback) {
        return getRequestList(getLiveBaseUrl() + path, params, type, callback);
    }

    /**
     * Posts the params to the live base URL plus the path.
     */
    private <T> Disposable post(String path, Map<String, ?> params, Class<T> type, ApiCallback<T> callback) {
        return postRequest(getLiveBaseUrl() + path, params, type, callback);
    }

    /** A page of a list: its items and counts. */
    private <T> Disposable page(String path, Map<String, ?> params, Class<T> item, ApiCallback<ResponseListBean<T>> callback) {
        // Builds ResponseListBean<item> at runtime, because a class literal alone loses the type
        // argument that the parser needs to read the items.
        Type type = TypeToken.getParameterized(ResponseListBean.class, item).getType();
        // Builds the request itself rather than through an inherited helper, so it can parse with
        // the generic type above. The caller's params go in unchanged.
        return deliver(getApi(UrlUtils.get(getLiveBaseUrl() + path)).addAll(params)
                .asParser(new ResponseParser<ResponseListBean<T>>(type)), callback);
    }

    // ---- the LIVE tab

    /** The recommended (hot) anchors, a page. */
    public Disposable getRecommendAnchors(Map<String, String> params, ApiCallback<ResponseListBean<AnchorInfo>> callback) {
        // getRecommendAnchors and getAnchorList share the item type and differ only in path.
        return page(ANCHOR_RECOMMEND, params, AnchorInfo.class, callback);
    }

    /** The anchors live now, a page (of one tournament when params hold tournamentId). */
    public Disposable getAnchorList(Map<String, String> params, ApiCallback<ResponseListBean<AnchorInfo>> callback) {
        return page(ANCHOR_LIST, params, AnchorInfo.class, callback);
    }

    /** The hot matches with their anchors (of one tournament, or all when it is empty). */
    public Disposable getHotAnchorLives(String tournamentId, ApiCallback<AnchorHotInfo> callback) {
        // A null tournamentId still goes into the map as a null value.
        return get(ANCHOR_HOT_LIVES, params("tournamentId", tournamentId), AnchorHotInfo.class, callback);
    }

    /** The anchors of a list type (0 match, 1 football, 2 basketball, 3 girls, 7 e-sports ...). */
    public Disposable getMatchAnchors(String liveType, ApiCallback<List<AnchorInfo>> callback) {
        // liveType is passed as the caller's string, not converted to a number.
        return list(ANCHOR_MATCH, params("liveType", liveType), AnchorInfo.class, callback);
    }

    /** The home's anchor sections (rookies, hot anchors, each sport's matches). */
    public Disposable getHomeAnchor(ApiCallback<Anchor> callback) {
        return get(ANCHOR_HOME, null, Anchor.class, callback);
    }

    /** The LIVE tab's groups (its tabs). */
    public Disposable getAnchorGroups(ApiCallback<List<AnchorGroup>> callback) {
        return list(ANCHOR_GROUPS, null, AnchorGroup.class, callback);
    }

    public Disposable getRandomAnchor(ApiCallback<RandomAnchorInfo> callback) {
        return get(ANCHOR_RANDOM, null, RandomAnchorInfo.class, callback);
    }

    public Disposable getHotMatchList(ApiCallback<List<AnchorHotMatch>> callback) {
        return list(HOT_MATCH_LIST, null, AnchorHotMatch.class, callback);
    }

    /** The hot matches of a sport (the match type of the list). */
    public Disposable getHotMatches(int matchType, ApiCallback<List<HotMatchEntity>> callback) {
        // matchType goes in boxed as an Integer, since params takes Objects.
        return list(HOT_MATCHES, params("matchType", matchType), HotMatchEntity.class, callback);
    }

    public Disposable getHotMatch(ApiCallback<HotMatchResponse> callback) {
        return get(HOT_MATCH, null, HotMatchResponse.class, callback);
    }

    /** The banners of a live position ("7" the LIVE tab). */
    public Disposable getBannerList(String type, ApiCallback<List<CommonBannerInfo>> callback) {
        return list(BANNER_LIST, params("type", type), CommonBannerInfo.class, callback);
    }

    public Disposable getHotSearch(ApiCallback<List<LiveSearchPopular>> callback) {
        return list(HOT_SEARCH, null, LiveSearchPopular.class, callback);
    }

    public Disposable getHotSearchList(ApiCallback<List<LiveSearchPopular>> callback) {
        // Sends the same request as getHotSearch.
        return getHotSearch(callback);
    }

    /** Searches the live part; searchType says for what (1 all, 2 anchors, 3 lives, 4 matches, 5 news, 6 posts, 8 teams). */
    public Disposable postLiveSearch(String keyword, String searchType, NewsHandler newsHandler, ApiCallback<LiveSearch> callback) {
        // Built by hand so the parsed answer can be changed in map before the callback sees it.
        return deliver(getApi(UrlUtils.post(getLiveBaseUrl() + SEARCH))
                .add("keyword", keyword)
                .add("searchType", searchType)
                .asResponse(LiveSearch.class)
                .map(liveSearch -> {
                    // Without a handler, the search reaches the callback with its news list
                    // exactly as parsed.
                    if (newsHandler != null) {
                        liveSearch.setNewsList(newsHandler.createNewsList(liveSearch));
                    }
                    return liveSearch;
                }), callback);
    }

    public Disposable getNotifications(ApiCallback<NotificationEntity> callback) {
        // loadUserId is read when the request is built, so it gives the user signed in at call
        // time.
        return get(NOTIFICATIONS, params("userId", loadUserId()), NotificationEntity.class, callback);
    }

    public Disposable getUnreadNotificationCount(ApiCallback<NotificationCount> callback) {
        return get(NOTIFICATION_UNREAD, params("userId", loadUserId()), NotificationCount.class, callback);
    }

    /** Marks these notifications read. */
    public Disposable readNotifications(List<String> ids, ApiCallback<String> callback) {
        // Joins the ids with commas: ["3", "8"] becomes "3,8". An empty list sends an empty
        // string, and a null list throws before any request is made.
        return post(NOTIFICATION_READ, params("ids", String.join(",", ids)), String.class, callback);
    }

    public Disposable getRegisterMoneyActivities(ApiCallback<RegisterMoneyActivities> callback) {
        return get(REGISTER_MONEY, null, RegisterMoneyActivities.class, callback);
    }

    public Disposable getLoginGifts(ApiCallback<List<LoginGift>> callback) {
        return list(LOGIN_GIFTS, null, LoginGift.class, callback);
    }

    /** The login gifts of the activity at this link. */
    public Disposable getLoginGiftList(String link, ApiCallback<List<LoginGift>> callback) {
        // Same path as getLoginGifts, narrowed by the link parameter.
        return list(LOGIN_GIFTS, params("link", link), LoginGift.class, callback);
    }

    /** Takes the named login reward. */
    public Disposable getLoginGift(String rewardName, String requestTag, ApiCallback<String> callback) {
        // Both the reward name and the request tag are sent as form fields.
        return post(LOGIN_GIFT_RECEIVE, params("rewardName", rewardName, "requestTag", requestTag), String.class, callback);
    }

    public Disposable getActivities(ApiCallback<List<LiveActivities>> callback) {
        return list(ACTIVITIES, null, LiveActivities.class, callback);
    }

    /** The invitations of the activity at this link. */
    public Disposable getInviteList(String link, ApiCallback<List<LiveActivitiesInvite>> callback) {
        // Sends the stored user id alongside the link.
        return list(INVITE_LIST, params("link", link, "userId", loadUserId()), LiveActivitiesInvite.class, callback);
    }

    public Disposable receiveInvite(String code, String activityCode, ApiCallback<String> callback) {
        // Both codes come from the caller; no user id is added.
        return post(INVITE_RECEIVE, params("code", code, "activityCode", activityCode), String.class, callback);
    }

    /** Loads the live part's config (the gift list, which the rooms show first from getCachedGifts). */
    public void loadConfig() {
        // No Disposable is returned. A failure goes to a new ErrorHandler and leaves cachedGifts
        // as it was, so an earlier list stays in place.
        getApi(UrlUtils.get(getLiveBaseUrl() + GIFTS)).asList(Gift.class)
                .subscribe(gifts -> cachedGifts = gifts, new ErrorHandler());
    }

    /** The LIVE tab's start: its config. */
    public void loadLiveData() {
        // Only starts loadConfig.
        loadConfig();
    }

    // ---- the live room

    /** A live room's detail by its anchor (or room) id; the same id, user and room type answer from the cache until it is cleared. */
    public Disposable getLiveDetail(String anchorId, Long userId, String roomType, ApiCallback<LiveDetailEntityV4> callback) {
        // Joins the three parts with "|": anchorId "12", userId 5 and roomType "1" give "12|5|1".
        // A null anchorId or userId becomes "null" in the key, so calls with nulls share one
        // entry.
        String key = String.valueOf(anchorId) + "|" + userId + "|" + roomType;
        LiveDetailEntityV4 cached = liveDetailCache.get(key);
        if (cached != null) {
            // A hit goes through deliver like a network answer, so the callback cannot tell the
            // two apart.
            return deliver(ObservableStream.just(cached), callback);
        }
        // A null user id is sent as an empty string, although the cache key holds "null" for it.
        return deliver(getApi(UrlUtils.get(getLiveBaseUrl() + LIVE_DETAIL))
                .add("anchorId", anchorId)
                .add("userId", userId == null ? "" : String.valueOf(userId))
                .add("roomType", roomType)
                .asResponse(LiveDetailEntityV4.class)
                .map(detail -> {
                    // Stored only after a successful parse, so a failed request leaves no entry
                    // and the next call asks again. Two misses on one key both request, and the
                    // later answer overwrites the earlier.
                    liveDetailCache.put(key, detail);
                    return detail;
                }), callback);
    }

    public void clearLiveDetailCache() {
        liveDetailCache.clear();
    }

    /**
     * Has the same effect as clearLiveDetailCache.
     */
    public void resetLiveCache() {
        liveDetailCache.clear();
    }

    /** Drops the cached room details and loads the config again. */
    public void refreshLiveConfig() {
        // The cache is emptied first, so rooms opened while the config reloads fetch fresh
        // details.
        liveDetailCache.clear();
        loadConfig();
    }

    /** An anchor's card by the anchor's user id (an anchorId of 0: not an anchor). */
    public Disposable getAnchorDetail(String userId, ApiCallback<AnchorDetailEntity> callback) {
        // Keyed by the anchor's user id, sent as "userId".
        return get(ANCHOR_DETAIL, params("userId", userId), AnchorDetailEntity.class, callback);
    }

    /** Counts one play of a recording; the answer is the room's detail. */
    public Disposable recordPlayCount(String recordId, long roomId, String roomType, ApiCallback<LiveDetailEntityV3> callback) {
        // roomId is a long and goes in boxed beside the string ids.
        return post(PLAY_RECORD, params("recordId", recordId, "roomId", roomId, "roomType", roomType), LiveDetailEntityV3.class, callback);
    }

    public Disposable getOnlineCount(String liveId, ApiCallback<String> callback) {
        // The count comes back as a string.
        return get(ONLINE_COUNT, params("liveId", liveId), String.class, callback);
    }

    public Disposable reportOnlineTime(String userId, String liveId, long onlineTime, ApiCallback<String> callback) {
        // onlineTime is a long, passed as the caller gives it.
        return post(ONLINE_TIME, params("userId", userId, "liveId", liveId, "onlineTime", onlineTime), String.class, callback);
    }

    public Disposable getRoomHot(String anchorId, ApiCallback<AnchorHotNum> callback) {
        return get(ROOM_HOT, params("anchorId", anchorId), AnchorHotNum.class, callback);
    }

    public Disposable getLiveAd(String liveId, ApiCallback<LiveAd> callback) {
        return get(LIVE_AD, params("liveId", liveId), LiveAd.class, callback);
    }

    public Disposable getLiveNotice(ApiCallback<NoticeBean> callback) {
        return get(LIVE_NOTICE, null, NoticeBean.class, callback);
    }

    /** The next match this (offline) anchor will show. */
    public Disposable getNextNoticeMatch(String anchorId, ApiCallback<NextNoticeMatch> callback) {
        return get(NEXT_NOTICE_MATCH, params("anchorId", anchorId), NextNoticeMatch.class, callback);
    }

    public Disposable getAboutVideos(String anchorId, ApiCallback<List<LiveAboutVideo>> callback) {
        return list(ABOUT_VIDEOS, params("anchorId", anchorId), LiveAboutVideo.class, callback);
    }

    public Disposable getAudienceList(String liveId, String anchorId, ApiCallback<List<Audience>> callback) {
        // Sends the live id and the anchor id together.
        return list(AUDIENCE_LIST, params("liveId", liveId, "anchorId", anchorId), Audience.class, callback);
    }

    public Disposable getPrivateChatSwitch(ApiCallback<PrivateChateSwitchEntity> callback) {
        return get(PRIVATE_CHAT_SWITCH, null, PrivateChateSwitchEntity.class, callback);
    }

    /** The match shown inside a room. */
    public Disposable getMatchInfo(String matchId, ApiCallback<MatchItemBean> callback) {
        // Uses MATCH_INFO, the room's match path, not MATCH_INFO_PATH.
        return get(MATCH_INFO, params("matchId", matchId), MatchItemBean.class, callback);
    }

    /** The matches (by day) of the url the caller gives, for the anchor's publish screen. */
    public Disposable getMatchInfoGroup(String url, Map<String, String> params, ApiCallback<MatchInfoGroup> callback) {
        // Takes a full URL from the caller, not a live path, so the live base URL is not added.
        return getRequest(url, params, MatchInfoGroup.class, callback);
    }

    // follow an anchor

    public Disposable follow(String anchorId, ApiCallback<String> callback) {
        // follow, addAttention and attention all send this same request.
        return post(FOLLOW, params("anchorId", anchorId, "userId", loadUserId()), String.class, callback);
    }

    public Disposable addAttention(String anchorId, ApiCallback<String> callback) {
        return follow(anchorId, callback);
    }

    public Disposable attention(String anchorId, ApiCallback<String> callback) {
        return follow(anchorId, callback);
    }

    public Disposable unFollow(String anchorId, ApiCallback<String> callback) {
        // unFollow and its three forwarding methods all send this same request.
        return post(UNFOLLOW, params("anchorId", anchorId, "userId", loadUserId()), String.class, callback);
    }

    public Disposable cancelFollow(String anchorId, ApiCallback<String> callback) {
        return unFollow(anchorId, callback);
    }

    public Disposable cancelAttention(String anchorId, ApiCallback<String> callback) {
        return unFollow(anchorId, callback);
    }

    public Disposable deleteAttention(String anchorId, ApiCallback<String> callback) {
        return unFollow(anchorId, callback);
    }

    /** The anchors this user follows. */
    public Disposable getAttentionList(long userId, ApiCallback<List<AttentionEntity>> callback) {
        // Takes the user id as an argument instead of loadUserId, and sends it as a long.
        return list(ATTENTION_LIST, params("userId", userId), AttentionEntity.class, callback);
    }

    // reserve a match

    public Disposable postAppointmentAdd(String matchId, ApiCallback<String> callback) {
        // Sends only the match and the stored user; postAppointment below also adds the anchor.
        return post(APPOINTMENT_ADD, params("matchId", matchId, "userId", loadUserId()), String.class, callback);
    }

    /** Reserves a match of this anchor. */
    public Disposable postAppointment(String matchId, String anchorId, ApiCallback<String> callback) {
        return post(APPOINTMENT_ADD, params("matchId", matchId, "anchorId", anchorId, "userId", loadUserId()), String.class, callback);
    }

    public Disposable bookAppointment(String matchId, String anchorId, ApiCallback<String> callback) {
        // Forwards unchanged to postAppointment.
        return postAppointment(matchId, anchorId, callback);
    }

    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        // Cancels by match id and stored user id; no anchor id is sent.
        return post(APPOINTMENT_CANCEL, params("matchId", matchId, "userId", loadUserId()), String.class, callback);
    }

    /** This anchor's coming matches (with whether the user reserved each). */
    public Disposable getAppointments(String anchorId, ApiCallback<List<AnchorAppointment>> callback) {
        return list(APPOINTMENTS, params("anchorId", anchorId), AnchorAppointment.class, callback);
    }

    /** The matches the user reserved, a page. */
    public Disposable getMyReservationList(Map<String, String> params, ApiCallback<ResponseListBean<MatchInfo>> callback) {
        // Passes the caller's map to page as it is, with no user id added here.
        return page(MY_APPOINTMENTS, params, MatchInfo.class, callback);
    }

    // anchor apply and publish

    public Disposable getAnchorApplyResult(ApiCallback<String> callback) {
        // The stored user id is the only parameter.
        return get(ANCHOR_APPLY_RESULT, params("userId", loadUserId()), String.class, callback);
    }

    /** Publishes the anchor's post (its fields as the JSON body); the answer is the post. */
    public Disposable publishAnchorPost(AnchorPublish anchorPublish, ApiCallback<CommunityPost2> callback) {
        // postJson with a Gson body: the whole AnchorPublish object becomes the JSON body, not
        // separate form fields.
        return deliver(getApi(UrlUtils.postJson(getLiveBaseUrl() + ANCHOR_PUBLISH))
                .setJsonBody(new Gson().toJson(anchorPublish))
                .asResponse(CommunityPost2.class), callback);
    }

    /** Uploads an image or a video (0 image, 1 video) of this file type. */
    public Disposable uploadFile(File file, String fileType, int imageOrVideo, ApiCallback<FileDataBean> callback) {
        // Goes to the upload base URL. The file is added as a part named "file" next to the two
        // form fields.
        return deliver(getApi(UrlUtils.post(getUploadBaseUrl() + UPLOAD_FILE))
                .add("fileType", fileType)
                .add("type", imageOrVideo)
                .addFile("file", file)
                .asResponse(FileDataBean.class), callback);
    }

    // chat, gifts and props

    public Disposable getGifts(ApiCallback<List<Gift>> callback) {
        // Each successful load replaces cachedGifts before the callback runs, so getCachedGifts
        // then returns this list.
        return deliver(getApi(UrlUtils.get(getLiveBaseUrl() + GIFTS)).asList(Gift.class)
                .map(gifts -> {
                    cachedGifts = gifts;
                    return gifts;
                }), callback);
    }

    /** The gifts as the last load gave them, or null. */
    public List<Gift> getCachedGifts() {
        // Null until loadConfig or getGifts first succeeds.
        return cachedGifts;
    }

    /** Sends a gift in a live room: as the room's chat hands it on through LiveChatVM, the gift, the anchor, the
     *  chat, how many, how it is paid (1 tickets, 2 球钻) and the combo's status. */
    public Disposable sendGift(String giftId, String anchorId, String chatId, String giftNum, String payType, String continuityStatus,
                               ApiCallback<GiftPointLive> callback) {
        // Every argument goes in as the string the caller gives, with no conversion.
        return post(SEND_GIFT, params("giftId", giftId, "anchorId", anchorId, "chatId", chatId, "giftNum", giftNum,
                "payType", payType, "continuityStatus", continuityStatus), GiftPointLive.class, callback);
    }

    /** Sends a gift in a match's chat. */
    public Disposable sendGift(String matchId, String finishType, String giftNum, String giftId, String chatId,
                               ApiCallback<GiftPointMatch> callback) {
        // Takes no anchor; the match id and finish type identify where the gift goes.
        return post(SEND_MATCH_GIFT, params("matchId", matchId, "finishType", finishType, "giftNum", giftNum,
                "giftId", giftId, "chatId", chatId), GiftPointMatch.class, callback);
    }

    public Disposable getChatColors(ApiCallback<ChatTxtColor> callback) {
        return get(CHAT_COLORS, null, ChatTxtColor.class, callback);
    }

    public Disposable getBarrageList(ApiCallback<BarrageList> callback) {
        return get(BARRAGE_LIST, null, BarrageList.class, callback);
    }

    /** A chat user's state in a room (muted, manager ...). */
    public Disposable getChatUserInfo(String userId, String roomId, ApiCallback<ChatUserInfo> callback) {
        return get(CHAT_USER_INFO, params("userId", userId, "roomId", roomId), ChatUserInfo.class, callback);
    }

    public Disposable getChatMuteInfo(String roomId, String userId, ApiCallback<ChatUserInfo> callback) {
        // Takes roomId first, opposite to getChatUserInfo, and swaps the arguments back when
        // forwarding.
        return getChatUserInfo(userId, roomId, callback);
    }

    public Disposable checkMute(String roomId, String userId, ApiCallback<ChatUserInfo> callback) {
        // Same forwarding as getChatMuteInfo, roomId first.
        return getChatUserInfo(userId, roomId, callback);
    }

    /** The user's roles in a room (owner, manager, member). */
    public Disposable getUserIdentity(String userId, String roomId, ApiCallback<UserIdentity> callback) {
        // Adds roomId to the map before userId; a map's keys carry no order anyway.
        return get(USER_IDENTITY, params("roomId", roomId, "userId", userId), UserIdentity.class, callback);
    }

    /** A room manager's (operatorId) action on a chat user (userId: targetUid; mute, kick ...). */
    public Disposable operateUser(String roomId, String roomName, String type, String operatorId, String targetUid, String time,
                                  ApiCallback<String> callback) {
        // targetUid is sent under the key "userId", while the manager's own id goes as
        // "operatorId".
        return post(CHAT_OPERATE, params("roomId", roomId, "roomName", roomName, "type", type, "operatorId", operatorId,
                "userId", targetUid, "time", time), String.class, callback);
    }

    public Disposable blockUser(String userId, String roomId, ApiCallback<String> callback) {
        return post(CHAT_BLOCK, params("userId", userId, "roomId", roomId), String.class, callback);
    }

    /** Deletes these chat messages (ids comma separated) of a room. */
    public Disposable deleteMessages(String userId, String roomId, String roomName, String msgIds, int count, String msg,
                                     ApiCallback<String> callback) {
        // count is boxed as an Integer; msgIds is passed as the caller's joined string.
        return post(CHAT_DELETE, params("userId", userId, "roomId", roomId, "roomName", roomName, "msgIds", msgIds,
                "count", count, "msg", msg), String.class, callback);
    }

    /** Sends a chat message with a prop (a special danmu). */
    public Disposable sendSpecialDanmu(String propData, String userId, String content, String msgId, String article, String roomSign,
                                       ApiCallback<String> callback) {
        return post(SPECIAL_DANMU, params("propData", propData, "userId", userId, "content", content, "msgId", msgId,
                "article", article, "roomSign", roomSign), String.class, callback);
    }

    public Disposable sendSpecialDanMu(String propData, String userId, String content, String msgId, String article, String roomSign,
                                       ApiCallback<String> callback) {
        // Forwards all six values unchanged to sendSpecialDanmu.
        return sendSpecialDanmu(propData, userId, content, msgId, article, roomSign, callback);
    }

    /** Sends a chat message (a form POST); the answer's data goes to the callback. */
    public <T> Disposable sendDanmu(String url, Map<String, ?> params, Class<T> type, ApiCallback<T> callback) {
        // Takes a full URL, not a live path, and posts the caller's params as they are.
        return postRequest(url, params, type, callback);
    }

    /** Uses a prop of the user's pack in a room (the prop's article, the anchor and the chat, as the chats hand them on). */
    public Disposable getUserProp(String articleId, String anchorId, String chatId, ApiCallback<String> callback) {
        // Sends the article, anchor and chat ids as they are given.
        return post(USER_PROP, params("articleId", articleId, "anchorId", anchorId, "chatId", chatId), String.class, callback);
    }

    public Disposable cancelProp(String articleId, String anchorId, String chatId, ApiCallback<String> callback) {
        // Takes the same three ids as getUserProp, on the cancel path.
        return post(CANCEL_PROP, params("articleId", articleId, "anchorId", anchorId, "chatId", chatId), String.class, callback);
    }

    /** The horns (room-wide messages) on show. */
    public Disposable getHornInfo(ApiCallback<List<HornBean>> callback) {
        return list(HORN_INFO, null, HornBean.class, callback);
    }

    /** The user's horns, a page. */
    public Disposable getHorns(Map<String, String> params, ApiCallback<ResponseListBean<TheHornItem>> callback) {
        // Copies the caller's map so adding userId leaves it untouched. A userId the caller
        // already set is overwritten by the stored one.
        Map<String, Object> map = new HashMap<>(params);
        map.put("userId", loadUserId());
        return page(HORN_LIST, map, TheHornItem.class, callback);
    }

    /** Sends a horn: as the room's chat hands it on, the anchor, the horn's article, the chat, the text and the user it
     *  answers; the answer is the user's horns left. */
    public Disposable sendHornMsg(String anchorId, String articleId, String chatId, String content, String linkUserId, String linkNickName,
                                  ApiCallback<List<HornBean>> callback) {
        // Built by hand with addAll so the answer parses as a list through asList.
        return deliver(getApi(UrlUtils.post(getLiveBaseUrl() + HORN_SEND))
                .addAll(params("anchorId", anchorId, "articleId", articleId, "chatId", chatId, "content", content,
                        "linkUserId", linkUserId, "linkNickName", linkNickName))
                .asList(HornBean.class), callback);
    }

    public Disposable getUserWealth(ApiCallback<UserWealth> callback) {
        return get(USER_WEALTH, params("userId", loadUserId()), UserWealth.class, callback);
    }

    public Disposable fetchUserWealth(ApiCallback<UserWealth> callback) {
        // Forwards unchanged to getUserWealth.
        return getUserWealth(callback);
    }

    // rank and VIP

    /** The anchors' rank of a period type. */
    public Disposable getAnchorRank(int type, ApiCallback<List<AnchorRankBean>> callback) {
        // type is boxed into the map as an Integer.
        return list(ANCHOR_RANK, params("type", type), AnchorRankBean.class, callback);
    }

    /** The fans' rank of a period type. */
    public Disposable getFansRank(int type, ApiCallback<List<AnchorRankBean>> callback) {
        return list(FANS_RANK, params("type", type), AnchorRankBean.class, callback);
    }

    public Disposable getAnchorContribution(String anchorId, ApiCallback<List<AnchorContribution>> callback) {
        return list(CONTRIBUTION, params("anchorId", anchorId), AnchorContribution.class, callback);
    }

    /** The week's contribution rank of an anchor. */
    public Disposable getAnchorContributionAlt(String anchorId, ApiCallback<List<AnchorContribution>> callback) {
        // Same answer type as getAnchorContribution, from the week path.
        return list(CONTRIBUTION_WEEK, params("anchorId", anchorId), AnchorContribution.class, callback);
    }

    public Disposable getAnchorContributionRank(String anchorId, ApiCallback<List<AnchorContribution>> callback) {
        // Forwards to getAnchorContribution, not to the week or live rank.
        return getAnchorContribution(anchorId, callback);
    }

    /** The contribution rank of the anchor's current live. */
    public Disposable getLiveContribution(String anchorId, ApiCallback<List<AnchorContribution>> callback) {
        return list(LIVE_CONTRIBUTION, params("anchorId", anchorId), AnchorContribution.class, callback);
    }

    public Disposable getVipConfig(ApiCallback<VipConfig> callback) {
        return get(VIP_CONFIG, null, VipConfig.class, callback);
    }

    /** The user's own VIP state. */
    public Disposable getUserVipInfo(ApiCallback<VipConfig> callback) {
        // Sends the stored user id and parses into the same VipConfig type as getVipConfig.
        return get(USER_VIP, params("userId", loadUserId()), VipConfig.class, callback);
    }

    /** Opens the VIP rank vipId (VipDataFragment hands on the anchor, the chat and the rank's id). */
    public Disposable openVip(String anchorId, String chatId, String vipId, ApiCallback<String> callback) {
        return post(VIP_OPEN, params("anchorId", anchorId, "chatId", chatId, "vipId", vipId), String.class, callback);
    }

    /** The VIP seats of an anchor's room, a page. */
    public Disposable getVipSeats(String anchorId, Map<String, String> params, ApiCallback<ResponseListBean<AnchorVipSeat>> callback) {
        // Copies the caller's page params before adding anchorId, so the caller's map stays
        // unchanged and any anchorId in it is overwritten.
        Map<String, Object> map = new HashMap<>(params);
        map.put("anchorId", anchorId);
        return page(VIP_SEATS, map, AnchorVipSeat.class, callback);
    }

    // bets, lucky packs and boxes

    public Disposable getBetInfoList(String roomId, String matchId, ApiCallback<List<BetInfo>> callback) {
        return list(BET_LIST, params("roomId", roomId, "matchId", matchId), BetInfo.class, callback);
    }

    public Disposable getBetBalance(ApiCallback<BetBalance> callback) {
        return get(BET_BALANCE, params("userId", loadUserId()), BetBalance.class, callback);
    }

    public Disposable commitBet(String liveMatchId, int money, int betOn, ApiCallback<BetBalance> callback) {
        // money and betOn go in boxed as Integers; the answer is the new balance.
        return post(BET_COMMIT, params("liveMatchId", liveMatchId, "money", money, "betOn", betOn), BetBalance.class, callback);
    }

    public Disposable getBetResult(String anchorId, ApiCallback<BetResultGiftData> callback) {
        // Sends the anchor id and the stored user id.
        return get(BET_RESULT, params("anchorId", anchorId, "userId", loadUserId()), BetResultGiftData.class, callback);
    }

    public Disposable getLuckyPkgList(String roomId, ApiCallback<List<LuckyPkg>> callback) {
        return list(LUCKY_PKG_LIST, params("roomId", roomId), LuckyPkg.class, callback);
    }

    /** Sends a lucky pack (its amount in cents, how many, its kinds) into a room. */
    public Disposable sendLuckyPkg(String roomId, String chatId, String anchorId, int amount, int num, int subType, int type,
                                   ApiCallback<String> callback) {
        // amount is in cents, so 500 would mean five units. All four numbers are boxed as
        // Integers.
        return post(LUCKY_PKG_SEND, params("roomId", roomId, "chatId", chatId, "anchorId", anchorId, "amount", amount,
                "num", num, "subType", subType, "type", type), String.class, callback);
    }

    public Disposable joinLuckyPkg(String roomId, String luckyPkgId, ApiCallback<String> callback) {
        // Joins by room and pack id; no user id is added here.
        return post(LUCKY_PKG_JOIN, params("roomId", roomId, "luckyPkgId", luckyPkgId), String.class, callback);
    }

    public Disposable getLuckyBoxList(String userId, ApiCallback<LuckyBoxGroup> callback) {
        return get(LUCKY_BOX_LIST, params("userId", userId), LuckyBoxGroup.class, callback);
    }

    public Disposable openLuckyBox(String userId, String giftId, ApiCallback<String> callback) {
        // Opens the box by gift id for the user id the caller gives.
        return post(LUCKY_BOX_OPEN, params("userId", userId, "giftId", giftId), String.class, callback);
    }

    /** Reports how long the user watched (seconds), which opens the lucky boxes. */
    public Disposable sendScanTime(String userId, int time, ApiCallback<String> callback) {
        // time is in seconds and goes in boxed with the caller's user id.
        return post(LUCKY_BOX_TIME, params("userId", userId, "time", time), String.class, callback);
    }
}
