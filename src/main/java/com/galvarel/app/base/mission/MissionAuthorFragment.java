/*
 * Shows creator missions in a vertical list. initView builds the RecyclerView with an empty
 * adapter, and the host later pushes data in through dataChanged.
 */
package com.galvarel.app.base.mission;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.data.bean.MissionAuthorBean;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

/** The creators' page of the mission screen: one table per creator mission. */
public class MissionAuthorFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MissionAuthorRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_author;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv_mission_author);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty so the list can be shown before any data arrives.
        adapter = new MissionAuthorRecyclerAdapter(new ArrayList<>());
        adapter.setActivity(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    /** Shows the creator missions; null shows none. */
    public void dataChanged(List<MissionAuthorBean> data) {
        // Before initView has run, the adapter is null and the call is dropped, so data pushed
        // that early is lost rather than kept.
        if (adapter != null) {
            adapter.setNewData(data != null ? data : new ArrayList<>());
        }
    }
}
