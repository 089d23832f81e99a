/*
 * Fetches a space-analysis record and a user's recent trend through MaterialApi and publishes each
 * outcome into its own LiveData for observers. Each request is registered with onScopeStart and
 * answered through an ApiCallback whose onSuccess hands null or empty data to that callback's own
 * onFailed. The trend path tallies results into win, draw and lose counts and turns them into one
 * colored span through toResult and setMatchchReuslt.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.news.material.model.entity.MaterialTrend;
import com.galvarel.app.news.material.model.entity.SpaceAnalysisBean;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.MaterialApi;
import unnamed.NumberUtils;
import unnamed.SpanUtils;

public class MaterialAnaVM extends BaseViewModel {
    /**
     * Set only from the callback in getAnalysisData; it holds either the bean or an error with
     * code -1, so observers must check which one the ApiResult carries.
     */
    public MutableLiveData<ApiResult<SpaceAnalysisBean>> analysisData = new MutableLiveData<>();
    /**
     * Set only from getRecentResult; unlike analysisData it is always given data, because failures
     * also publish a zeroed span.
     */
    public MutableLiveData<ApiResult<SpannableStringBuilder>> trendData = new MutableLiveData<>();
    private MaterialApi api = new MaterialApi();

    public MaterialAnaVM(@NonNull Application application) {
        super(application);
    }

    public void getAnalysisData(String id, String sportType) {
        onScopeStart(api.getSpaceAnalysis(id, sportType, new ApiCallback<SpaceAnalysisBean>() {
            @Override
            public void onSuccess(SpaceAnalysisBean spaceAnalysisBean) {
                if (null != spaceAnalysisBean) {
                    ApiResult<SpaceAnalysisBean> result = new ApiResult<>();
                    result.setData(spaceAnalysisBean);
                    analysisData.setValue(result);
                } else {
                    // A null bean is treated as a failure with an empty message, so observers get
                    // an error instead of no update at all.
                    this.onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int statusCode, String failedMsg) {
                ApiResult<SpaceAnalysisBean> result = new ApiResult<>();
                // The code stored is always -1; the statusCode reported by the API is not passed
                // on.
                result.setError(-1, failedMsg);
                analysisData.setValue(result);
            }
        }));
    }

    public void getRecentResult(String userId) {
        onScopeStart(api.getRecentTrend(userId, new ApiCallback<List<MaterialTrend>>() {
            @Override
            public void onSuccess(List<MaterialTrend> materialTrends) {
                // An empty list is routed to onFailed as well, which yields the all-zero span.
                if (null != materialTrends && !materialTrends.isEmpty()) {
                    int win = 0, draw = 0, lose = 0;
                    for (MaterialTrend t :
                            materialTrends) {
                        if (null != t) {
                            // Missing or unparseable results become -1 and, like any code not
                            // listed below, fall into no bucket; codes 1 and 2 count as wins, 3, 4
                            // and 7 as losses, and 5 as a draw.
                            int result = NumberUtils.parseInt(t.getProphecyResult(), -1);
                            switch (result) {
                                case 1:
                                case 2:
                                    win++;
                                    break;
                                case 3:
                                case 4:
                                case 7:
                                    lose++;
                                    break;
                                case 5:
                                    draw++;
                                    break;
                            }
                        }
                    }
                    ApiResult<SpannableStringBuilder> result = new ApiResult<>();
                    // For example, 3 wins, 0 draws and 2 losses become "3", "" and "2", which
                    // render as 3赢   0走   2输.
                    result.setData(setMatchchReuslt(toResult(win), toResult(draw), toResult(lose)));
                    trendData.setValue(result);
                } else {
                    this.onFailed(-1, "");
                }

            }
            @Override
            public void onFailed(int statusCode, String failedMsg) {
                ApiResult<SpannableStringBuilder> result = new ApiResult<>();
                // Failure still publishes data rather than an error: the empty strings make every
                // count show as 0.
                result.setData(setMatchchReuslt("", "", ""));
                trendData.setValue(result);

            }
        }));
    }

    //近期战绩
    public SpannableStringBuilder setMatchchReuslt(String win, String draw, String lose) {
        // Builds three colored segments, each a count followed by 赢, 走 or 输, separated by three
        // spaces; an empty or null count is shown as 0.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        CharSequence spannableStringW = SpanUtils.getColorSpan(  (TextUtils.isEmpty(win) ? "0" : win) + "赢", Color.parseColor("#e82d2d"));
        builder.append(spannableStringW);
        builder.append("   ");
        CharSequence spannableStringJ = SpanUtils.getColorSpan( (TextUtils.isEmpty(draw) ? "0" : draw) + "走", Color.parseColor("#b6bccb"));
        builder.append(spannableStringJ);
        builder.append("   ");
        CharSequence spannableStringS =  SpanUtils.getColorSpan( (TextUtils.isEmpty(lose) ? "0" : lose) + "输", Color.parseColor("#43d06b"));
        builder.append(spannableStringS);
        return builder;

    }

    /**
     * Zero or negative counts become an empty string, which setMatchchReuslt then prints as 0.
     */
    private String toResult(int v) {
        if (v > 0) {
            return v+"";
        }
        return "";
    }

}
