/*
 * Backs the live-room chat moderation UI. It loads chat profiles for the current user and for a
 * target user through LiveHttpApi, and it sends moderation requests: set or unset room admin,
 * kick, mute, unmute, block, IP ban and device ban. Each request reports a success text, or an
 * error code with text, on actionData. The role checks read chatUserInfo, which stays null until
 * getCurrentChatUserInfo succeeds, and the anchor checks need setAnchorUserId to be called first.
 * Message deletion turns message ids into one comma-joined request and reports the submitted id
 * list or an error on deleteData.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.ChatUserInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelCodec;
import unnamed.ChatManageHelper;
import unnamed.LiveHttpApi;
import unnamed.MuteTimeItem;
import unnamed.UserManager;

public class LiveChatMuteVM extends BaseViewModel {
    /**
     * Single API client shared by every request in this view model.
     */
    private LiveHttpApi api = new LiveHttpApi();

    /**
     * Set only when getCurrentChatUserInfo returns a non-null profile, at the same moment
     * chatUserInfo is cached.
     */
    public MutableLiveData<ChatUserInfo> muteUserDate = new MutableLiveData<>();
    public LiveDataWrap<ChatUserInfo> targetUserData = new LiveDataWrap<>();
    /**
     * Shared result channel for all user-operation requests; observers cannot tell which action
     * produced a message except by its text.
     */
    public LiveDataWrap<String> actionData = new LiveDataWrap<>();
    /**
     * On success it carries the plain, unencoded message ids that were submitted for deletion.
     */
    public LiveDataWrap<List<String>> deleteData = new LiveDataWrap<>();


    /**
     * Cached role of the current user. While it is null, hasRole, isRoomAdmin and isSuperAdmin all
     * return false.
     */
    private ChatUserInfo chatUserInfo;

    private String anchorUserId;//主播。

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public LiveChatMuteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns "" when no user is logged in or the uid is null. Most operations still send that
     * empty string as the operator id; only sendBlockUser checks for it.
     */
    public String getUserId() {
        String userId = "";
        UserInfo user = UserManager.getUserInfo();
        if (user != null && user.getUid() != null) userId = user.getUid() + "";
        return userId;
    }

    /**
     * 获取当前用户信息
     */
    public void getCurrentChatUserInfo(String roomId) {

        // Failures are ignored on purpose, so a failed or null response leaves the cached role and
        // muteUserDate unchanged.
        api.getChatUserInfo(getUserId(), roomId, new ApiCallback<ChatUserInfo>(this) {

            @Override
            public void onFailed(int code, String errTips) {
            }

            @Override
            public void onSuccess(ChatUserInfo userInfo) {
                if(userInfo != null) {
                    LiveChatMuteVM.this.chatUserInfo = userInfo;
                    muteUserDate.setValue(userInfo);
                }
            }
        });
    }
    /**
     * 是否已获取当前用户的聊天角色信息。
     */
    public boolean hasRole() {
        return chatUserInfo != null;
    }



    /**
     * 获取对方用户信息。
     */
    public void getTargetUserInfo(String userId, String roomId, String nobleLevel, String wealthLevelUrl) {

        // Unlike getCurrentChatUserInfo, this writes nothing to the cached role and publishes only
        // to targetUserData.
        api.getChatUserInfo(userId, roomId, new ApiCallback<ChatUserInfo>(this) {
            @Override
            public void onFailed(int code, String errTips) {

            }

            @Override
            public void onSuccess(ChatUserInfo chatUserInfo) {
                // A null response goes to the empty onFailed, so observers of targetUserData
                // receive nothing at all.
                if(chatUserInfo == null) {
                    onFailed(-1, "");
                    return;
                }
                // The returned profile's userId, nobleLevel and wealthLevelUrl are replaced with
                // the caller's values before it is published.
                chatUserInfo.setUserId(userId);
                chatUserInfo.setNobleLevel(nobleLevel);
                chatUserInfo.setWealthLevelUrl(wealthLevelUrl);
                targetUserData.setData(chatUserInfo);
            }
        });
    }

    /**
     * 判断当前自己是主播
     * @return 是主播返回true，否则false
     */
    public boolean isAnchor() {
        // When logged out, getUserId gives "", which never equals a non-empty anchorUserId, so
        // this is false.
        return isAnchor(getUserId());
    }

    /**
     * 判断目标用户是否是主播
     * @param userId 目标用户id
     * @return 是主播返回true，否则false
     */
    public boolean isAnchor(String userId) {
        // The empty check comes first so that an unset anchor id never matches anyone, not even an
        // empty userId.
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);//主播
    }

    /**
     * 判断是否是房管
     */
    public boolean isRoomAdmin() {
        // Treated as not an admin until the role has been loaded.
        if(chatUserInfo == null) return false;
        return chatUserInfo.isRoomAdmin();
    }

    /**
     * 判断是否是超管
     */
    public boolean isSuperAdmin() {
        if(chatUserInfo == null) return false;
        return chatUserInfo.isSuperAdmin();
    }
    public boolean isLogin() {
        return UserManager.getUserInfo() != null;
    }



    /**
     * 设置房管
     * @param roomId 房间ID
     * @param targetUid 目标用户ID
     */
    public void setRoomAdmin(String roomId, String userId, String targetUid) {
        String oid = getUserId();

        // The third argument is the action code (here "1"), and the sixth carries the mute length
        // in minutes; every action except muting passes "0".
        api.operateUser(roomId, userId,"1", oid, targetUid, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                // An empty server message falls back to a fixed action-specific failure text.
                actionData.setError(code, TextUtils.isEmpty(errTips)?"设置房管失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("设置房管成功");
            }
        });
    }

    /**
     * 取消房管
     * @param roomId 房间ID
     * @param targetUid 目标用户ID
     */
    public void unSetRoomAdmin(String roomId, String userId, String targetUid) {
        api.operateUser(roomId, userId,"2", getUserId(), targetUid, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                actionData.setError(code, TextUtils.isEmpty(errTips)?"取消房管失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("取消房管成功");
            }
        });
    }


    /**
     * 踢出房间。
     */
    public void sendKickOutRoom(String roomId, String roomName, String nickName, String userid) {
        api.operateUser(roomId, roomName,"3", getUserId(), userid, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                actionData.setError(code, TextUtils.isEmpty(errTips)?"踢出失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                // The nickname is passed through ChannelCodec.encode before the kicked-out notice
                // is appended to it.
                actionData.setData(ChannelCodec.encode(nickName)+ "已被踢出房间");
            }
        });
    }


    /**
     * 禁言
     * @param time 分钟
     */
    public void sendMuteUser(String roomId, String roomName, String userId, String time) {
        // time is forwarded unchanged as the minutes argument, so callers must pass a numeric
        // string.
        api.operateUser(roomId, roomName,"4", getUserId(), userId, time, new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                actionData.setError(code, TextUtils.isEmpty(errTips)?"禁言失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("禁言成功");
            }
        });
    }

    //解禁言
    public void sendUnmuteUser(String roomId, String roomName, String userId) {
        api.operateUser(roomId, roomName,"5", getUserId(), userId, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                actionData.setError(code, TextUtils.isEmpty(errTips)?"解禁失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("解除禁言成功");
            }
        });
    }

    public void sendBlockUser(String roomId) {
        final String uid = getUserId();
        // When logged out, this returns without making a request, so actionData gets no update
        // either.
        if (TextUtils.isEmpty(uid)) return;
        // Only the current user's uid and the room are sent; no target user is involved.
        api.blockUser(uid, roomId, new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                actionData.setError(code, TextUtils.isEmpty(errTips)?"封禁失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("封禁成功");
            }
        });
    }

    /**
     * 封禁IP
     */
    public void sendBanIP(String roomId, String roomName, String userId, ChatManageHelper.OnActionResultListener listener) {
        // listener.finish(true) runs on both outcomes, so the caller is released whether the ban
        // worked or not. It fires before the error is posted, but after the success text.
        api.operateUser(roomId, roomName,"7", getUserId(), userId, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                listener.finish(true);
                actionData.setError(code, TextUtils.isEmpty(errTips)?"封禁IP失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("封禁IP成功");
                listener.finish(true);
            }
        });
    }

    //解禁IP
    public void sendUnBanIP(String roomId, String roomName, String userId, ChatManageHelper.OnActionResultListener listener) {
        // Same completion contract as sendBanIP, using action code "9".
        api.operateUser(roomId, roomName,"9", getUserId(), userId, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                listener.finish(true);
                actionData.setError(code, TextUtils.isEmpty(errTips)?"解封IP失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("解封IP成功");
                listener.finish(true);
            }
        });
    }

    //封禁设备
    public void sendBanDevice(String roomId, String roomName, String userId, ChatManageHelper.OnActionResultListener listener) {
        // Same completion contract as sendBanIP, using action code "6".
        api.operateUser(roomId, roomName,"6", getUserId(), userId, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                listener.finish(true);
                actionData.setError(code, TextUtils.isEmpty(errTips)?"封禁设备失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("封禁设备成功");
                listener.finish(true);
            }
        });
    }

    //解封禁设备
    public void sendUnBanDevice(String roomId, String roomName, String userId, ChatManageHelper.OnActionResultListener listener) {
        // Same completion contract as sendBanIP, using action code "8".
        api.operateUser(roomId, roomName,"8", getUserId(), userId, "0", new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String errTips) {
                listener.finish(true);
                actionData.setError(code, TextUtils.isEmpty(errTips)?"解封设备失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setData("解封设备成功");
                listener.finish(true);
            }
        });
    }

    /**
     * Builds the mute-length choices in minutes: 5, 30, 60, 120, 2880 (2*24*60), 4320 and 10080.
     * Some variable names do not match their values; for example, oneHour holds 30. The result has
     * 7 items, or 8 for a super admin.
     */
    public MuteTimeItem[] getWhells() {
        List<MuteTimeItem> list = new ArrayList<>();

        MuteTimeItem fiveMinument = new MuteTimeItem(5);
        MuteTimeItem oneHour = new MuteTimeItem(30);
        MuteTimeItem twoHour = new MuteTimeItem(60);
        MuteTimeItem twoTwoHour = new MuteTimeItem(2*60);
        MuteTimeItem dayTwo = new MuteTimeItem(2*24*60);
        MuteTimeItem dayThree = new MuteTimeItem(3*24*60);
        MuteTimeItem daySeven = new MuteTimeItem(7*24*60);
        // Integer.MAX_VALUE serves as the indefinite mute length.
        MuteTimeItem dayForver = new MuteTimeItem(Integer.MAX_VALUE);

        list.add(fiveMinument);
        list.add(oneHour);
        list.add(twoHour);
        list.add(twoTwoHour);
        list.add(dayTwo);
        list.add(dayThree);
        list.add(daySeven);
        // Because isSuperAdmin is false until the role loads, the indefinite option is missing if
        // this runs before getCurrentChatUserInfo succeeds.
        if (isSuperAdmin()) {
            list.add(dayForver);
        }
        return list.toArray(new MuteTimeItem[list.size()]);
    }



    /**
     * An empty msgUid leaves the list empty, and deleteMsg then reports error -1 without sending a
     * request.
     */
    public void deleteItem(String roomId, String roomName,String msgUid, String msG) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(msgUid)) {
            list.add(msgUid);
        }
        deleteMsg(roomId, roomName, list, msG);
    }


    /**
     * Null entries and messages lacking either msgUid or userId are skipped. For example, three
     * messages where one has no userId yield two ids.
     */
    public void deleteBatch(String roomId, String roomName, List<ChatMsgBody> listMsg, String msgG) {
        List<String> list = new ArrayList<>();
        if (null != listMsg && !listMsg.isEmpty()) {
            for (ChatMsgBody x : listMsg) {
                if (x == null) {
                    continue;
                }
                String fromId = x.getUserId();
                String MsgUid = x.getMsgUid();
                if(!TextUtils.isEmpty(MsgUid) && !TextUtils.isEmpty(fromId)) {
                    list.add(MsgUid);
                }
            }
        }
        deleteMsg(roomId, roomName, list, msgG);
    }

    private void deleteMsg(String roomId, String roomName,final List<String> list, String msG) {
        // The callback is built before the list check so that the empty-list case reports through
        // the same deleteData error path.
        ApiCallback<String> mCallback = new ApiCallback<String>(LiveChatMuteVM.this)  {
            @Override
            public void onFailed(int code, String errTips) {
                deleteData.setError(code, TextUtils.isEmpty(errTips)?"删除失败":errTips);
            }

            @Override
            public void onSuccess(String msg) {
                // It publishes the captured list itself, so observers get exactly the ids that
                // were requested.
                deleteData.setData(list);
            }
        };
        if (null != list && !list.isEmpty()) {
            String idString = "";
            // Each id is encoded on its own and then joined with commas; ids a and b become
            // encode(a) + "," + encode(b). No leading comma appears because the first id is
            // handled separately.
            for(int i = 0;i < list.size(); i++) {
                String itemEncode = ChannelCodec.encode(list.get(i));
                if(i == 0) {
                    idString = itemEncode;
                } else {
                    idString = idString + "," + itemEncode;
                }
            }
            // The id count passed is list.size(), which matches the number of comma-separated
            // entries.
            api.deleteMessages(getUserId(), roomId, roomName, idString, list.size(), msG, mCallback);
        } else {
            // Calling onFailed directly with empty text produces the "删除失败" fallback and error
            // code -1.
            mCallback.onFailed(-1, "");
        }
    }

}
