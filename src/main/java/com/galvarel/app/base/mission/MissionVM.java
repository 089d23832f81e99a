/*
 * A view model that requests mission lists, friend-add info, a service chat link, an author's
 * mission list and a random anchor through one FollowedHttpApi. It publishes each outcome on its
 * own LiveDataWrap field for the screen to observe. Each request builds an HttpCallback from the
 * MissionDetailsActivity it is given. Mission lists pass through AlterData, which groups raw items
 * by group id before they go to newsData (type 1) or dayData (any other type). Several callbacks
 * route a null or empty success result into their own onFailed with code -1 and an empty message,
 * so the fallback text is published.
 */
package com.galvarel.app.base.mission;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.anchor.RandomAnchorInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.MissionAuthorBean;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.FollowedHttpApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddFriendInfo;
import unnamed.ApiResult;
import unnamed.HttpCallback;
import unnamed.MissionData;
import unnamed.MissionGroup;
import unnamed.MissionItem;
import unnamed.ServiceBean;

public class MissionVM extends BaseViewModel {

    /**
     * One API instance is shared by every request this view model makes.
     */
    private FollowedHttpApi mApi = new FollowedHttpApi();
    public LiveDataWrap<MissionData> newsData = new LiveDataWrap<>();
    public LiveDataWrap<MissionData> dayData = new LiveDataWrap<>();
    public LiveDataWrap<AddFriendInfo> addFriendData = new LiveDataWrap<>();
    public LiveDataWrap<RandomAnchorInfo> randomAnchorInfoData = new LiveDataWrap<>();
    public LiveDataWrap<List<MissionAuthorBean>> creatorNewsData = new LiveDataWrap<>();
    public LiveDataWrap<ServiceBean> serviceBean = new LiveDataWrap<>();

    public MissionVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns a fresh empty MissionData for null input. Otherwise it replaces the news and day
     * item lists in place with their grouped forms, turning null or empty lists into new empty
     * lists.
     */
    private MissionData AlterData(MissionData missionData) {
        if (missionData == null) {
            return new MissionData();
        }
        missionData.setNewsItems(missionData.getNewsItems() != null && !missionData.getNewsItems().isEmpty() ? AlterDataList(missionData.getNewsItems()) : new ArrayList<>());
        missionData.setDayItems(missionData.getDayItems() != null && !missionData.getDayItems().isEmpty() ? AlterDataList(missionData.getDayItems()) : new ArrayList<>());
        return missionData;
    }

    /**
     * Merges items that share a group id into one MissionGroup. The LinkedHashMap keeps groups in
     * the order their first item appears.
     */
    private List<MissionGroup> AlterDataList(List<MissionItem> list) {

        Map<String, MissionGroup> sameData = new LinkedHashMap<>();

        //聚合和清洗数据
        for (MissionItem missionItem : list) {
            // Items whose group id is null all share one group, since LinkedHashMap accepts a null
            // key.
            MissionGroup missionGroup = sameData.get(missionItem.getGroupId());
            if (missionGroup != null) {
                missionGroup.getItems().add(missionItem);
                // Only items of type "1" overwrite the end time and title, so the last type-"1"
                // item in a group decides both.
                missionGroup.setEndTime(missionItem.getType().equals("1") ? missionItem.getTime() : missionGroup.getEndTime());
                missionGroup.setTitle(missionItem.getType().equals("1") ? missionItem.getDescription() : missionGroup.getTitle());
                // The group type is the task type of the group's first item. For non-"12" groups,
                // count tallies every item and winCount tallies type-"1" items; for example, types
                // "1","2","1" give count 3 and winCount 2.
                if(!missionGroup.getType().equals("12")) {
                    missionGroup.setCount(missionGroup.getCount() + 1);
                    missionGroup.setWinCount(missionItem.getType().equals("1") ? missionGroup.getWinCount() + 1 : missionGroup.getWinCount());
                }else{
                    // For "12" groups, count stays at 1 and winCount toggles. Once it is 1, the
                    // next item resets it to 0; otherwise it becomes 1 only for a type-"1" item.
                    // Types "1","1","1" give 1, 0, 1.
                    missionGroup.setWinCount(missionGroup.getWinCount() == 1 ? 0 : missionItem.getType().equals("1") ? 1 : 0);
                    missionGroup.setCount(1);
                }
            } else {
                missionGroup = new MissionGroup();
                missionGroup.setItems(new ArrayList<>());
                missionGroup.getItems().add(missionItem);
                missionGroup.setWinCount(missionItem.getType().equals("1") ? 1 : 0);
                missionGroup.setTitle(missionItem.getDescription());
                missionGroup.setImage(missionItem.getImage());
                missionGroup.setGroupId(missionItem.getGroupId());
                missionGroup.setCategory(missionItem.getCategory());
                missionGroup.setType(missionItem.getTaskType());
                missionGroup.setEndTime(missionItem.getTime());
                missionGroup.setCount(1);
            }
            // Putting an existing key again does not move it, so first-seen order holds.
            sameData.put(missionItem.getGroupId(), missionGroup);
        }
        return new ArrayList<>(sameData.values());
    }


    public void getCodeUrl(int position, String groupId, MissionDetailsActivity missionDetailsActivity) {
        mApi.getMissionAddFriend(position, groupId, new HttpCallback<AddFriendInfo>(missionDetailsActivity) {
            @Override
            public void onSuccess(AddFriendInfo result) {
                addFriendData.setData(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure publishes null rather than an error, so observers must treat null as
                // failure.
                addFriendData.setData(null);
            }
        });
    }


    public void getEchatUrl(MissionDetailsActivity missionDetailsActivity) {
        mApi.getEchatUrl(new HttpCallback<ServiceBean>(missionDetailsActivity) {
            @Override
            public void onSuccess(ServiceBean bean) {
                if(bean != null){
                    serviceBean.setData(bean);
                }else {
                    // A null bean is handled as a failure with code -1, so the fallback message is
                    // shown.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty or null message is replaced by the fixed fallback text.
                serviceBean.setError(code, TextUtils.isEmpty(msg) ? "网络出小差，连接失败～" : msg);
            }
        });
    }

    public void getMissionAuthorList(String userId, MissionDetailsActivity missionDetailsActivity) {
        mApi.getAuthorMissionList(userId,new HttpCallback<List<MissionAuthorBean>>(missionDetailsActivity) {
            @Override
            public void onSuccess(List<MissionAuthorBean> result) {
                // An empty list counts as a failure, so observers only ever receive non-empty
                // data.
                if(result != null && !result.isEmpty()){
                    creatorNewsData.setData(result);
                }else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                creatorNewsData.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }
        });
    }

    public void getMissionList(int type, MissionDetailsActivity missionDetailsActivity) {
        mApi.getMissionList(type, new HttpCallback<MissionData>(missionDetailsActivity) {
            @Override
            public void onSuccess(MissionData result) {
                // The type argument picks the target field for both success and failure.
                if (type == 1) {
                    newsData.setData(AlterData(result));
                } else {
                    dayData.setData(AlterData(result));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (type == 1) {
                    // As with addFriendData, failure is signalled by null data, not an error.
                    newsData.setData(null);
                } else {
                    dayData.setData(null);
                }
            }
        });
    }

    public void getRandomAnchorInfo(MissionDetailsActivity missionDetailsActivity) {
        mApi.getAnchorHomeGuidInfo1(new HttpCallback<RandomAnchorInfo>(missionDetailsActivity) {
            @Override
            public void onSuccess(RandomAnchorInfo result) {
                if(result != null){
                    // This field is filled by wrapping the result in an ApiResult and calling
                    // setValue directly, rather than through setData as the other fields are.
                    ApiResult<RandomAnchorInfo> apiResult = new ApiResult<>();
                    apiResult.setData(result);
                    randomAnchorInfoData.setValue(apiResult);
                }else {
                    onFailed(-1,"");
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // Errors go through the same ApiResult wrapper, carrying the code and either the
                // message or the fallback text.
                ApiResult<RandomAnchorInfo> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                randomAnchorInfoData.setValue(apiResult);
            }
        });
    }

}
