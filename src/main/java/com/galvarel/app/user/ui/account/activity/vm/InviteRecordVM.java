/*
 * Loads one page of invite records and publishes it as an ApiResult on matchData. Each call
 * requests pageSize records for the given page through onScopeStart. The caller keeps track of the
 * page number, and each response replaces the previous value.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.user.R;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.InviteRecord;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;

public class InviteRecordVM extends BaseViewModel {
    public InviteRecordVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResult<InviteRecord>> matchData = new MutableLiveData<>();

    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Fifty records per request, compared with ten on the withdrawal record screen.
     */
    protected int pageSize = 50;

    /**
     * 获取邀请记录
     *
     * @param page 页码
     */
    public void loadVisitRecord(int page, boolean isFromRequest) {
        onScopeStart(userHttpApi.getInviteRecords( pageSize,page, new ApiCallback<InviteRecord>() {
            @Override
            public void onSuccess(InviteRecord result) {
                if (matchData == null) {
                    return;
                }
                ApiResult<InviteRecord> apiResult = new ApiResult<>();
                apiResult.success(result);
                matchData.setValue(apiResult);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (matchData == null) {
                    return;
                }
                ApiResult<InviteRecord> apiResult = new ApiResult<>();
                // Falls back to the net-exception string, not the connection-failure string used
                // by the account view models.
                apiResult.error(errorCode, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_exception) : msg);
                matchData.setValue(apiResult);
            }

        }));
    }
}
