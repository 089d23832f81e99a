/*
 * Supports a match's company index screen: it requests the full index history into allHistoryData
 * and runs index lists through an IndexDataProcessor. The processor's filter is applied
 * synchronously by getRawData, while the result of its process call is published to indexData. The
 * remaining methods are helpers over lists the caller already holds: picking the first history
 * entry outside the same league, turning indices into company wheel entries, choosing a default
 * company and checking whether a book id is present.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.data.CompanyWheel;
import com.galvarel.app.base.score.data.IndexHistoryTotal;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.IndexDataProcessor;
import unnamed.MainThreadCallback;
import unnamed.ResourceUtils;

/**
 * 赛事详情-公司子VM
 */
public class IndexSubVM extends BaseViewModel {
    MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<ApiResult<List<IndexHistoryTotal>>> allHistoryData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<MatchIndex>>> indexData = new MutableLiveData<>();

    public IndexSubVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the first non-null entry whose isSameLeague is anything but "1", null included;
     * returns null when there is no such entry or the list is null or empty.
     */
    public IndexHistoryTotal getAllIndex(List<IndexHistoryTotal> data) {
        IndexHistoryTotal result = null;
        if (data != null && !data.isEmpty()) {
            for (IndexHistoryTotal item : data) {
                if (item != null && !"1".equals(item.getIsSameLeague())) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 转换为公司车轮形式的数据
     */
    public List<CompanyWheel> getCompanyWhells(List<MatchIndex> data) {
        // Null input gives an empty list and null entries are skipped, so the result is never
        // null; order follows the input.
        List<CompanyWheel> companyWheels = new ArrayList<>();
        if (data != null) {
            for (MatchIndex item : data) {
                if (item != null) {
                    companyWheels.add(new CompanyWheel(item.getBookName(), item.getBookId()));
                }
            }
        }
        return companyWheels;
    }

    /**
     * 指定一个默认公司
     */
    public MatchIndex getDefaultCompany(List<MatchIndex> data) {
        MatchIndex result = null;
        // Book names are compared upper-cased on both sides, so the match ignores case.
        String defaultCompanyName = "bet365".toUpperCase();
        //bet365
        if (data != null && !data.isEmpty()) {
            for (MatchIndex matchIndex : data) {
                if (matchIndex != null) {
                    if (!TextUtils.isEmpty(matchIndex.getBookName()) && matchIndex.getBookName().toUpperCase().equals(defaultCompanyName)) {
                        result = matchIndex;
                        break;
                    }
                }
            }
            //bet365 未找到  就获取第一个
            if (result == null) {
                // The fallback is the first element as it stands, which is null if the list starts
                // with a null entry.
                result = data.get(0);
            }
        }
        return result;
    }

    public void getIndexHistoryAll(String matchId, String type, int mkCode) {
        // mkCode is sent as its decimal string; an empty error message becomes the localized
        // try-again text.
        api.getIndexHistoryAll(matchId, type, mkCode + "", new ApiCallback<List<IndexHistoryTotal>>(this) {
            @Override
            public void onSuccess(List<IndexHistoryTotal> data) {
                ApiResult<List<IndexHistoryTotal>> result = new ApiResult<>();
                result.setData(data);
                allHistoryData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ApiResult<List<IndexHistoryTotal>> result = new ApiResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? ResourceUtils.getString(R.string.score_net_exception_try_again) : errorMsg);
                allHistoryData.setValue(result);
            }
        });
    }

    /**
     * 执行数据处理策略
     *
     * @param rawData
     * @param dataProcessor
     */
    public List<MatchIndex> getRawData(List<MatchIndex> rawData, IndexDataProcessor dataProcessor) {
        // With no processor the caller gets a new empty list, not the raw data.
        if (dataProcessor != null) {
            return dataProcessor.filter(rawData);
        }
        return new ArrayList<>();
    }

    public boolean hadCurrentCompany(String bookId, List<MatchIndex> data) {
        boolean result = false;
        // An empty bookId, or a null or empty list, gives false; otherwise the result is true at
        // the first non-null entry with an equal bookId.
        if (!TextUtils.isEmpty(bookId) && data != null && !data.isEmpty()) {
            for (MatchIndex matchIndex : data) {
                if (matchIndex != null && bookId.equals(matchIndex.getBookId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 通知数据可用
     *
     * @param data
     * @param dataProcessor
     */
    public void wrapData(List<MatchIndex> data, IndexDataProcessor dataProcessor) {
        // Without a processor nothing is published, so indexData keeps its previous value.
        if (dataProcessor == null) {
            return;
        }
        dataProcessor.process(data, new MainThreadCallback<List<MatchIndex>>() {
            @Override
            public void onMainThread(@NonNull List<MatchIndex> item) {
                if (indexData == null) {
                    return;
                }

                ApiResult<List<MatchIndex>> result = new ApiResult<>();
                result.setData(item);
                indexData.setValue(result);
            }
        });
    }
}
