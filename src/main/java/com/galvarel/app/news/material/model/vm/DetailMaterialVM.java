/*
 * Drives a material detail screen: each request method calls MaterialApi or InformationApi, wraps
 * the outcome in an ApiResult and publishes it on its own MutableLiveData, and each Disposable
 * goes to onScopeStart. getMaterialDetail and getPayList read the id from the shared
 * MaterialParams, so setParams must hold the right params before either runs; otherwise they use
 * the empty MaterialParams made in the constructor. attentionAction and like skip LiveData and
 * report straight to the caller's ApiCallback. buyListReq records whether the latest buy-list
 * request succeeded.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.news.material.model.entity.MaterialAuthorSchemeList;
import com.galvarel.app.news.material.model.entity.MaterialBuy;
import com.galvarel.app.news.material.model.entity.MaterialBuyList;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.MaterialDetail;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.Disposable;
import unnamed.InformationApi;
import unnamed.MaterialApi;
import unnamed.MaterialParams;

public class DetailMaterialVM extends BaseViewModel {
    private final MaterialApi httpApi;
    private final InformationApi infoApi;
    /**
     * Source of the material id for getMaterialDetail and getPayList; replaced as a whole by
     * setParams.
     */
    private MaterialParams params;
    public MutableLiveData<ApiResult<MaterialDetail>> materialData;
    public MutableLiveData<ApiResult<List<MaterialData>>> otherSchemeData; // 其他方案
    public MutableLiveData<ApiResult<List<ProphecyListBean.RankingBean>>> hotExpertData; // 热门专家
    public MutableLiveData<ApiResult<List<MaterialBuy>>> buyListData; // 购买列表
    /**
     * True only after a successful getPayList response and reset on failure, so a caller can check
     * it to decide whether to request again.
     */
    public boolean buyListReq = false;//是否已经请求过支付列表
    /**
     * Filled only by buy, separate from materialData which getMaterialDetail fills, so observers
     * of one never receive the other's results.
     */
    public MutableLiveData<ApiResult<MaterialDetail>> buyData;

    public DetailMaterialVM(@NonNull Application application) {
        super(application);
        httpApi = new MaterialApi();
        infoApi = new InformationApi();
        params = new MaterialParams();
        materialData = new MutableLiveData<>();
        otherSchemeData = new MutableLiveData<>();
        hotExpertData = new MutableLiveData<>();
        buyListData = new MutableLiveData<>();
        buyData = new MutableLiveData<>();
    }

    /**
     * attend is the current state: true sends unattend and false sends attend, so passing the
     * state the screen shows toggles it.
     */
    public void attentionAction(int id, boolean attend, ApiCallback callback) {
        onScopeStart(attend ? infoApi.unattend(id, callback) : infoApi.attend(id, callback));
    }

    public void buy(String id) {
        Disposable disposable = httpApi.buyMaterial(id, new ApiCallback<MaterialDetail>() {
            @Override
            public void onSuccess(MaterialDetail o) {
                ApiResult<MaterialDetail> mt = new ApiResult<>();
                mt.success(o);
                buyData.setValue(mt);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<MaterialDetail> mt = new ApiResult<>();
                // An empty or null server message is replaced by a fixed Chinese network-failure
                // text, so a failed purchase result always carries a message.
                mt.failure(code, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                buyData.setValue(mt);
            }
        });
        onScopeStart(disposable);
    }

    public void getHotExpert() {
        // Fixed query for the first page of five entries over a week, DEFAULT play type, empty
        // rankTypeEnum and labelType 1; ExpertCelebrityVM.setParams builds the same labelType for
        // an empty rankTypeEnum.
        Map<String, String> map = new HashMap<>();
        map.put("dateRange", "WEEK"); //排行范围
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("playType", "DEFAULT");
        map.put("rankTypeEnum", "");
        map.put("labelType", "1");
        onScopeStart(httpApi.getHotExperts(map, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> o) {
                ApiResult<List<ProphecyListBean.RankingBean>> mt = new ApiResult<>();
                // A null or empty list becomes a failure with code Integer.MIN_VALUE and a no-data
                // text, so observers can tell no experts apart from a server error, whose code
                // comes from onFailed.
                if (o == null || o.isEmpty()) {
                    mt.failure(Integer.MIN_VALUE, "暂无数据");
                } else {
                    mt.success(o);
                }
                hotExpertData.setValue(mt);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<ProphecyListBean.RankingBean>> mt = new ApiResult<>();
                mt.failure(code, TextUtils.isEmpty(message) ? "网络异常" : message);
                hotExpertData.setValue(mt);
            }
        }));
    }

    public void getMaterialDetail() {
        // Depends on params.getId(), so setParams must run first; failure messages are passed on
        // unchanged, unlike buy and getHotExpert.
        Disposable disposable = httpApi.getMaterialDetail(params.getId(), new ApiCallback<MaterialDetail>() {
            @Override
            public void onSuccess(MaterialDetail o) {
                ApiResult<MaterialDetail> mt = new ApiResult<>();
                mt.success(o);
                materialData.setValue(mt);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<MaterialDetail> mt = new ApiResult<>();
                mt.failure(code, message);
                materialData.setValue(mt);
            }
        });
        onScopeStart(disposable);
    }

    public void getOtherScheme(String matchId, String authorId) {
        //获取其他方案（最新一条）
        Map<String, String> params = new HashMap<>();
        // This local map shadows the params field; it asks for page 1 with pageSize 1.
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        Disposable disposable = httpApi.getOtherSchemes(matchId, authorId, params, new ApiCallback<MaterialAuthorSchemeList>() {
            @Override
            public void onSuccess(MaterialAuthorSchemeList bean) {
                // A null body is reported as success with an empty list, while a non-null body
                // passes bean.list through as-is even if that list is null, so observers still
                // need a null check.
                if (bean != null) {
                    List<MaterialData> list = bean.list;
                    ApiResult<List<MaterialData>> mt = new ApiResult<>();
                    mt.success(list);
                    otherSchemeData.setValue(mt);
                } else {
                    ApiResult<List<MaterialData>> mt = new ApiResult<>();
                    mt.success(new ArrayList<>());
                    otherSchemeData.setValue(mt);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<MaterialData>> mt = new ApiResult<>();
                mt.failure(code, message);
                otherSchemeData.setValue(mt);
            }
        });
        onScopeStart(disposable);
    }

    public MaterialParams getParams() {
        return params;
    }

    public void getPayList() {
        //消费列表
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        // this.params is needed because the local map shadows the field: the id comes from
        // MaterialParams, while the map asks only for the first 20 records.
        Disposable disposable = httpApi.getBuyRecords(this.params.getId(), params, new ApiCallback<MaterialBuyList>() {
            @Override
            public void onSuccess(MaterialBuyList bean) {
                if (bean != null) {
                    List<MaterialBuy> list = bean.list;
                    ApiResult<List<MaterialBuy>> mt = new ApiResult<>();
                    mt.success(list);
                    buyListData.setValue(mt);
                } else {
                    ApiResult<List<MaterialBuy>> mt = new ApiResult<>();
                    mt.success(new ArrayList<>());
                    buyListData.setValue(mt);
                }
                // Set after setValue, so an observer that runs synchronously inside setValue still
                // sees the previous flag value.
                buyListReq = true;
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<MaterialBuy>> mt = new ApiResult<>();
                mt.failure(code, message);
                buyListData.setValue(mt);
                buyListReq = false;
            }
        });
        onScopeStart(disposable);
    }

    public void like(String matchId, ApiCallback<String> callback) {
        // The result goes only to the caller's callback; nothing is stored in this view model.
        onScopeStart(httpApi.likeMaterial(matchId, callback));
    }

    public void setParams(MaterialParams params) {
        // A null argument would make the next getMaterialDetail or getPayList throw on
        // params.getId().
        this.params = params;
    }
}
