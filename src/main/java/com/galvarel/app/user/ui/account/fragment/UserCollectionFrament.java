/*
 * Lists a user's saved or history items of one of five kinds, picked by the "type" argument, page
 * by page, with pull-to-refresh and load-more. LoadData asks CollectionVM for the current page and
 * userId. The observers in bindEvent pass each returned list to afetrLoadData, which adds it to
 * the running datas list. getDataForUi then rebuilds the whole display list from datas, inserting
 * date items between entries. Refresh resets page and datas before querying, while load-more only
 * advances page, so the display always reflects every page fetched since the last reset.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.StaggeredDividerItemDecoration;
import com.galvarel.app.user.R;
import com.galvarel.app.user.entity.CollectionNewsList;
import com.galvarel.app.user.ui.account.activity.vm.CollectionVM;
import com.galvarel.app.user.ui.account.adapter.CollectionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import unnamed.MatchItem2;

public class UserCollectionFrament extends BaseRefreshFragment {
    /**
     * The type value picks the query in LoadData (1 to 5) and the layout in initView, where 3
     * gives a two-column grid; any other value loads nothing.
     */
    public static Fragment newInstance(int collection, long usserId) {
        Fragment fragment = new UserCollectionFrament();
        Bundle bundle=new Bundle();
        bundle.putInt("type",collection);
        bundle.putLong("userId",usserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    CollectionAdapter adapter;
    RecyclerView recyclerView;
    CollectionVM vm;


    @Override
    protected int getLayoutId() {
        return R.layout.user_colloction;
    }

    @Override
    protected void initData() {

    }

    long userId;


    @Override
    public void initVM() {
        // The model is built with the host activity's application and fragment manager, so
        // getActivity() must be non-null when initVM runs.
        vm = new CollectionVM(getActivity().getApplication(), this, getActivity().getSupportFragmentManager());
        vm.setOwner(this);
    }

    int page = 1;

    int type = 0;

    @Override
    protected void initView() {
        // Reads the arguments that newInstance stores; a fragment created without them would fail
        // here.
        type = getArguments().getInt("type");
        userId = getArguments().getLong("userId");
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.sm_colloction_news);
        initRefreshView();
        enableLoadMore(true);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        adapter = new CollectionAdapter(datas, getActivity());
        recyclerView = (RecyclerView) findView(R.id.rc_colloction_news);
        // A vertical linear list is the default; type 3 replaces it with a two-span staggered grid
        // plus a 10dp divider decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        if(type==3){
            StaggeredGridLayoutManager staggeredGridLayoutManager= new StaggeredGridLayoutManager(2,RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.dp_10)));
        }
        recyclerView.setAdapter(adapter);
        // The cancel callback asks CollectionVM to remove the item, then drops the local copy
        // whose getId() equals id. getId is looked up by reflection on the runtime class of the
        // first entry, and any reflection failure is swallowed. The list is re-rendered either
        // way.
        adapter.cancelListenter = (id, type) -> {
            vm.removeConcerns(id, type);
            if (datas.size() > 0) {
                try {
                    Method method = datas.get(0).getClass().getMethod("getId");
                    for (MatchItem2 temData : datas) {
                        String resultID = (String) method.invoke(temData);
                        if (null != resultID && resultID.equals(id)) {
                            // Breaking straight after removing inside the for-each is what keeps
                            // the iterator from failing on the changed list; only the first match
                            // is removed.
                            datas.remove(temData);
                            break;
                        }
                    }

                } catch (Exception e) {
                }
                // The adapter receives the page size and current page before each new list, here
                // and in afetrLoadData.
                adapter.pageSize = vm.pagesize;
                adapter.pageNum = page;
                adapter.setNewData(getDataForUi(datas));
            }

            return null;
        };

        // The placeholder is shown with an empty message until the first result arrives.
        showPageEmpty("");

        page = 1;
        datas = new LinkedList<>();
        LoadData();


    }


    /**
     * Each call sends one request; the answer comes back asynchronously through one of the
     * observers in bindEvent.
     */
    void LoadData() {
        if (type == 1) {
            vm.queryNews(page, userId);
        }
        if (type == 2) {
            vm.querySpace(page, userId);
        }
        if (type == 3) {
            vm.queryMicroVideo(page, userId);
        }
        if (type == 4) {
            vm.queryNewsRecord(page, userId);
        }
        if (type == 5) {
            vm.queryPostRecord(page, userId);
        }
    }


    SmartRefreshLayout smartRefreshLayout;

    PlaceholderView placeholderView;

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void onRefreshData() {
        page = 1;
        // A fresh list is assigned before the query, so the next result starts the display over
        // instead of appending to old pages.
        datas = new LinkedList<>();

        LoadData();

    }


    @Override
    protected void onLoadMoreData() {
        page++;
        LoadData();

    }

    List<MatchItem2> datas = new LinkedList<>();


    /**
     * Stops both refresh and load-more indicators, appends the new page, and rebuilds the full
     * display list. For example, a second page of 20 after a first of 20 leaves 40 source items,
     * shown as up to 80 rows when date items are added.
     */
    void afetrLoadData(List<MatchItem2> result) {

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (result.size() == 0 && datas.size() == 0) {

        } else {
            datas.addAll(result);
        }

        List<MatchItem2> showDatas = getDataForUi(datas);
        if (showDatas.size() == 0) {
            // The placeholder message appears only when nothing survives getDataForUi, which can
            // also happen when every entry is a title-less CollectionNewsList.
            showPageEmpty("暂无数据");
        } else {

            hidePage();
            adapter.pageSize = vm.pagesize;
            adapter.pageNum = page;
            adapter.setNewData(showDatas);


        }


    }


    /**
     * Builds the list shown in the adapter: each entry is preceded by a date item,
     * which is a date header when the day changes and a separator otherwise.
     * Returns the given list unchanged if reflection fails.
     */
    List<MatchItem2> getDataForUi(List<MatchItem2> list) {
        // Date items are only added for types other than 3. Accessors are looked up once on the
        // first entry's class, so every entry must share that class. The footprint date is
        // preferred and optional; the created date is the fallback. Only the text before the first
        // space is compared. Example: two entries on day A and one on day B give header A, entry,
        // separator, entry, header B, entry, which is six rows.
        try {
            List<MatchItem2> resultData = new LinkedList<>();
            if (list.size() == 0) {
                return resultData;
            }

            // Starts empty, so the first entry's date always counts as a new day and gets a
            // header.
            String date = "";

            Method getCreate = null;
            Method getRead = null;
            Method setCreate = null;
            Method setRead = null;

            if (type != 3) {
                getCreate = list.get(0).getClass().getMethod("getCreatedDate");
                setCreate = list.get(0).getClass().getMethod("setCreatedDate", String.class);
                try {
                    getRead = list.get(0).getClass().getMethod("getFootprintDate");
                    setRead = list.get(0).getClass().getMethod("setFootprintDate", String.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Method setType = list.get(0).getClass().getMethod("setItemType", Integer.TYPE);

            for (int i = 0; i < list.size(); i++) {

                if (list.get(i) instanceof CollectionNewsList) {

                    // A CollectionNewsList with an empty title is skipped before its date item is
                    // made, so it adds no row at all.
                    if (TextUtils.isEmpty(((CollectionNewsList) list.get(i)).getTitle())) {
                        continue;
                    }
                }
                if (type != 3) {
                    // The date item is a new instance of the first entry's class, which needs a
                    // public no-argument constructor.
                    MatchItem2 dateItem = list.get(0).getClass().newInstance();
                    try {
                        if (getRead != null && getRead.invoke(list.get(i)) != null && setRead != null) {
                            String currentData = getRead.invoke(list.get(i)).toString().split(" ")[0];
                            if (date.equals(currentData)) {
                                if (type == 1 || type == 4) {
                                    // Same-day entries get separator type 11 for types 1 and 4 and
                                    // 12 for the others; a new day gets type 0 and carries the
                                    // date text.
                                    setType.invoke(dateItem, 11);
                                } else {
                                    setType.invoke(dateItem, 12);
                                }
                            } else {
                                setType.invoke(dateItem, 0);
                                date = currentData;
                                try {
                                    setRead.invoke(dateItem, currentData);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        } else if (setCreate != null && getCreate != null) {
                            // Used when there is no footprint getter or setter, or when the
                            // footprint date is null.
                            String currentData = getCreate.invoke(list.get(i)).toString().split(" ")[0];
                            if (date.equals(currentData)) {
                                if (type == 1 || type == 4) {
                                    setType.invoke(dateItem, 11);
                                } else {
                                    setType.invoke(dateItem, 12);
                                }
                            } else {
                                date = currentData;
                                try {
                                    setCreate.invoke(dateItem, currentData);
                                    setType.invoke(dateItem, 0);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The date item is added even if the invocations above threw, in which case it
                    // keeps its constructed defaults.
                    resultData.add(dateItem);
                }

                // This writes to the source entry itself, so entries in datas carry the fragment's
                // type after every rebuild.
                setType.invoke(list.get(i), type);
                resultData.add(list.get(i));
            }
            return resultData;
        } catch (Exception exception) {
        }
        // Reached only when an exception escapes the block above; the input list is returned
        // unchanged, with no date items.
        return list;
    }


    @Override
    protected void bindEvent() {
        // All five results go through afetrLoadData; a result with null data or a null list is
        // ignored and leaves the list as it was.
        vm.news.observe(this, result -> {
            if (null != result.getData() && null != result.getData().getList()) {
                afetrLoadData(new LinkedList<>(result.getData().getList()));
            }
        });

        vm.post.observe(this, result -> {
            if (null != result.getData() && null != result.getData().getList()) {
                afetrLoadData(new LinkedList<>(result.getData().getList()));
            }
        });

        vm.microVideo.observe(this, result -> {
            if (null != result.getData() && null != result.getData().getList()) {
                afetrLoadData(new LinkedList<>(result.getData().getList()));
            }
        });
        vm.recordNews.observe(this, result -> {
            if (null != result.getData() && null != result.getData().getList()) {
                afetrLoadData(new LinkedList<>(result.getData().getList()));
            }
        });
        vm.recordPost.observe(this, result -> {
            if (null != result.getData() && null != result.getData().getList()) {
                afetrLoadData(new LinkedList<>(result.getData().getList()));
            }
        });
    }


}
