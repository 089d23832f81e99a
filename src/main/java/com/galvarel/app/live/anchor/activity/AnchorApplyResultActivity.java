/*
 * Shows the result of the user's anchor application and routes the user to the web application
 * form when needed. On start, an `isAnchor` extra of true draws the approved state at once;
 * otherwise the activity shows a loading page and asks `AnchorApplyResultVM` for the result. The
 * result arrives through the `applyResult` LiveData and is drawn by `showApplyResult`. An empty or
 * unparsed result opens `AnchorApplyWebActivity` and closes this screen. A state-change event on
 * `LiveEventBus`, an error retry and pull-to-refresh all reload through `loadData`.
 */
package com.galvarel.app.live.anchor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.vm.AnchorApplyResultVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rxhttp.wrapper.utils.GsonUtil;

import unnamed.HttpApi;
import unnamed.NumberUtils;
import unnamed.UrlUtils;

@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends BaseRefreshActivity {

    private RelativeLayout rlState;
    private ImageView ivState;
    private TextView tvState, tvMsg;
    private Button btnUpdate;
    private AnchorApplyResultVM mPresenter;
    private CommonTitleBar commonTitleBar;
    private TextView tvContent;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_result;
    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefreshView();
        // Pull-to-refresh stays off until the first response (success or failure) turns it on, so
        // the user cannot refresh while the first page load is still running.
        enableRefresh(false);
        enableLoadMore(false);


        commonTitleBar = findViewById(R.id.commonTitleBar);
        rlState = findView(R.id.rlState);
        ivState = findView(R.id.ivState);
        tvState = findView(R.id.tvState);
        tvMsg = findView(R.id.tvMsg);
        tvContent = findView(R.id.tv_content_msg);
        btnUpdate = findView(R.id.btnUpdate);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing intent counts the same as a false extra, so the result is fetched from the
        // network.
        boolean isAnchor = false;
        if (intent != null) {
            isAnchor = intent.getBooleanExtra("isAnchor", false);
        }
        if (isAnchor) {
            // The approved state needs no reason or remark, so empty strings are passed and
            // nothing is fetched.
            showApplyResult(1, "", "");
        } else {
            showPageLoading();
            loadData();
        }
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });

        commonTitleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

        btnUpdate.setOnClickListener(v -> {
            forwardH5Apply();
        });

        // `mPresenter` must already be set by `initVM` here, since this line dereferences it.
        mPresenter.applyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String result) {
                hidePageLoading();
                stopRefresh();

                AnchorApplyResult r = null;
                // An empty body skips conversion and leaves `r` null, which takes the redirect
                // branch below.
                if (!TextUtils.isEmpty(result)) {
                    r = GsonUtil.b(result, AnchorApplyResult.class);
                }
                if (r == null) {
                    // Having no result record is handled by sending the user to the web form and
                    // closing this screen, so the back button does not return here.
                    forwardH5Apply();
                    finish();
                } else {
                    String reason = r.getReason();
                    // The server type picks the branch in `showApplyResult`; for example, a type
                    // that converts to 2 shows the failure layout with the reason and remark.
                    int state = NumberUtils.toInt(r.getType());
                    // This default reason is used only when the server gives an empty reason.
                    String reasonMsg = "失败原因：身份证模糊不清，请重新上传";
                    if (!TextUtils.isEmpty(reason)) {
                        reasonMsg = "失败原因：" + reason;
                    }
                    showApplyResult(state, reasonMsg, r.getRemark());
                }
                enableRefresh(true);
            }

            @Override
            public void onFailed(int code, String message) {
                hidePageLoading();
                stopRefresh();
                showPageError(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                enableRefresh(true);
            }
        });

        // Any event on this key reloads quietly, without the full-page loading view.
        LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                loadData();
            }
        });
    }

    private void loadData() {
        mPresenter.getApplyResult();
    }


    /**
     * Only states 1 to 3 change the icon and text. Any other value still makes the block visible
     * and clears the remark, then returns without changing anything else. The update button is
     * visible only for state 2, which returns early; states 1 and 3 fall through to hide it.
     */
    private void showApplyResult(int state, String msg, String remark) {
        rlState.setVisibility(View.VISIBLE);
        tvContent.setText("");
        switch (state) {
            case 1:
                ivState.setImageResource(R.drawable.success);
                tvState.setText("审核成功");
                tvMsg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ivState.setImageResource(R.drawable.failed);
                tvState.setText("审核失败");
                tvMsg.setText(msg);
                tvContent.setText("备注:" + remark);
                btnUpdate.setVisibility(View.VISIBLE);
                return;
            case 3:
                ivState.setImageResource(R.drawable.conduct);
                tvState.setText("审核中");
                tvMsg.setText("资料已提交，正在审核中，请留意消息通知");
                break;
            default:
                return;
        }
        btnUpdate.setVisibility(View.INVISIBLE);
    }


    /**
     * Opens the web form in `AnchorApplyWebActivity`. That activity passes these extras to its web
     * fragment as arguments.
     */
    private void forwardH5Apply() {
        ARouter.getInstance().build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", HttpApi.getH5url() + UrlUtils.getSuffix())
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(this);
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }
}
