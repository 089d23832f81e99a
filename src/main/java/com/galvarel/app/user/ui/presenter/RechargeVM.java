/*
 * Keeps a page counter for recharge records and publishes each reply as an ApiResult on
 * rechargeData. getRechargeList first calls setParams, which resets the counter on a refresh and
 * writes pageNum and pageSize into the shared map. The callback then turns the reply into page
 * data, turns an empty or missing page into a NODATA or NOMORE error, or turns a failure into an
 * error, and clears isReset afterwards.
 */
package com.galvarel.app.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.Disposable;
import unnamed.RechargeData;
import unnamed.UserHttpApi;

public class RechargeVM extends BaseViewModel {
    /**
     * Codes sent to observers: REFRESH is the state of a non-empty first-page reply, NODATA the
     * error code for an empty first page, and NOMORE the error code for an empty later page.
     */
    public static final int NODATA = 101;
    public static final int REFRESH = 100;
    public static final int NOMORE = 102;

    public LiveDataWrap<List<RechargeData.RechargeItem>> rechargeData = new LiveDataWrap<>();

    public void getRechargeList(boolean reset) {
        setParams(reset);
        Disposable disposable = userHttpApi.getRechargeList(map, new ApiCallback<RechargeData>() {
            @Override
            public void onSuccess(RechargeData response) {
                ApiResult<List<RechargeData.RechargeItem>> dataApiResult = new ApiResult<>();
                if (response != null) {
                    RechargeData.RechargePage data = response.getPage();
                    if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                        // Load more stays enabled only while the page just received is below the
                        // total. With 3 pages, pages 1 and 2 set it true and page 3 sets it false.
                        // pageNum advances only here, so a failed or empty reply leaves the next
                        // request on the same page.
                        isEnableLoadMore = pageNum < data.getTotalPage();
                        pageNum++;
                        dataApiResult.setData(data.getList());
                        if (isReset) {
                            dataApiResult.setState(REFRESH);
                        }
                    } else {
                        dataApiResult.setFinished(true);
                        if (!isReset) {
                            dataApiResult.setError(NOMORE, "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                        } else {
                            dataApiResult.setError(NODATA, "\u6682\u65e0\u6570\u636e");
                        }
                    }
                } else {
                    dataApiResult.setFinished(true);
                    if (!isReset) {
                        dataApiResult.setError(NOMORE, "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                    } else {
                        dataApiResult.setError(NODATA, "\u6682\u65e0\u6570\u636e");
                    }
                }
                rechargeData.setValue(dataApiResult);
                RechargeVM.this.isReset = false;
            }

            @Override
            public void onFailed(int code, String error) {
                ApiResult<List<RechargeData.RechargeItem>> dataApiResult = new ApiResult<>();
                dataApiResult.setError(code, TextUtils.isEmpty(error) ? "\u7f51\u7edc\u5f02\u5e38" : error);
                rechargeData.setValue(dataApiResult);
                RechargeVM.this.isReset = false;
            }
        });
        onScopeStart(disposable);
    }

    public RechargeVM(@NonNull Application application) {
        super(application);
    }

    private Map<String, String> map = new HashMap<>();
    private UserHttpApi userHttpApi;
    private int pageNum = 1;
    private int pageSize = 15;
    private boolean isEnableLoadMore = false;
    private boolean isReset = false;

    {
        userHttpApi = new UserHttpApi();
    }

    public void setParams(boolean isReset) {
        if (isReset) {
            pageNum = 1;
            this.isReset = true;
        }
        // Without a reset, pageNum keeps the value advanced by the last non-empty reply, and
        // isReset is left unchanged.
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
    }
}
