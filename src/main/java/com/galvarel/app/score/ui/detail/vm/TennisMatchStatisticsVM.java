/*
 * Sends a match id to the tennis statistics request and hands it tenisMatchStatis as its target.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 网球技术统计: the technical statistics of a tennis match, one entry per set. */
public class TennisMatchStatisticsVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<List<TennisMatchStatisticsBean>> tenisMatchStatis = new LiveDataWrap<>();

    public TennisMatchStatisticsVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fragmentManager) {
        super(application);
    }

    public void getTenisMatchStatis(int matchId) {
        Map<String, Object> param = new HashMap<>();
        // The map holds Object values, so the id goes in as a boxed Integer rather than as a
        // string, unlike the string maps of the football models.
        param.put("matchId", matchId);
        // There is no callback here: the live data itself goes to the api, and the request it
        // returns is passed to onScopeStart.
        onScopeStart(api.getTenisMatchStatis(param, tenisMatchStatis));
    }
}
