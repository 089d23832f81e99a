/*
 * Runs one keyword search through MatchHttpApi and publishes the outcome into searchData as an
 * ApiResult holding either the returned MatchSearch list or an error.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.MatchSearch;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.List;

import unnamed.ApiResult;

/**
 * 赛事搜索
 */
public class MatchSearchVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<ApiResult<List<MatchSearch>>> searchData = new MutableLiveData<>();


    public MatchSearchVM(@NonNull Application application) {
        super(application);
    }

    public void search(String key) {
        api.search(key, new ApiCallback<List<MatchSearch>>(this) {
            @Override
            public void onSuccess(List<MatchSearch> data) {
                // A null list is treated as failure via onFailed with an empty message; an empty
                // non-null list is published as successful data.
                if (data != null) {
                    ApiResult<List<MatchSearch>> result = new ApiResult<>();
                    result.setData(data);
                    searchData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<MatchSearch>> result = new ApiResult<>();
                // The server's code is replaced by -1, and a blank message falls back to the
                // default text, so observers always get a non-empty error message.
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                searchData.setValue(result);
            }
        });
    }
}
