/*
 * Fetches index details for one match, market code and company, and publishes each outcome, data
 * or error, as an ApiResult on indexDetailData.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ResourceUtils;

/**
 * 单个指数VM
 */
public class IndexDetailVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<ApiResult<List<MatchIndex>>> indexDetailData = new MutableLiveData<>();

    public IndexDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both paths tag the result with mkCode, so an observer can match each emission to the code it
     * asked for; results go out through setValue, which LiveData allows only on the main thread.
     */
    public void getIndexDetail(String matchId, String mkCode, String companyId) {
        api.getIndexDetail(matchId, mkCode, companyId, new ApiCallback<List<MatchIndex>>(this) {
            @Override
            public void onSuccess(List<MatchIndex> matchIndices) {
                ApiResult<List<MatchIndex>> result = new ApiResult<>();
                result.setData(matchIndices);
                result.setTag(mkCode);
                indexDetailData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ApiResult<List<MatchIndex>> result = new ApiResult<>();
                // An empty error message falls back to the localized try-again text.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? ResourceUtils.getString(R.string.score_net_exception_try_again) : errorMsg);
                result.setTag(mkCode);
                indexDetailData.setValue(result);
            }
        });
    }

}
