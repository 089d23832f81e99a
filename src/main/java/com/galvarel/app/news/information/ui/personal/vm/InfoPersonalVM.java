/*
 * Backs a personal profile screen: it sends follow or unfollow, user-info, report-reason and
 * report requests through two request objects and hands each request to onScopeStart from
 * BaseViewModel. Results come back through callbacks. Depending on the method, a callback writes
 * into the public LiveDataWrap fields the screen observes, forwards to a callback the caller
 * supplied, or shows a toast. The same user-info request feeds two separate result fields, so a
 * first load and a later refresh post to different observers.
 */
package com.galvarel.app.news.information.ui.personal.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.ExpertRequest;
import com.galvarel.app.base.common.data.bean.FollowState;
import unnamed.InformationApi;
import unnamed.PersonalInfo;
import unnamed.ReportReason;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class InfoPersonalVM extends BaseViewModel {
    private ExpertRequest httpApi = new ExpertRequest();
    private InformationApi inforMationHttpApi = new InformationApi();

    public MutableLiveData<FollowState> followData = new MutableLiveData<>();
    /**
     * Both this field and loadUserInfoResult are filled from the same getUserInfo request. Which
     * one is set depends only on whether updateUserInfo or loadUserInfo was called.
     */
    public LiveDataWrap<PersonalInfo> updateUserInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<PersonalInfo> loadUserInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportReason>> getReportReasonResult = new LiveDataWrap<>();

    public InfoPersonalVM(@NonNull Application application) {
        super(application);
    }

    /**
     * @param targetId          目标ID
     * @param isAttentionTarget true：是,false：否
     */
    public void attentionAction(int targetId, boolean isAttentionTarget, ApiCallback callback) {
        // A true flag sends follow and false sends unfollow. The outcome goes only to the caller's
        // callback, not to any field of this class.
        onScopeStart(isAttentionTarget ? inforMationHttpApi.follow(targetId, callback) : inforMationHttpApi.unfollow(targetId, callback));
    }

    /**
     * Returns defaultValue when the object is null or the key is empty. It also returns
     * defaultValue when getInt throws, which happens for a missing key or a value that can't be
     * read as an int; the trace is printed and nothing is rethrown.
     */
    public Integer getInt(JSONObject jsonObject, String key, Integer defaultValue) {
        if (jsonObject == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public void getReportReason() {
        // Only a success is posted, so a failed request leaves getReportReasonResult as it was.
        onScopeStart(httpApi.getReportReasons(new ApiCallback<List<ReportReason>>() {
            @Override
            public void onSuccess(List<ReportReason> reportReasons) {
                getReportReasonResult.setData(reportReasons);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    public void loadUserInfo(String id) {
        onScopeStart(httpApi.getUserInfo(id, new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                loadUserInfoResult.setData(personalInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                loadUserInfoResult.setError(code, msg);
            }
        }));
    }

    public void reportAuthorOrPost(ReportReason reportReason, int id) {
        // Sends the reason's id and name, the target id as a string and a fixed 0. The success
        // toast appears only when the reply code is 200, so a reply with any other code shows
        // nothing. A failed call shows the no-network toast whatever its code.
        onScopeStart(httpApi.reportPost(reportReason.getReasonId(), String.valueOf(id), reportReason.getReasonName(), 0, new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse jsonResponse) {
                if (jsonResponse.getCode() == 200) {
                    ToastUtils.show(ResourceUtils.getString(R.string.info_report));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(ResourceUtils.getString(R.string.info_refresh_no_net));
            }
        }));
    }

    public void updateUserInfo(String id) {
        onScopeStart(httpApi.getUserInfo(id, new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                updateUserInfoResult.setData(personalInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                updateUserInfoResult.setError(code, msg);
            }
        }));
    }

}
