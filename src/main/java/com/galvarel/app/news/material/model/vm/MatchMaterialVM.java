/*
 * Pages materials for one match through LoadMoreVM, choosing the endpoint from the MaterialParams
 * type on each load, and separately checks whether the match has odds. getMaterialParams creates
 * the params lazily and setMaterialParams never leaves them null, so load always has params to
 * read. getMatchOdds posts to hasOdds only when odds exist, always with TRUE and the match time; a
 * null body, missing odds or a failed request post nothing.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.BeforePublishDetailBean;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.OddInfoBean;

import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ChannelCodec;
import unnamed.Disposable;
import unnamed.MaterialApi;
import unnamed.MaterialParams;

public class MatchMaterialVM extends LoadMoreVM<MaterialData> {
    /**
     * Receives only TRUE from getMatchOdds, so any false state has to come from the observer's own
     * starting value.
     */
    public LiveDataWrap<Boolean> hasOdds = new LiveDataWrap<>();
    private MaterialParams materialParams;
    private MaterialApi httpApi;

    public MatchMaterialVM(@NonNull Application application) {
        super(application);
        httpApi = new MaterialApi();
    }
    public void getMatchOdds(String matchId){
        Disposable disposable = httpApi.getBeforePublishDetail(matchId, new ApiCallback<BeforePublishDetailBean>() {
            @Override
            public void onSuccess(BeforePublishDetailBean o) {
                if(o!=null) {
                    List<OddInfoBean> odds = o.getOdds();
                    if (odds != null && !odds.isEmpty()) {
                        // Stays empty text when the response has no match object, so the match
                        // time passed to setData then comes out as an empty string.
                        String matchTime = "";
                        if(o.getMatch() != null){
                            matchTime = o.getMatch().getMatchTime();
                        }
                        hasOdds.setData(Boolean.TRUE, matchTime);
                        return;
                    }
                }

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
        onScopeStart(disposable);
    }

    public MaterialParams getMaterialParams() {
        // Lazy creation lets load run before setMaterialParams without a null check.
        if (materialParams == null) {
            materialParams = new MaterialParams();
        }
        return materialParams;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        Disposable disposable;
        // Type 1 selects the anchor endpoint and adds anchorUserId as given, without
        // ChannelCodec.orEmpty; every other type uses the match endpoint with matchId only.
        if(getMaterialParams().getType() == 1){
            params.put("matchId", ChannelCodec.orEmpty(getMaterialParams().getMatchId()));
            params.put("anchorUserId", getMaterialParams().getAnchorUserId());
            disposable = httpApi.getAnchorMaterials(params, getScopeCallback());
        }else{
            params.put("matchId", ChannelCodec.orEmpty(getMaterialParams().getMatchId()));
            disposable = httpApi.getMatchMaterials(params, getScopeCallback());
        }
        onScopeStart(disposable
        );
    }

    public void setMaterialParams(MaterialParams materialParams) {
        // A null argument becomes a fresh MaterialParams, keeping the field non-null for load.
        this.materialParams = materialParams == null ? new MaterialParams() : materialParams;
    }
}
