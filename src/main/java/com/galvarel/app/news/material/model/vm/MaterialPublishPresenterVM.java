/*
 * Backs the material publishing screen: it loads the publish rule, submits a publish request, and
 * fetches info for a batch of matches. getMatchInfo and getMatchInfoChange send one request per
 * match id in parallel and collect usable answers into matchInfoList. They count down matchSize
 * and post the list once the last request has answered, to matchInfoData or matchInfoChangeData
 * respectively. Each call installs a fresh list, and callbacks compare that list by identity, so
 * answers from an earlier batch are dropped. The two methods share matchInfoList and matchSize, so
 * only one batch of either kind is tracked at a time.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.news.material.model.entity.MatchInfoBean;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatchViewModel;
import com.galvarel.app.news.material.model.entity.MaterialPublishReqBody;
import com.galvarel.app.news.material.model.entity.MaterialPublishRule;
import com.galvarel.app.news.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.MaterialApi;

public class MaterialPublishPresenterVM extends BaseViewModel {
    private final MaterialApi httpApi = new MaterialApi();
    public MutableLiveData<ApiResult<List<MaterialPublishMatchViewModel>>> matchInfoData = new MutableLiveData<>();

    /**
     * Result list of the current batch. Each batch method replaces it at the start, which is what
     * lets late callbacks from older batches detect that they are stale.
     */
    private List<MaterialPublishMatchViewModel> matchInfoList = new ArrayList<>();

    public MutableLiveData<ApiResult<List<MaterialPublishMatchViewModel>>> matchInfoChangeData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<String>> publishResponse = new MutableLiveData<>();

    public MutableLiveData<ApiResult<MaterialPublishRule>> publishRuleResponse = new MutableLiveData<>();

    /**
     * Number of requests in the current batch that have not yet answered; when it reaches 0 the
     * collected list is posted.
     */
    private int matchSize = 0;

    public MaterialPublishPresenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Counts one answered request, and only the last answer posts. For example, three ids set
     * matchSize to 3, and the third answer posts whatever the earlier answers added, whether it
     * succeeded or failed.
     */
    private void onMatchInfoChangeReqBack() {
        matchSize--;
        if (matchSize == 0) {
            ApiResult<List<MaterialPublishMatchViewModel>> data = new ApiResult<>();
            data.setData(matchInfoList);
            matchInfoChangeData.setValue(data);
        }
    }

    /**
     * Same countdown as onMatchInfoChangeReqBack, but it posts to matchInfoData.
     */
    private void onMatchInfoReqBack() {
        matchSize--;
        if (matchSize == 0) {
            ApiResult<List<MaterialPublishMatchViewModel>> data = new ApiResult<>();
            data.setData(matchInfoList);
            matchInfoData.setValue(data);
        }
    }

    public void getMatchInfo(List<String> matchIds) {
        final List<MaterialPublishMatchViewModel> batch = new ArrayList<>();
        // The list is replaced before the empty check, so pending callbacks from a previous batch
        // are ignored even when this call sends nothing. An empty or null id list posts no result.
        matchInfoList = batch;
        if (matchIds == null || matchIds.isEmpty()) {
            return;
        }
        matchSize = matchIds.size();
        for (int i = 0; i < matchSize; i++) {
            String matchId = matchIds.get(i);
            onScopeStart(httpApi.getPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                @Override
                public void onSuccess(MaterialPublishMatchViewModel viewModel) {
                    MatchInfoBean bean = null;
                    List<OddInfoBean> odds = null;
                    if (viewModel != null) {
                        bean = viewModel.getMatch();
                        odds = viewModel.getOdds();
                    }
                    // A response counts only if it has a match and at least one odds entry. Any
                    // other response goes to onFailed, which counts it as answered without adding
                    // it.
                    if (viewModel != null && bean != null && odds != null && odds.size() != 0) {
                        // The stale check comes before the add, so an older batch neither adds to
                        // nor counts down the current one.
                        if (matchInfoList != batch) {
                            return;
                        }
                        matchInfoList.add(viewModel);
                        onMatchInfoReqBack();
                    } else {
                        // onFailed already counts this request as answered
                        onFailed(0, "暂无数据");
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    // Failures from an older batch are dropped by the same identity check.
                    if (matchInfoList != batch) {
                        return;
                    }
                    onMatchInfoReqBack();
                }
            }));
        }
    }

    /**
     * Same flow as getMatchInfo, but the finished list goes to matchInfoChangeData, so the two
     * request kinds reach separate observers.
     */
    public void getMatchInfoChange(List<String> matchIds) {
        final List<MaterialPublishMatchViewModel> batch = new ArrayList<>();
        matchInfoList = batch;
        if (matchIds == null || matchIds.isEmpty()) {
            return;
        }
        matchSize = matchIds.size();
        for (int i = 0; i < matchSize; i++) {
            String matchId = matchIds.get(i);
            onScopeStart(httpApi.getPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                @Override
                public void onSuccess(MaterialPublishMatchViewModel viewModel) {
                    MatchInfoBean bean = null;
                    List<OddInfoBean> odds = null;
                    if (viewModel != null) {
                        bean = viewModel.getMatch();
                        odds = viewModel.getOdds();
                    }
                    if (viewModel != null && bean != null && odds != null && odds.size() != 0) {
                        if (matchInfoList != batch) {
                            return;
                        }
                        matchInfoList.add(viewModel);
                        onMatchInfoChangeReqBack();
                    } else {
                        // onFailed already counts this request as answered
                        onFailed(0, "暂无数据");
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (matchInfoList != batch) {
                        return;
                    }
                    onMatchInfoChangeReqBack();
                }
            }));
        }
    }

    public void getPublishRule() {
        onScopeStart(httpApi.getPublishRule(new ApiCallback<MaterialPublishRule>() {
            @Override
            public void onSuccess(MaterialPublishRule rule) {
                ApiResult<MaterialPublishRule> data = new ApiResult<>();
                // The rule is posted as received, including null.
                data.setData(rule);
                publishRuleResponse.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<MaterialPublishRule> data = new ApiResult<>();
                data.setError(errCode, errMsg);
                publishRuleResponse.setValue(data);
            }
        }));
    }

    /**
     * On success the server's response string is posted. On failure the server's code and message
     * are posted unchanged.
     */
    public void postPublish(MaterialPublishReqBody reqBody) {
        onScopeStart(httpApi.postPublish(reqBody, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<String> data = new ApiResult<>();
                data.setData(response);
                publishResponse.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<String> data = new ApiResult<>();
                data.setError(errCode, errMsg);
                publishResponse.setValue(data);
            }
        }));
    }
}
