/*
 * Backs a match live chat screen: most public methods send one request through LiveHttpApi,
 * ImHttpApi or CommonHttpApi, and the callback either publishes the outcome into a LiveData field
 * the UI observes or sets one of the has-flags. Outgoing chat text passes through checkMsg, whose
 * success path rewrites the message body from the server result, splits link content with
 * handleMsgLink and then posts to msgCheckData. Gift sending and updateUserInfo write new balances
 * into UserManager's stored user before publishing, so anything reading UserManager afterwards
 * sees the new amounts. getCancelProp, getUserProp, sendHornMsg and sendSpecialDanMu only forward
 * to the API with the caller's own callback and touch no state here.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.ChatUserInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.GiftPointMatch;
import com.galvarel.app.base.baselib.data.live.HornBean;
import com.galvarel.app.base.baselib.data.live.NoticeBean;
import com.galvarel.app.base.baselib.data.live.UserVipInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.VipConfig;
import com.galvarel.app.base.baselib.data.match.BarrageList;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AmountType;
import unnamed.LiveHttpApi;
import unnamed.UrlUtils;
import unnamed.UserIdentity;
import unnamed.ImHttpApi;
import unnamed.HttpCallback;
import unnamed.CommonHttpApi;
import unnamed.HttpApi;
import unnamed.ApiResult;
import unnamed.UserManager;
import unnamed.NumberUtils;
import unnamed.ChatCheckResult;
import unnamed.ChannelCodec;
import unnamed.ErrorConsumer;

/**
 * Each ApiCallback is built with this view model, and its onFailed or onSuccess hands the response
 * to the LiveData fields below.
 */
public class MatchLiveChatVM extends BaseViewModel {
    /**
     * These three flags are plain fields, not LiveData, so callers must read them after the
     * matching request has returned; they start false.
     */
    public boolean hasBarrage;
    public boolean hasTxtColor;
    public boolean hashorn;
    LiveHttpApi api;
    private CommonHttpApi commonApi;
    /**
     * Always receives a list, never null: an empty list on failure or on a response without props.
     */
    public MutableLiveData<List<LivePackData>> barrageData;
    public MutableLiveData<ChatTxtColor> chatColorData;
    public MutableLiveData<Integer> identityData;
    public IndexVM indexVM;
    ImHttpApi imHttpApi;
    public MutableLiveData<List<LivePackData>> packsData;
    public MutableLiveData<ChatUserInfo> muteUserDate = new MutableLiveData<>();
    public MutableLiveData<List<Gift>> giftsData = new MutableLiveData<>();
    /**
     * Extra holds the amount type passed to sendGiftMatch, on both success and error results.
     */
    public MutableLiveData<ApiResult<GiftPointMatch>> giftPointDataMatch;
    public MutableLiveData<UserInfo> userPointData;
    public MutableLiveData<String> danmaData;
    public MutableLiveData<UserVipInfo> userVipData = new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> hornInfo = new MutableLiveData<>();
    /**
     * Extra always carries the original ChatMsgBody, so an observer can find which message passed
     * or failed the check.
     */
    public MutableLiveData<ApiResult<ChatMsgBody>> msgCheckData;
    public MutableLiveData<ApiResult<NoticeBean>> noticeData;
    /**
     * Only the first banner of the list is ever stored here.
     */
    public LiveDataWrap<CommonBannerInfo> topBannerData;

    /**
     * All LiveData objects are created before any request is made, so observers can attach right
     * after construction.
     */
    public MatchLiveChatVM(@NonNull Application application) {
        super(application);
        this.api = new LiveHttpApi();
        this.imHttpApi = new ImHttpApi();
        this.commonApi = new CommonHttpApi();
        this.packsData = new MutableLiveData<>();
        this.userPointData = new MutableLiveData<>();
        this.danmaData = new MutableLiveData<>();
        this.chatColorData = new MutableLiveData<>();
        this.barrageData = new MutableLiveData<>();
        this.identityData = new MutableLiveData<>();
        this.msgCheckData = new MutableLiveData<>();
        this.noticeData = new MutableLiveData<>();
        this.topBannerData = new LiveDataWrap<>();
        this.hasTxtColor = false;
        this.hasBarrage = false;
        this.hashorn = false;
        this.indexVM = null;
        this.giftPointDataMatch = new MutableLiveData<>();
        this.indexVM = new IndexVM(application);
    }

    /**
     * Swaps the {name} placeholder for the value, for example path "/u/{userId}" with name
     * "userId" and 42 gives "/u/42".
     */
    private String fillQuery(String path, String name, Long value) {
        return path.replace("{" + name + "}", String.valueOf(value));
    }

    /**
     * A user id of 0 is mapped to null.
     */
    private Long getUid() {
        Long uid = UserManager.getUserId();
        if (uid.longValue() == 0) {
            return null;
        }
        return uid;
    }

    /**
     * Shorthand that checks in the "LIVE_CHAT_ROOM" scene with no prefix.
     */
    public void checkMsg(ChatMsgBody chatMsgBody) {
        checkMsg(chatMsgBody, "LIVE_CHAT_ROOM", null);
    }

    public void checkMsg(final ChatMsgBody chatMsgBody, String scene, String prefix) {
        if (chatMsgBody == null) {
            return;
        }
        // The prefix length plus one goes to the check, for example prefix "abc" gives 4; a null
        // or empty prefix gives 0.
        int length = (prefix == null || prefix.isEmpty()) ? 0 : prefix.length() + 1;

        this.imHttpApi.checkMessage(chatMsgBody.getContent(), length, new ApiCallback<ChatCheckResult>(this) {
            public void onFailed(int code, String msg) {
                ApiResult<ChatMsgBody> apiResult = new ApiResult<>();
                // An empty message, including the empty string sent from onSuccess, is replaced by
                // a fixed fallback text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "发送消息失败";
                }
                apiResult.setError(code, msg);
                apiResult.setExtra(chatMsgBody);
                MatchLiveChatVM.this.msgCheckData.setValue(apiResult);
            }

            public void onSuccess(ChatCheckResult result) {
                // A null or rejected result is reported as a failure with code Integer.MIN_VALUE
                // and the result's message, or an empty one that becomes the fallback text.
                if (result == null || !result.isPass()) {
                    onFailed(Integer.MIN_VALUE, result != null ? result.getMsg() : "");
                    return;
                }
                ApiResult<ChatMsgBody> apiResult = new ApiResult<>();
                // User id and nickname are overwritten only when the server returns non-empty
                // values; the fields after these are copied even when null.
                if (!TextUtils.isEmpty(result.getUserId())) {
                    chatMsgBody.setUserId(result.getUserId());
                }
                if (!TextUtils.isEmpty(result.getNickName())) {
                    chatMsgBody.setNickName(result.getNickName());
                }
                chatMsgBody.setContent(result.getContent());
                chatMsgBody.setSign(result.getSign());
                chatMsgBody.setPushTime(result.getPushTime());
                chatMsgBody.setIsLink(result.getIsLink());
                // Must run after content and isLink are copied, since it splits the server's
                // content, not the text the user typed.
                MatchLiveChatVM.this.handleMsgLink(chatMsgBody);
                apiResult.setData(chatMsgBody);
                apiResult.setExtra(chatMsgBody);
                MatchLiveChatVM.this.msgCheckData.setValue(apiResult);
            }
        }, scene);
    }

    /**
     * Failures are ignored; only a non-null ChatUserInfo is posted to muteUserDate.
     */
    public void checkMute(String roomId, String userId) {
        this.api.checkMute(roomId, userId, new ApiCallback<ChatUserInfo>(this) {
            public void onFailed(int code, String msg) {
            }

            public void onSuccess(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null)
                    MatchLiveChatVM.this.muteUserDate.setValue(chatUserInfo);
            }
        });
    }

    /**
     * True only when muteUsers is a JSON string array with the logged-in user's uid as an exact element.
     * The substring test skips parsing when the uid cannot be there. The exact element check stops
     * uid 12 from matching an element "123". Parse errors give false.
     */
    public boolean containSelf(String muteUsers) {
        if (!TextUtils.isEmpty(muteUsers) && UserManager.isLogin()) {
            UserInfo userInfo = UserManager.getUserInfo();
            if (userInfo == null || userInfo.getUid() == null) {
                return false;
            }
            String uid = "" + userInfo.getUid();
            if (muteUsers.contains(uid)) {
                try {
                    return ((List) new Gson().fromJson(muteUsers, new TypeToken<List<String>>() {
                    }.getType())).contains(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Any non-null response sets hasBarrage to true even with no props; a null response leaves the
     * flag unchanged.
     */
    public void getBarrageData() {
        this.api.getBarrageList(new ApiCallback<BarrageList>(this) {
            public void onFailed(int code, String msg) {
                MatchLiveChatVM.this.hasBarrage = false;
                MatchLiveChatVM.this.barrageData.setValue(new ArrayList<>());
            }

            public void onSuccess(BarrageList barrageList) {
                if (barrageList != null) {
                    MatchLiveChatVM.this.hasBarrage = true;
                    List<LivePackData> props = barrageList.getProps();
                    if (props != null) {
                        MatchLiveChatVM.this.barrageData.setValue(props);
                        return;
                    }
                    MatchLiveChatVM.this.barrageData.setValue(new ArrayList<>());
                    return;
                }
                MatchLiveChatVM.this.barrageData.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Forwards to the API; the result reaches only the caller's callback.
     */
    public void getCancelProp(String articleId, String anchorId, String chatId, HttpCallback<String> httpCallback) {
        this.api.cancelProp(articleId, anchorId, chatId, httpCallback);
    }

    /**
     * hasTxtColor becomes true for any non-null response, but chatColorData is posted only when
     * the color list is non-empty, so the flag can be true with nothing posted.
     */
    public void getChatColors() {
        this.api.getChatColors(new ApiCallback<ChatTxtColor>(this) {
            public void onFailed(int code, String msg) {
                MatchLiveChatVM.this.hasTxtColor = false;
            }

            public void onSuccess(ChatTxtColor chatTxtColor) {
                if (chatTxtColor != null) {
                    List<ChatTxtColor.ColorList> list = chatTxtColor.getList();
                    MatchLiveChatVM.this.hasTxtColor = true;
                    if (list != null && !list.isEmpty())
                        MatchLiveChatVM.this.chatColorData.setValue(chatTxtColor);
                }
            }
        });
    }

    /**
     * Failures and empty lists leave topBannerData untouched.
     */
    public void getChatRoomTopBanner() {
        this.commonApi.getBanners(8, new ApiCallback<List<CommonBannerInfo>>(this) {
            public void onFailed(int code, String msg) {
            }

            public void onSuccess(List<CommonBannerInfo> list) {
                if (list != null && !list.isEmpty()) {
                    CommonBannerInfo commonBannerInfo = list.get(0);
                    if (commonBannerInfo != null)
                        MatchLiveChatVM.this.topBannerData.setData(commonBannerInfo);
                }
            }
        });
    }

    /**
     * Observers can receive two values: the cached list when it is non-empty, then the network
     * list, which replaces it even when empty.
     */
    public void getGifts() {
        List<Gift> cachedGifts = this.api.getCachedGifts();
        if (cachedGifts != null && cachedGifts.size() > 0)
            this.giftsData.setValue(cachedGifts);
        this.api.getGifts(new ApiCallback<List<Gift>>(this) {
            public void onFailed(int code, String msg) {
            }

            public void onSuccess(List<Gift> list) {
                if (list != null)
                    MatchLiveChatVM.this.giftsData.setValue(list);
            }
        });
    }

    /**
     * hashorn is set false on failure and true only after a non-null list is posted; a null list
     * leaves it unchanged.
     */
    public void getHornInfo() {

        this.api.getHornInfo(new ApiCallback<List<HornBean>>(this) {
            public void onFailed(int code, String msg) {

                MatchLiveChatVM.this.hashorn = false;
            }

            public void onSuccess(List<HornBean> list) {

                if (list != null) {

                    MatchLiveChatVM.this.hornInfo.setValue(list);
                    MatchLiveChatVM.this.hashorn = true;
                }
            }
        });
    }

    /**
     * onFailed posts the code and message as given, with no fallback text.
     */
    public void getLiveNotice() {
        this.api.getLiveNotice(new ApiCallback<NoticeBean>(this) {
            public void onFailed(int code, String msg) {
                ApiResult<NoticeBean> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                MatchLiveChatVM.this.noticeData.setValue(apiResult);
            }

            public void onSuccess(NoticeBean noticeBean) {
                // A null notice or one with an empty value is turned into an error result with
                // code -1 and an empty message, so observers see it as a failure.
                if (noticeBean == null || TextUtils.isEmpty(noticeBean.getValue())) {
                    onFailed(-1, "");
                } else {
                    String value = noticeBean.getValue();
                    ApiResult<NoticeBean> apiResult = new ApiResult<>();
                    apiResult.setData(noticeBean);
                    MatchLiveChatVM.this.noticeData.setValue(apiResult);
                }
            }
        });
    }

    /**
     * Returns the first non-null entry whose article type is 3 and user status is 1; null for a
     * null or empty list or when none matches.
     */
    public LivePackData getMoute(List<LivePackData> list) {
        if (!(list == null || list.isEmpty())) {
            for (LivePackData livePackData : list) {
                if (livePackData != null && 3 == livePackData.getArticleType() && 1 == livePackData.getUserStatus()) {
                    return livePackData;
                }
            }
        }
        return null;
    }

    /**
     * The URL joins the live base URL and PACKS_PATH, with no query parameters; failures and null
     * lists post nothing.
     */
    public void getPacks() {
        this.api.getRequestList(HttpApi.getLiveBaseUrl() + LiveHttpApi.PACKS_PATH, null, LivePackData.class, new ApiCallback<List<LivePackData>>(this) {
            public void onFailed(int code, String msg) {
            }

            public void onSuccess(List<LivePackData> list) {
                if (list != null)
                    MatchLiveChatVM.this.packsData.setValue(list);
            }
        });
    }

    public void getUserIdentity(String userId, String roomId) {
        this.api.getUserIdentity(userId, roomId, new ApiCallback<UserIdentity>(this) {
            public void onFailed(int code, String msg) {
                // Failure posts 0, the same code as a null or all-false identity, so observers
                // cannot tell them apart.
                MatchLiveChatVM.this.identityData.setValue(0);
            }

            public void onSuccess(UserIdentity userIdentity) {
                // Identity codes are checked in priority order: 2, then 3, then 1; 0 when none applies.
                int identity = 0;
                if (userIdentity != null)
                    if ("true".equals(userIdentity.getIdentityTwo())) {
                        identity = 2;
                    } else if ("true".equals(userIdentity.getIdentityThree())) {
                        identity = 3;
                    } else if ("true".equals(userIdentity.getIdentityOne())) {
                        identity = 1;
                    }
                MatchLiveChatVM.this.identityData.setValue(identity);
            }
        });
    }

    /**
     * Forwards to the API; the result reaches only the caller's callback.
     */
    public void getUserProp(String articleId, String anchorId, String chatId, HttpCallback<String> httpCallback) {
        this.api.getUserProp(articleId, anchorId, chatId, httpCallback);
    }

    /**
     * A null config posts nothing, while a config without nobility posts null, which clears any
     * earlier value.
     */
    public void getUserVipInfo() {
        this.api.getVipConfig(new ApiCallback<VipConfig>(this) {
            public void onFailed(int code, String msg) {
            }

            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    UserVipInfo nobility = vipConfig.getNobility();
                    if (nobility != null)
                        MatchLiveChatVM.this.userVipData.setValue(nobility);
                    else
                        MatchLiveChatVM.this.userVipData.setValue(null);
                }
            }
        });
    }

    /**
     * Only runs when isLink is "1" and the content contains "**"; otherwise the body is left as it
     * is.
     */
    public void handleMsgLink(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null) {
            if ("1".equals(chatMsgBody.getIsLink())) {
                String content = chatMsgBody.getContent();
                if (!TextUtils.isEmpty(content) && content.contains("**")) {
                    // Content is "prefix**link**suffix..."; the suffix parts are decoded and joined.
                    String[] split = content.split("\\*\\*");
                    // String.split drops trailing empty parts, so content "**" gives an empty
                    // array and nothing is set.
                    if (split != null && split.length > 0) {
                        // One part happens when nothing follows the delimiter, for example "url**"
                        // gives link "url" and leaves preLink and sufLink unset.
                        if (split.length == 1) {
                            chatMsgBody.setLink(split[0]);
                            return;
                        }
                        // For "a**b**c**d" the split is [a, b, c, d]: preLink "a", link "b", and
                        // sufLink is ChannelCodec.decode("c") joined with
                        // ChannelCodec.decode("d").
                        chatMsgBody.setPreLink(split[0]);
                        chatMsgBody.setLink(split[1]);
                        String sufLink = "";
                        for (int i = 2; i < split.length; i++) {
                            sufLink = sufLink + ChannelCodec.decode(split[i]);
                        }
                        chatMsgBody.setSufLink(sufLink);
                    }
                }
            }
        }
    }

    /**
     * Stores the fetched wealth through UserManager only; nothing is posted, and failures and null
     * results are ignored.
     */
    public void refreshWealth() {
        this.api.getUserWealth(new ApiCallback<UserWealth>(this) {
            public void onFailed(int code, String msg) {
            }

            public void onSuccess(UserWealth userWealth) {
                if (userWealth != null)
                    UserManager.saveUserWealth(userWealth);
            }
        });
    }

    /**
     * amountType is the amount type. It is echoed as extra on success and failure so the observer knows
     * which balance changed. The arguments are passed to sendGift in a different order from this
     * method's parameters.
     */
    public void sendGiftMatch(int finishType, String chatId, String matchId, String giftId, String giftNum, final int amountType) {

        this.api.sendGift(matchId, "" + finishType, giftNum, giftId, chatId, new ApiCallback<GiftPointMatch>(this) {
            public void onFailed(int code, String msg) {
                ApiResult<GiftPointMatch> apiResult = new ApiResult<>();
                // An empty message, including the empty one sent from onSuccess, is replaced by a
                // fixed network-error text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常,请稍后再试！";
                }
                apiResult.setError(code, msg);
                apiResult.setExtra(amountType);
                MatchLiveChatVM.this.giftPointDataMatch.setValue(apiResult);
            }

            public void onSuccess(GiftPointMatch giftPointMatch) {
                // A null body is handled as a failure with code -1.
                if (giftPointMatch != null) {
                    String leftAmount = giftPointMatch.getLeftAmount();
                    // The stored user is updated only when leftAmount parses to zero or more; the
                    // -1 default for a parse failure skips the update.
                    long leftValue = NumberUtils.parseLong(leftAmount, -1L);
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo != null && leftValue >= 0) {
                        // INTEGRAL stores the amount as an int and BALANCE stores it as a string;
                        // any other amount type saves the user info unchanged.
                        if (amountType == AmountType.INTEGRAL) {
                            userInfo.setIntegralAmount((int) leftValue);
                        } else if (amountType == AmountType.BALANCE) {
                            userInfo.setBalance("" + leftValue);
                        }
                        // Saved before the result is posted, so an observer reading UserManager
                        // sees the new amount.
                        UserManager.saveUserInfo(userInfo);
                    }
                    ApiResult<GiftPointMatch> apiResult = new ApiResult<>();
                    apiResult.setData(giftPointMatch);
                    apiResult.setExtra(amountType);
                    MatchLiveChatVM.this.giftPointDataMatch.setValue(apiResult);
                    return;
                }
                // Reached only when the body is null.
                onFailed(-1, "");
            }
        });
    }

    /**
     * Forwards every argument in the same order; the result reaches only the caller's callback.
     */
    public void sendHornMsg(String anchorId, String articleId, String chatId, String content, String linkUserId, String linkNickName, HttpCallback<List<HornBean>> httpCallback) {
        this.api.sendHornMsg(anchorId, articleId, chatId, content, linkUserId, linkNickName, httpCallback);
    }

    /**
     * Posts to the live base URL plus SEND_DANMU_PATH with the four values as form fields.
     */
    public void sendNormalDanMu(String createUserId, String anchorId, String chatId, String barrageContent) {
        HashMap hashMap = new HashMap();
        hashMap.put("barrageContent", barrageContent);
        hashMap.put("chatId", chatId);
        hashMap.put("createUserId", createUserId);
        hashMap.put("anchorId", anchorId);
        this.api.postRequest(HttpApi.getLiveBaseUrl() + LiveHttpApi.SEND_DANMU_PATH, hashMap, String.class, new ApiCallback<String>(this) {
            public void onFailed(int code, String msg) {
                // Only failures post to danmaData, with the raw message and no fallback text, so
                // the value may be null or empty.
                MatchLiveChatVM.this.danmaData.setValue(msg);
            }

            // Success posts nothing.
            public void onSuccess(String data) {

            }
        });
    }

    public void sendSpecialDanMu(String userId, String content, String msgId, String propData, String article, String roomSign, HttpCallback<String> httpCallback) {
        // propData is moved to the first position when forwarded.
        this.api.sendSpecialDanMu(propData, userId, content, msgId, article, roomSign, httpCallback);
    }

    /**
     * Requests the user by the logged-in id only when stored user info exists.
     */
    public void updateUserInfo() {
        if (UserManager.getUserInfo() != null) {
            // RxLife.asOnMain delivers the result on the main thread and binds the subscription to
            // this view model; errors go to ErrorConsumer and post nothing.
            this.api.getApi(UrlUtils.encodeUrl(fillQuery(LiveHttpApi.USER_INFO_PATH, "userId", getUid()))).asResponse(UserInfo.class).as(RxLife.asOnMain(this)).subscribe(userInfo -> {
                if (userInfo != null) {
                    UserInfo currentUser = UserManager.getUserInfo();
                    if (currentUser != null) {
                        currentUser.setIntegralAmount(userInfo.getIntegralAmount());
                        // Only the integral amount and balance are copied over; the balance is
                        // parsed as a double and multiplied by 100, so a parsed 12.5 is stored as
                        // the string "1250.0".
                        currentUser.setBalance("" + NumberUtils.parseDouble(userInfo.getBalance()) * 100.0);
                        UserManager.saveUserInfo(currentUser);
                        // Posted after saving, so the value posted and the stored user are the
                        // same object.
                        MatchLiveChatVM.this.userPointData.setValue(currentUser);
                    }
                }
            }, new ErrorConsumer());
        }
    }

}
