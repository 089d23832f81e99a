/*
 * Holds the state behind a screen where the user picks which tournaments to follow. It fetches
 * grouped tournament lists, the user's followed list and a nearby list through MatchHttpApi, and
 * publishes each result through one of its LiveData fields. originList keeps a deep copy of the
 * followed list the server last returned, so isChanged can compare an edited list against it and
 * getOriginFollow can restore it. Copies are built on a worker thread by BaseRxRunner and handed
 * back through MainThreadCallback, which is where originList is replaced. saveFollow stamps the
 * user id and position onto each item before it serializes the list and posts it.
 */
package com.galvarel.app.base.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.baselib.widget.drag.MatchLibGroup;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.MainThreadCallback;
import unnamed.ResourceUtils;
import unnamed.SubThreadTask;
import unnamed.UserManager;

public class MatchLibVM extends BaseViewModel {

    /**
     * Region labels indexed by the matchType argument of getLibGroup; an index outside 0..6 sends
     * an empty type instead.
     */
    private static String ids[] = {"国际", "欧洲", "亚洲", "南美洲", "北美洲", "非洲", "大洋洲"};
    /**
     * Titles that isDefaultMatch compares against, ignoring case.
     */
    private static String defaultMatch[] = {"英超", "西甲", "德甲", "法甲", "意甲", "NBA", "CBA"};

    private MatchHttpApi api;
    /**
     * Written both from the server in getMyHotMatch and from the saved snapshot in
     * getOriginFollow, so observers see either source through one stream.
     */
    public MutableLiveData<ApiResult<List<MatchLib>>> myHotMatchData = new MutableLiveData<>();
    public MutableLiveData<List<MatchLib>> myNearMatchData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<String>> saveLibData = new MutableLiveData<>();
    /**
     * Shared by getLibGroup and getTournamentDataList, so an observer cannot tell which request
     * produced a given value.
     */
    public MutableLiveData<ApiResult<List<MatchLibGroup>>> libGroupData = new MutableLiveData<>();

    /**
     * Starts empty, so isChanged reports any non-empty list as changed until the copy made by
     * getMyHotMatch has arrived.
     */
    private List<MatchLib> originList = new ArrayList<>();

    public MatchLibVM(@NonNull Application application) {
        super(application);
        api = new MatchHttpApi();
    }


    /**
     * Deep-copies data by turning it into JSON with Gson and parsing it back on a worker thread,
     * so later edits to the caller's MatchLib objects do not reach the copy; if this throws, the
     * callback gets copyList applied to an empty list.
     */
    private void copyData(List<MatchLib> data, final MainThreadCallback<List<MatchLib>> mainThreadCallback) {
        BaseRxRunner.run(new SubThreadTask<List<MatchLib>>() {
            @Override
            public List<MatchLib> onSubThread() {
                List<MatchLib> list = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(data);
                    list = gson.fromJson(jsonStr, new TypeToken<List<MatchLib>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ChannelCodec.copyList(list);
            }
        }, mainThreadCallback);
    }

    /**
     * 获取用户id
     */
    private String getUserId() {
        // The uid is appended to a string so that it works whatever type getUid returns; a missing
        // user or uid leaves it empty.
        String userId = "";
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            userId += userInfo.getUid();
        }
        // An empty id is replaced by ResourceUtils.getFallbackId(), and either value goes through
        // ChannelCodec.encode before it is sent.
        return ChannelCodec.encode(TextUtils.isEmpty(userId)?ResourceUtils.getFallbackId():userId);
    }

    /**
     * 对比两个数据是否有变化,如果有变化就更新数据
     */
    public boolean compareData(final List<MatchLibGroup> groupList, List<MatchLib> followsMatch) {
        // Set to true as soon as any follow flag is rewritten, letting the caller know whether the
        // groups differ from followsMatch.
        boolean state = false;
        if (groupList == null || groupList.isEmpty()) {
            return false;
        }

        List<MatchLib> followList = ChannelCodec.copyList(followsMatch);
        for (MatchLibGroup group : groupList) {
            if (group == null) {
                continue;
            }
            // E-sport groups hold the follow flag on the group itself and are matched by group.id;
            // all other groups hold it on each child MatchLib.
            if (group.isESport) {
                MatchLib lib = null;
                for (MatchLib curLib : followList) {
                    // Entries with a tournament id of 0 or less never match, so they count as not
                    // followed.
                    if (curLib != null && curLib.getTournamentId() > 0 && (group.id == curLib.getTournamentId())) {
                        lib = curLib;
                        break;
                    }
                }
                // Example: a group whose isFollow() is true with no matching followed entry gives
                // false != true, so the flag is cleared below and state becomes true.
                if ((lib != null && lib.isFollow()) == group.isFollow()) {
                    continue;
                }
                // isFollow is an int field, stored as 1 or 0, that isFollow() reads as a boolean.
                group.isFollow = lib != null && lib.isFollow() ? 1 : 0;
                state = true;
                continue;
            }
            List<MatchLib> dataList = group.getList();
            if (dataList == null || dataList.isEmpty()) {
                continue;
            }
            for (MatchLib libFollows : dataList) {
                if (libFollows == null) {
                    continue;
                }
                MatchLib follow = null;
                for (MatchLib item : followList) {
                    if (item != null && item.getTournamentId() > 0 && item.getTournamentId() == libFollows.getTournamentId()) {
                        follow = item;
                        break;
                    }
                }
                // Same rule as for e-sport groups: the item's flag is rewritten only when it
                // disagrees with the followed list.
                if ((follow != null && follow.isFollow()) == libFollows.isFollow()) {
                    continue;
                }
                libFollows.setFollow(follow != null && follow.isFollow());
                state = true;
            }
        }
        return state;
    }

    /**
     * Returns the index of the first item with this tournament id, or -1; an id of 0 returns -1
     * without scanning, so unset ids never match.
     */
    public int findById(List<MatchLib> list, long tournamentId) {
        if (tournamentId == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            MatchLib item = list.get(i);
            if (item != null && tournamentId == item.getTournamentId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取联赛列表
     *
     * @param matchGroup
     * @param matchType
     */
    public void getLibGroup(int matchGroup, int matchType) {

        String type = "";
        if (matchType >= 0 && ids.length > matchType) {
            type = ids[matchType];
        }
        // matchGroup is zero-based while the server counts from one, so 0 is sent as "1".
        api.getMatchLib(type, (matchGroup + 1) + "", new ApiCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                ApiResult<List<MatchLibGroup>> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                libGroupData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> matchLibGroups) {
                if (matchLibGroups != null) {
                    ApiResult<List<MatchLibGroup>> result = new ApiResult<>();
                    result.setSuccess(matchLibGroups);
                    libGroupData.setValue(result);
                } else {
                    // A null body is reported as failure with code -1; the empty message makes
                    // onFailed use its default text.
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * 获取我的热门赛事
     */
    public void getMyHotMatch() {
        String userId = getUserId();
        api.getMatchLibFollow(userId, new ApiCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                ApiResult<List<MatchLib>> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                myHotMatchData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLib> matchLibs) {
                if (matchLibs != null) {
                    // Every item from this endpoint is followed by definition, so the flag is set
                    // to true before the list is stored or published.
                    for (int i = 0; i < matchLibs.size(); i++) {
                        MatchLib item = matchLibs.get(i);
                        if (item == null) {
                            continue;
                        }
                        item.setFollow(true);
                    }
                    // The snapshot lands asynchronously, so an isChanged call made right after
                    // this may still compare against the previous originList.
                    updateOriginFollow(matchLibs);
                    ApiResult<List<MatchLib>> result = new ApiResult<>();
                    result.setSuccess(matchLibs);
                    myHotMatchData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * 获取附近内容
     *
     * @param matchType
     */
    public void getNearMatch(String matchType) {
        // Unlike the other loaders, failures are not published; myNearMatchData only receives
        // non-null lists.
        api.getMatchLibNearMatch(matchType, new ApiCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                errMsg.length();
            }

            @Override
            public void onSuccess(List<MatchLib> matchLibs) {
                if (matchLibs != null) {
                    myNearMatchData.setValue(matchLibs);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * 回显已关注的数据
     */
    public void getOriginFollow() {
        // Copies again on delivery so that edits the UI makes to the published list do not alter
        // originList.
        copyData(originList, new MainThreadCallback<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> list) {
                ApiResult<List<MatchLib>> result = new ApiResult<>();
                result.setSuccess(ChannelCodec.copyList(list));
                myHotMatchData.setValue(result);
            }
        });
    }

    /**
     * Loads the tournament groups of this type and, before publishing, rewrites their follow flags
     * through compareData so the list reflects followsMatch; the changed flag it returns is not
     * used here.
     */
    public void getTournamentDataList(int type, final List<MatchLib> followsMatch) {

        api.getMatchTournamentList(type, "", new ApiCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                ApiResult<List<MatchLibGroup>> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                libGroupData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> matchLibGroups) {
                if (matchLibGroups != null) {
                    ApiResult<List<MatchLibGroup>> result = new ApiResult<>();
                    int size = matchLibGroups.size();
                    if (size > 0) {
                        compareData(matchLibGroups, followsMatch);
                    }
                    result.setSuccess(matchLibGroups);
                    libGroupData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * 数据是否改变
     */
    public boolean isChanged(List<MatchLib> data) {
        // Compares only list size and tournament ids position by position, not follow flags; a
        // null at either position is skipped. Example: [A, B] against a snapshot of [B, A] returns
        // true at index 0.
        List<MatchLib> copyData = ChannelCodec.copyList(data);
        originList = ChannelCodec.copyList(originList);
        if (copyData.size() != originList.size()) {
            return true;
        }
        for (int i = 0; i < copyData.size(); i++) {
            MatchLib matchLib = copyData.get(i);
            MatchLib item = originList.get(i);
            if (matchLib == null || item == null) {
                continue;
            }
            if (matchLib.getTournamentId() != item.getTournamentId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为默认赛事
     */
    public boolean isDefaultMatch(String title) {
        // The default titles are compared ignoring case, so "nba" also counts as a default match.
        boolean booleanResult = false;
        for (int i = 0; i < defaultMatch.length; i++) {
            if (defaultMatch[i].equalsIgnoreCase(title)) {
                return true;
            }
        }
        return booleanResult;
    }

    /**
     * 保存关注的列表
     *
     * @param data
     */
    public void saveFollow(final List<MatchLib> data) {
        // The user id is read on the calling thread before the worker starts.
        final String userId = getUserId();
        BaseRxRunner.run(new SubThreadTask<JSONArray>() {
            @Override
            public JSONArray onSubThread() {
                JSONArray array = null;
                try {
                    // Mutates the caller's items: sortNum becomes the list position, so the third
                    // item gets 2 and the saved order follows the list order.
                    for (int i = 0; i < data.size(); i++) {
                        MatchLib item = data.get(i);
                        if (item != null) {
                            item.setUserId(userId);
                            item.setSortNum(i);
                        }
                    }
                    // Fields declared protected are left out of the uploaded JSON.
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                    String json = gson.toJson(data);
                    // The Gson output is parsed again into an org.json JSONArray for the api call;
                    // if anything above throws, array stays null.
                    array = new JSONArray(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return array;
            }
        }, new MainThreadCallback<JSONArray>() {
            @Override
            public void onMainThread(@NonNull JSONArray array) {
                ApiCallback<String> callback = new ApiCallback<String>(MatchLibVM.this) {
                    @Override
                    public void onFailed(int code, String errMsg) {
                        ApiResult<String> result = new ApiResult<>();
                        result.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                        saveLibData.setValue(result);
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult<String> result = new ApiResult<>();
                        result.setSuccess(s);
                        saveLibData.setValue(result);
                    }
                };
                // The request is sent from the main-thread callback, once serialization has
                // finished.
                api.saveMatchLibFollow(userId, array, callback);

            }
        });
    }

    /**
     * Replaces originList with a deep copy of data once the worker finishes; the caller's list
     * itself is not kept.
     */
    public void updateOriginFollow(List<MatchLib> data) {
        copyData(data, new MainThreadCallback<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> list) {
                originList = list;
            }
        });
    }
}
