/*
 * Loads pages of the short-video recommendation feed. The screen hands in its RecyclerView through
 * setRecyclerView, and each load after the first collects the id of every video already in that
 * list's adapter. Those ids go, with the paging params, to the recommendation request, whose
 * result is delivered through the inherited scope callback.
 */
package com.galvarel.app.news.micro_video.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.List;

import org.json.JSONArray;

import unnamed.MicroVideoApi;
import unnamed.MicroVideo2;

/**
 * 短视频首页列表
 *
 */

public class MicroVideoHomeVM extends LoadMoreVM<MicroVideo2> {
    private MicroVideoApi api;

    public MicroVideoHomeVM(@NonNull Application application) {
        super(application);
        this.api = new MicroVideoApi();
    }

    private RecyclerView recyclerView;

    @Override
    protected void load() {
        JSONArray jsonArray = new JSONArray();

        try {
            // Page 1, or no list attached yet, sends an empty array. A failed cast or read is only
            // logged, and the request still goes out with whatever ids were gathered.
            if (pageNum > 1 && recyclerView != null) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    List<MicroVideo2> data = adapter.getData();
                    if (data != null && !data.isEmpty()) {
                        for (MicroVideo2 microVideo : data) {
                            jsonArray.put(microVideo.getId());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        api.getRecommendList(getParams(), jsonArray, getScopeCallback());
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
