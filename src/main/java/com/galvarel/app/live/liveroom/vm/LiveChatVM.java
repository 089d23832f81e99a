/*
 * ViewModel for a live-room chat screen that sends requests through LiveHttpApi, ImHttpApi and
 * CommonHttpApi and publishes each result into a public LiveData field for the screen to observe.
 * Most methods fire one request and post either the data or an ApiResult carrying an error, while
 * some, such as getCancelProp and sendHornMsg, hand the caller's HttpCallback straight to the API
 * and publish nothing. checkMsg runs outgoing chat text through a server check, merges the
 * returned fields into the message and splits link markup with handleMsgLink before posting it.
 * sendGift and updateUserInfo also write new point or balance amounts back into the stored
 * UserInfo through UserManager.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.ChatUserInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.GiftPointLive;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.ChatCheckResult;
import unnamed.CommonHttpApi;
import unnamed.ErrorHandler;
import unnamed.GiftType;
import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.ImHttpApi;
import unnamed.LiveHttpApi;
import unnamed.UrlUtils;
import unnamed.UserIdentity;
import unnamed.UserManager;
import unnamed.NumberUtils;

public class LiveChatVM extends BaseViewModel {
   LiveHttpApi api = new LiveHttpApi();
   ImHttpApi imHttpApi = new ImHttpApi();
   private CommonHttpApi commonApi = new CommonHttpApi();
   public MutableLiveData<List<LivePackData>> packsData = new MutableLiveData<>();
   public MutableLiveData<List<Gift>> giftsData = new MutableLiveData<>();
   public MutableLiveData<ApiResult<GiftPointLive>> giftPointData = new MutableLiveData<>();
   public MutableLiveData<UserInfo> userPointData = new MutableLiveData<>();
   public MutableLiveData<String> danmaData = new MutableLiveData<>();
   public MutableLiveData<ChatUserInfo> muteUserDate = new MutableLiveData<>();
   public MutableLiveData<UserVipInfo> userVipData = new MutableLiveData<>();
   public MutableLiveData<ChatTxtColor> chatColorData = new MutableLiveData<>();
   public MutableLiveData<List<LivePackData>> barrageData = new MutableLiveData<>();
   public MutableLiveData<List<HornBean>> hornInfo = new MutableLiveData<>();
   public MutableLiveData<Integer> identityData = new MutableLiveData<>();
   public MutableLiveData<ApiResult<ChatMsgBody>> msgCheckData = new MutableLiveData<>();
   public MutableLiveData<ApiResult<NoticeBean>> noticeData = new MutableLiveData<>();
   public LiveDataWrap<CommonBannerInfo> topBannerData = new LiveDataWrap<>();
   /**
    * These three flags are written only by the callbacks of getChatColors, getBarrageData and
    * getHornInfo: true once a non-null response arrives, false on failure, and false before any
    * callback has run.
    */
   public boolean hasTxtColor = false;
   public boolean hasBarrage = false;
   public boolean hashorn = false;

   public LiveChatVM(@NonNull Application application) {
      super(application);
   }

   /**
    * Replaces the literal placeholder "{name}" with the id, e.g. "user/{userId}" with name
    * "userId" and uid 42 gives "user/42"; a null uid becomes the text "null".
    */
   private String fillQuery(String url, String name, Long uid) {
      return url.replace("{" + name + "}", String.valueOf(uid));
   }

   /**
    * A uid of 0 is returned as null, so callers get null rather than 0 when no real id is set.
    */
   private Long getUid() {
      Long uid = UserManager.getUid();
      return uid != 0L ? uid : null;
   }

   /**
    * Uses the "LIVE_CHAT_ROOM" channel code and no link channel code, so the offset passed to the
    * check is 0.
    */
   public void checkMsg(ChatMsgBody body) {
      this.checkMsg(body, "LIVE_CHAT_ROOM", null);
   }

   /**
    * A null body returns at once and publishes nothing; otherwise exactly one ApiResult reaches
    * msgCheckData, success or error, and both carry the body as extra so the observer can tell
    * which message the result belongs to.
    */
   public void checkMsg(ChatMsgBody body, String channelCode, String linkChannelCode) {
      if (body == null) {
         return;
      }

      // The offset is the link channel code's length plus one, e.g. a code "abc" gives 4; with a
      // null or empty code it stays 0.
      int offset = 0;
      if (linkChannelCode != null && !linkChannelCode.isEmpty()) {
         offset = linkChannelCode.length() + 1;
      }

      imHttpApi.checkChatMsg(body.getContent(), offset, new ApiCallback<ChatCheckResult>(this) {
         @Override
         public void onSuccess(ChatCheckResult data) {
            // The message is accepted when the server passes it, or when there is no stored
            // UserInfo even if the check did not pass; a null result always counts as a rejection.
            if (data != null && (data.isPass() || UserManager.getUserInfo() == null)) {
               ApiResult<ChatMsgBody> result = new ApiResult<>();
               // userId and nickName are overwritten only when the server returns non-empty
               // values, while content, sign, pushTime and isLink below are copied
               // unconditionally, even when null.
               if (!TextUtils.isEmpty(data.getUserId())) {
                  body.setUserId(data.getUserId());
               }

               if (!TextUtils.isEmpty(data.getNickName())) {
                  body.setNickName(data.getNickName());
               }

               body.setContent(data.getContent());
               body.setSign(data.getSign());
               body.setPushTime(data.getPushTime());
               body.setIsLink(data.getIsLink());
               // Must run after setContent and setIsLink, because handleMsgLink reads both to
               // split the content into link parts.
               LiveChatVM.this.handleMsgLink(body);
               result.setData(body);
               result.setExtra(body);
               msgCheckData.setValue(result);
            } else {
               // A rejection reuses onFailed with code Integer.MIN_VALUE; a null result sends an
               // empty message, which onFailed turns into its default text.
               this.onFailed(Integer.MIN_VALUE, data != null ? data.getMsg() : "");
            }

         }

         @Override
         public void onFailed(int code, String msg) {
            ApiResult<ChatMsgBody> errorResult = new ApiResult<>();
            // An empty server message is replaced by a fixed default failure text, so observers
            // always get a non-empty message.
            errorResult.setError(code, TextUtils.isEmpty(msg) ? "发送消息失败" : msg);
            errorResult.setExtra(body);
            msgCheckData.setValue(errorResult);
         }
      }, channelCode);
   }

   public void checkMute(String roomId, String userId) {
      // Only a non-null mute record is posted to muteUserDate; a null result and any failure leave
      // it untouched.
      api.getChatMuteInfo(roomId, userId, new ApiCallback<ChatUserInfo>(this) {
         @Override
         public void onSuccess(ChatUserInfo muteInfo) {
            if (muteInfo != null) {
               muteUserDate.setValue(muteInfo);
            }

         }

         @Override
         public void onFailed(int code, String msg) {
         }
      });
   }

   /**
    * Returns true only when a user is logged in, has a uid, and that uid appears as a whole entry
    * of the JSON string array in muteUsers; every other case, including bad JSON, returns false.
    */
   public boolean containSelf(String muteUsers) {
      if (TextUtils.isEmpty(muteUsers)) {
         return false;
      } else {
         if (UserManager.isLogin()) {
            UserInfo userInfo = UserManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
               String uid = userInfo.getUid().toString();
               // The cheap substring test rules out most strings before any JSON parsing, but it
               // also matches partial ids, e.g. uid "12" inside "[\"123\"]", which is why the
               // parsed list is checked next.
               if (!muteUsers.contains(uid)) {
                  return false;
               } else {
                  try {
                     Gson gson = new Gson();
                     // Parsing errors are caught and printed, then fall through to return false.
                     List<String> muteUserList = gson.fromJson(muteUsers, (new TypeToken<List<String>>() {
                     }.getType()));
                     if (muteUserList.contains(uid)) {
                        return true;
                     }
                  } catch (Exception exception) {
                     exception.printStackTrace();
                  }

                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   public void getBarrageData() {
      // barrageData is set on every outcome, falling back to an empty list for a null response,
      // null props or a failure, so observers always receive a list.
      api.getBarrageList(new ApiCallback<BarrageList>(this) {
         @Override
         public void onSuccess(BarrageList barrageList) {
            if (barrageList != null) {
               LiveChatVM.this.hasBarrage = true;
               List<LivePackData> data = barrageList.getProps();
               if (data != null) {
                  barrageData.setValue(data);
               } else {
                  barrageData.setValue(new ArrayList<>());
               }
            } else {
               barrageData.setValue(new ArrayList<>());
            }

         }

         @Override
         public void onFailed(int code, String msg) {
            LiveChatVM.this.hasBarrage = false;
            barrageData.setValue(new ArrayList<>());
         }
      });
   }

   /**
    * Forwards straight to the API; the caller's callback receives the result and no LiveData is
    * touched.
    */
   public void getCancelProp(String roomId, String userId, String propId, HttpCallback<String> callback) {
      api.cancelProp(roomId, userId, propId, callback);
   }

   public void getChatColors() {
      // hasTxtColor becomes true for any non-null response, but chatColorData is posted only when
      // the color list is non-empty.
      api.getChatColors(new ApiCallback<ChatTxtColor>(this) {
         @Override
         public void onSuccess(ChatTxtColor chatTxtColor) {
            if (chatTxtColor != null) {
               List<ChatTxtColor.ColorList> list = chatTxtColor.getList();
               LiveChatVM.this.hasTxtColor = true;
               if (list != null && !list.isEmpty()) {
                  chatColorData.setValue(chatTxtColor);
               }
            }

         }

         @Override
         public void onFailed(int code, String msg) {
            LiveChatVM.this.hasTxtColor = false;
         }
      });
   }

   public void getChatRoomTopBanner() {
      // Only the first banner of the returned list is used, and only when it is non-null; failures
      // are ignored.
      commonApi.getBanners(8, new ApiCallback<List<CommonBannerInfo>>(this) {
         @Override
         public void onFailed(int code, String msg) {
         }

         @Override
         public void onSuccess(List<CommonBannerInfo> data) {
            if (data != null && !data.isEmpty()) {
               CommonBannerInfo topBanner = (CommonBannerInfo)data.get(0);
               if (topBanner != null) {
                  topBannerData.setData(topBanner);
               }

            }
         }
      });
   }

   public void getGifts() {
      // Cached gifts are posted at once, then the network result posts again, so observers can see
      // giftsData change twice.
      List<Gift> cache = api.getCachedGifts();
      if (cache != null && cache.size() > 0) {
         giftsData.setValue(cache);
      }

      api.getGifts(new ApiCallback<List<Gift>>(this) {
         @Override
         public void onSuccess(List<Gift> gifts) {
            if (gifts != null) {
               giftsData.setValue(gifts);
            }

         }

         @Override
         public void onFailed(int code, String msg) {
         }
      });
   }

   public void getHornInfo() {
      // On a null response neither hornInfo nor hashorn changes; only failure sets hashorn to
      // false.
      api.getHornInfo(new ApiCallback<List<HornBean>>(this) {
         @Override
         public void onFailed(int code, String msg) {
            LiveChatVM.this.hashorn = false;
         }

         @Override
         public void onSuccess(List<HornBean> data) {
            if (data != null) {
               hornInfo.setValue(data);
               LiveChatVM.this.hashorn = true;
            }

         }
      });
   }

   public void getLiveNotice() {
      api.getLiveNotice(new ApiCallback<NoticeBean>(this) {
         @Override
         public void onSuccess(NoticeBean noticeBean) {
            // A notice with an empty value is reported as failure code -1 with an empty message,
            // so noticeData always holds either a non-empty notice or an error.
            if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getValue())) {
               noticeBean.getValue();
               ApiResult<NoticeBean> result = new ApiResult<>();
               result.setData(noticeBean);
               noticeData.setValue(result);
            } else {
               this.onFailed(-1, "");
            }
         }

         @Override
         public void onFailed(int code, String msg) {
            ApiResult<NoticeBean> result = new ApiResult<>();
            result.setError(code, msg);
            noticeData.setValue(result);
         }
      });
   }

   /**
    * Returns the first non-null pack whose article type is 3 and user status is 1, or null for a
    * null list, an empty list or no match.
    */
   public LivePackData getMoute(List<LivePackData> packsData) {
      if (packsData != null && !packsData.isEmpty()) {
         Iterator it = packsData.iterator();

         while(it.hasNext()) {
            LivePackData livePackData = (LivePackData)it.next();
            if (livePackData != null && 3 == livePackData.getArticleType() && 1 == livePackData.getUserStatus()) {
               return livePackData;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   public void getPacks() {
      // Requests the pack list from the live base URL plus PACKS_URL with no parameters; only a
      // non-null list is posted, and failures are ignored.
      api.getRequestList(HttpApi.getLiveBaseUrl() + LiveHttpApi.PACKS_URL, null, LivePackData.class, new ApiCallback<List<LivePackData>>(this) {
         @Override
         public void onSuccess(List<LivePackData> packs) {
            if (packs != null) {
               packsData.setValue(packs);
            }

         }

         @Override
         public void onFailed(int code, String msg) {
         }
      });
   }

   public void getUserIdentity(String userId, String roomId) {
      api.getUserIdentity(userId, roomId, new ApiCallback<UserIdentity>(this) {
         @Override
         public void onSuccess(UserIdentity userIdentity) {
            // 2 = owner, 3 = manager, 1 = member, 0 = none
            int value = 0;
            if (userIdentity != null) {
               // The checks run owner, then manager, then member, so a user flagged as several
               // gets the first match; each flag must equal the exact string "true".
               if ("true".equals(userIdentity.isOwner())) {
                  value = 2;
               } else if ("true".equals(userIdentity.isManager())) {
                  value = 3;
               } else if ("true".equals(userIdentity.isMember())) {
                  value = 1;
               }
            }

            identityData.setValue(value);
         }

         @Override
         public void onFailed(int code, String msg) {
            // A failure posts 0, the same value as a user with no role.
            identityData.setValue(0);
         }
      });
   }

   public void getUserProp(String roomId, String userId, String articleId, HttpCallback<String> callback) {
      api.getUserProp(roomId, userId, articleId, callback);
   }

   public void getUserVipInfo() {
      api.getUserVipInfo(new ApiCallback<VipConfig>(this) {
         @Override
         public void onSuccess(VipConfig vipConfig) {
            // A null config posts nothing, while a config without nobility info posts null so
            // observers can clear any earlier VIP state.
            if (vipConfig != null) {
               UserVipInfo info = vipConfig.getNobility();
               if (info != null) {
                  userVipData.setValue(info);
               } else {
                  userVipData.setValue(null);
               }
            }
         }

         @Override
         public void onFailed(int code, String msg) {
         }
      });
   }

   /**
    * Acts only when isLink is exactly "1" and the content holds "**"; otherwise the body is left
    * unchanged.
    */
   public void handleMsgLink(ChatMsgBody body) {
      if (body != null && "1".equals(body.getIsLink())) {
         String content = body.getContent();
         // Content is split on "**" into a prefix, the link and the suffix parts
         if (!TextUtils.isEmpty(content) && content.contains("**")) {
            // Splitting on "**" drops trailing empty parts, so "x**" gives one part and content
            // that is only "**" gives none, which the guard below handles.
            String[] arr = content.split("\\*\\*");
            if (arr == null || arr.length <= 0) {
               return;
            }

            // A single part becomes the link with no prefix or suffix set.
            if (arr.length == 1) {
               body.setLink(arr[0]);
            } else {
               body.setPreLink(arr[0]);
               body.setLink(arr[1]);
               String tmp = "";

               // Everything after the second part is passed through ChannelCodec.encode and joined
               // without the "**" separators, e.g. "a**b**c**d" gives prefix "a", link "b" and
               // suffix encode("c") + encode("d").
               for(int i = 2; i < arr.length; ++i) {
                  tmp = tmp + ChannelCodec.encode(arr[i]);
               }

               body.setSufLink(tmp);
            }
         }
      }

   }

   public void sendGift(int giftNum, String userId, String groupId, String nickName, String uid, int payType) {
      // payType and giftNum are sent as decimal strings, and payType is also stored as the extra
      // of every result so observers know which currency the outcome applies to.
      api.sendGift(nickName, userId, groupId, uid, payType + "", giftNum + "", new ApiCallback<GiftPointLive>(this) {
         @Override
         public void onSuccess(GiftPointLive giftPointLive) {
            if (giftPointLive != null) {
               // An unparsable or missing leftAmount becomes -1, so the stored user is updated
               // only when the server returns a non-negative amount.
               long actLeft = NumberUtils.toLongOrDefault(giftPointLive.getLeftAmount(), -1L);
               UserInfo userInfo = UserManager.getUserInfo();
               if (userInfo != null && actLeft >= 0L) {
                  // Integral amounts are stored as int through a cast and balance amounts as a
                  // string; any other pay type saves the user info unchanged.
                  if (payType == GiftType.INTEGRAL) {
                     userInfo.setIntegralAmount((int)actLeft);
                  } else if (payType == GiftType.BALANCE) {
                     userInfo.setBalance(actLeft + "");
                  }

                  UserManager.saveUserInfo(userInfo);
               }

               ApiResult<GiftPointLive> ret = new ApiResult<GiftPointLive>();
               ret.setData(giftPointLive);
               ret.setExtra(payType);
               giftPointData.setValue(ret);
            } else {
               // A null response is turned into failure code -1 so giftPointData still receives a
               // result.
               this.onFailed(-1, "");
            }

         }

         @Override
         public void onFailed(int code, String msg) {
            ApiResult<GiftPointLive> errorRet = new ApiResult<GiftPointLive>();
            // An empty failure message is replaced by a fixed network-error text.
            errorRet.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试！" : msg);
            errorRet.setExtra(payType);
            giftPointData.setValue(errorRet);
         }
      });
   }

   public void sendHornMsg(String userId, String content, String articleId, String useCount, String userName, String nickName, HttpCallback<List<HornBean>> callback) {
      api.sendHornMsg(userId, content, articleId, useCount, userName, nickName, callback);
   }

   public void sendNormalDanMu(String userId, String content, String msgId, String propData) {
      // The request maps propData to "barrageContent", msgId to "chatId", userId to "createUserId"
      // and content to "anchorId".
      Map<String, String> params = new HashMap();
      params.put("barrageContent", propData);
      params.put("chatId", msgId);
      params.put("createUserId", userId);
      params.put("anchorId", content);
      api.sendDanmu(HttpApi.getLiveBaseUrl() + LiveHttpApi.DANMU_URL, params, String.class, new ApiCallback<String>(this) {
         @Override
         public void onSuccess(String s) {
         }

         @Override
         public void onFailed(int code, String msg) {
            // Only failures reach danmaData, carrying the error message; a successful send posts
            // nothing.
            danmaData.setValue(msg);
         }
      });
   }

   /**
    * Forwards to the API; results go only to the caller's callback.
    */
   public void sendSpecialDanMu(String userId, String content, String msgId, String propData, String article, String roomSign, HttpCallback<String> callback) {
      api.sendSpecialDanmu(propData, userId, content, msgId, article, roomSign, callback);
   }

   public void updateUserInfo() {
      UserInfo userInfo = UserManager.getUserInfo();
      // Does nothing without stored user info; the uid used in the URL comes from getUid, so a uid
      // of 0 fills the placeholder with "null".
      if (userInfo != null) {
         // asOnMain delivers the result on the main thread, where setValue may be called.
         api.getApi(UrlUtils.formatUrl(this.fillQuery(LiveHttpApi.USER_INFO_URL, "userId", this.getUid()))).asResponse(UserInfo.class).as(RxLife.asOnMain(this)).subscribe((info) -> {
            if (info != null) {
               // User info is read again when the response arrives and only integral and balance
               // are copied into it, keeping the other stored fields.
               UserInfo tmp = UserManager.getUserInfo();
               if (tmp != null) {
                  tmp.setIntegralAmount(info.getIntegralAmount());
                  // The parsed balance is multiplied by 100 before being stored as text, e.g.
                  // "12.5" becomes "1250.0".
                  tmp.setBalance("" + NumberUtils.parseDouble(info.getBalance()) * (double)100.0F);
                  UserManager.saveUserInfo(tmp);
                  userPointData.setValue(tmp);
               }
            }

         }, new ErrorHandler());
      }
   }
}
