/*
 * Supplies the search screen with two lists, past searches and popular searches, and delivers each
 * as an ApiResult through its own LiveData. Past searches are kept in preferences as a JSON array
 * of strings under a single key. getHistory parses that array and wraps each string as a
 * LiveSearchPopular, while clearHistory publishes an empty list and blanks the stored value.
 * getHot fetches popular terms from LiveHttpApi and posts to hotData either the list or the
 * failure code and message.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;
import unnamed.SpUtil;

public class LiveSearchVM extends BaseViewModel {


    private LiveHttpApi api = new LiveHttpApi();

    /**
     * Receives past searches; every value written here is a success result, and it holds an empty
     * list when nothing is stored or parsing fails.
     */
    public MutableLiveData<ApiResult<List<LiveSearchPopular>>> historyData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<LiveSearchPopular>>> hotData = new MutableLiveData<>();
    public LiveSearchVM(@NonNull Application application) {
        super(application);
    }



    /**
     * Publishes the empty list before blanking storage, so observers update at once; a later
     * getHistory then finds nothing and also posts an empty list.
     */
    public void clearHistory(){
        ApiResult<List<LiveSearchPopular>> clear=new ApiResult<>();
        List<LiveSearchPopular> historyList = new ArrayList<>();
        clear.success(historyList);
        historyData.setValue(clear);

        SpUtil.putString("key_live_search_history", "");
    }

    public void getHistory(){
        BaseRxRunner.run(() -> {
            List<LiveSearchPopular> historyList = new ArrayList<>();
            String history = SpUtil.getString("key_live_search_history", "");
            if (!TextUtils.isEmpty(history)) {
                List<String> mHistoryList = null;
                try {
                    // A malformed stored value throws here; the exception is caught and
                    // mHistoryList stays null, so the posted result is an empty list rather than
                    // an error. For example, a stored ["a","b"] yields two items with contents "a"
                    // and "b".
                    mHistoryList = new Gson().fromJson(history, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    for (int i = 0, length = mHistoryList.size(); i < length; i++) {
                        LiveSearchPopular liveSearchPopular =new LiveSearchPopular();
                        liveSearchPopular.setContent(mHistoryList.get(i));
                        historyList.add(liveSearchPopular);
                    }
                }
            }


            return historyList;
        }, historyList -> {
            ApiResult<List<LiveSearchPopular>> result=new ApiResult<>();
            result.success(historyList);
            historyData.setValue(result);

        });


    }

    public void  getHot(){
        onScopeStart(api.getHotSearch(new ApiCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                ApiResult<List<LiveSearchPopular>> result=new ApiResult<>();
                result.failure(code,errorMsg);
                hotData.setValue(result);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> liveSearchPopulars) {
                ApiResult<List<LiveSearchPopular>> result=new ApiResult<>();
                result.success(liveSearchPopulars);
                hotData.setValue(result);
            }
        }));
    }


}
