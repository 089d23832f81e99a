/*
 * Runs a nickname search and lists the matching users, each with a follow toggle. Searches start
 * from the sticky search event, so a search posted before this page subscribes still runs once it
 * does, and results arrive through the view model's searchData. After each result it posts a
 * status event on the result key, which the history page uses for its no-results or network
 * overlay. Follow taps require login; they call the view model, patch the row by position and
 * broadcast through FollowState. Incoming follow-change events update a matching row.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.FocusListBean;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;
import com.galvarel.app.news.material.model.vm.MaterialSpecialSearchResultVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialSpecialSearchResultAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.MatchNavigator;
import unnamed.NumberUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class MaterialSpecialSearchResultFragment extends BaseFragment {
    private MaterialSpecialSearchResultVM mPresenter;
    private PlaceholderView placeholder;
    private MaterialSpecialSearchResultAdapter resultAdapter;

    /**
     * isAttention is the state before the click, so success stores its inverse. The row is looked
     * up again by position and skipped if out of range or now a different user, because the list
     * may have changed while the request ran.
     */
    private void attentionAction(final boolean isAttention, FocusListBean.FocusBean model, final int position) {
        // The dialog is shown before the request, and both callbacks hide it.
        showDialogLoading();
        mPresenter.attentionAction(model.userId, isAttention, new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String message) {
                hideDialogLoading();
                ToastUtils.show(TextUtils.isEmpty(message) ? getString(R.string.info_place_holder_no_net) : message);
            }

            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> focusList = resultAdapter.getData();
                // The toast and the follow-change broadcast go out only while the position is
                // still in range, even when the row at that position now belongs to another user
                // and is left unchanged.
                if (!focusList.isEmpty() && position < focusList.size()) {
                    FocusListBean.FocusBean listedModel = focusList.get(position);
                    if (listedModel.userId == model.userId) {
                        listedModel.isAttention = !isAttention;
                        resultAdapter.notifyItemChanged(position);
                    }
                    ToastUtils.show(isAttention ? getString(R.string.info_had_cancel_attention) : getString(R.string.info_had_attention_success));
                    // The broadcast carries the new state, the inverse of the pre-click value, and
                    // the user id converted to a string.
                    FollowState.postFollowChangeEvent(!isAttention, model.userId + "");
                }
            }
        });
    }

    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    private void onAttentionClick(FocusListBean.FocusBean model, int position) {
        // The row's current isAttention is passed as the state before the click.
        attentionAction(model.isAttention, model, position);
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
            }
        });
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observeSticky(this, specialSearch -> {
            // Events with no nickname are dropped, so they neither show loading nor start a
            // request.
            if (specialSearch == null || TextUtils.isEmpty(specialSearch.getNickname())) return;
            showPageLoading();
            mPresenter.search(specialSearch.getNickname());
        });
        mPresenter.searchData.observe(this, listApiResult -> {
            // Loading is cleared before any branch, so each outcome below only has to set its own
            // view.
            hidePageLoading();
            if (listApiResult.isSuccess()) {
                // Success (the history page shows its note) is set for both no results and failure. Only failure also carries
                // code -1 and the server message.
                ApiResult apiResult = new ApiResult();
                if (listApiResult.getData() == null || listApiResult.getData().isEmpty()) {
                    // The empty image is set before showPageEmpty so that the empty page uses it.
                    placeholder.setEmptyImage(R.drawable.bg_live_search_empty_img);
                    showPageEmpty(getString(R.string.info_try_change_key));
                    apiResult.setSuccess(true);
                } else {
                    resultAdapter.setNewData(listApiResult.getData());
                    apiResult.setSuccess(false);
                }
                LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", ApiResult.class).post(apiResult);
            } else {
                // A failed search reuses the empty page, with the network image and the server
                // message as its text.
                placeholder.setEmptyImage(R.drawable.wuwangluo01);
                showPageEmpty(listApiResult.getMessage());
                ApiResult apiResult = new ApiResult();
                apiResult.setSuccess(true);
                apiResult.setCode(-1);
                apiResult.setMessage(listApiResult.getMessage());
                LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", ApiResult.class).post(apiResult);
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens that user's space, with the numeric id converted to a
                // string.
                FocusListBean.FocusBean model = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (model == null) return;
                MatchNavigator.openUserSpace(getActivity(), model.userId + "", 3);
            }
        });

        resultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusListBean.FocusBean model = (FocusListBean.FocusBean) adapter.getData().get(position);
            if (model == null) return;
            int viewId = view.getId();
            // The tracking call runs before the login check, so it fires for logged-out taps as
            // well.
            if (viewId == R.id.flow_expert_attention) {
                ClickTracker.INSTANCE.track();
                if (UserManager.isLogin()) {
                    onAttentionClick(model, position);
                } else {
                    MatchNavigator.navigateToLogin(getActivity());
                }
            } else if (viewId == R.id.iv_expert_icon) {
                MatchNavigator.openUserSpace(getActivity(), model.userId + "", 3);
            }
        });
        // Follow changes from elsewhere are applied by comparing each row's id with the event's id
        // parsed to int. Null rows and rows with id 0 are skipped. Rows that already match the new
        // state are passed over, and the loop stops after the first row it changes. Any exception
        // is printed and swallowed.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null || resultAdapter == null) {
                        return;
                    }
                    List<FocusListBean.FocusBean> data = resultAdapter.getData();
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    for (FocusListBean.FocusBean otherUserInfo : data) {
                        if (otherUserInfo == null || otherUserInfo.userId == 0) {
                            continue;
                        }
                        if (otherUserInfo.userId == NumberUtils.parseInt(followState.getUserId())) {
                            if (followState.isFollow() != otherUserInfo.isAttention) {
                                otherUserInfo.isAttention = followState.isFollow();
                                // A full refresh is used here because the changed row's position
                                // is not tracked in the loop.
                                resultAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_special_search_result_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialSpecialSearchResultVM.class);
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView = findView(R.id.recyclerView);
        // The adapter starts with an empty list and is filled only by a successful, non-empty
        // search.
        resultAdapter = new MaterialSpecialSearchResultAdapter(new ArrayList<>());
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    protected void processClick(View view) {
    }
}
