/*
 * Asks the match API for the tips of one match id and publishes the list, or the failure's code
 * and message, on tipsList.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.MatchTipsBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

/** The pre-match tips of a football match (good, bad and neutral news of each team). */
public class MatchInfoVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<List<MatchTipsBean>> tipsList = new LiveDataWrap<>();

    public MatchInfoVM(@NonNull Application application) {
        super(application);
    }

    public void getMatchTipsList(int matchId) {
        // The request goes to onScopeStart, as in the other models here, and the list is passed to
        // setData as received, so an empty or null list is passed on unchanged.
        onScopeStart(api.getMatchTipsList(matchId, new ApiCallback<List<MatchTipsBean>>(this) {
            @Override
            public void onSuccess(List<MatchTipsBean> list) {
                tipsList.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                tipsList.setError(code, msg);
            }
        }));
    }
}
