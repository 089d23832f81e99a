/*
 * Lets a user write and publish a free or priced post about one or two matches. initView reads
 * MaterialPublishParams from the intent, and initData collects its match ids and asks the
 * presenter for match info and the pricing rule. The observers in bindDataObserver fill the two
 * match views and the price selector. Tapping publish runs publishAction, which checks the
 * selected plays, the title and content lengths and the price, and builds the request through
 * assembleReqMatch. doPublish then either posts directly or first runs the title and then the
 * content through ContentInspector. A play-change rejection from the server triggers a refresh of
 * the match odds through matchInfoChangeReq.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.data.bean.InspectionType;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MatchInfoBean;
import com.galvarel.app.news.material.model.entity.MaterialOddViewModel;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatch;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatchViewModel;
import com.galvarel.app.news.material.model.entity.MaterialPublishParams;
import com.galvarel.app.news.material.model.entity.MaterialPublishReqBody;
import com.galvarel.app.news.material.model.entity.MaterialPublishReqMatch;
import com.galvarel.app.news.material.model.entity.MaterialPublishReqMatchOdd;
import com.galvarel.app.news.material.model.entity.MaterialPublishRule;
import com.galvarel.app.news.material.model.entity.MaterialPublishSuccessEvent;
import com.galvarel.app.news.material.model.entity.OddInfoBean;
import com.galvarel.app.news.material.model.vm.MaterialPublishPresenterVM;
import com.galvarel.app.news.material.view.widget.MaterialPriceSelectorView;
import com.galvarel.app.news.material.view.widget.MaterialPublishMatchView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateTracker;
import unnamed.ApiResult;
import unnamed.BaseTipDialog;
import unnamed.ClickTracker;
import unnamed.ClickUtils;
import unnamed.CommonDialog;
import unnamed.ContentInspector;
import unnamed.DateUtils;
import unnamed.NumberUtils;
import unnamed.SimpleTextWatcher;
import unnamed.TipDialog;
import unnamed.ToastUtils;

public class MaterialPublishActivityNew extends BaseRefreshActivity {
    /**
     * Presenter view model: its LiveData fields feed the observers in bindDataObserver, and its
     * request methods are called from initData, the retry listener, matchInfoChangeReq and
     * postPublish.
     */
    private MaterialPublishPresenterVM mPresenter;

    private PlaceholderView placeholder;

    /**
     * Set in initView only when the "params" extra is a MaterialPublishParams; otherwise it stays
     * null and initData requests only the rule. showMatchInfo and the publish-success path
     * dereference it.
     */
    private MaterialPublishParams publishParams;
    /**
     * Ids of the non-null matches in publishParams, in list order, filled once by initData; reused
     * unchanged for the retry reload and the match-change refresh.
     */
    private List<String> matchIdList = new ArrayList<>();
    private ImageView ivBack;
    private TextView tvPublish;
    private MaterialPublishMatchView materialMatch1;
    private MaterialPublishMatchView materialMatch2;
    private View vDividerMatch2;
    private EditText etInputTitle;
    private EditText etInputContent;
    private MaterialPriceSelectorView selectorPrice;

    /**
     * No shown code reassigns this, so doPublish always routes through checkTitleAndContent before
     * posting.
     */
    private boolean checkPublish = true;    // 审核开关
    /**
     * Shared between the title and content inspection callbacks: true means the title got
     * highlighted words, and checkContent then refuses to post.
     */
    private boolean titleIsHaveWord = false;

    /**
     * Builds one request match from a match view model. The caller must ensure getSelectOdd is
     * non-empty, because get(0) is read unconditionally; publishAction checks this before calling.
     */
    private MaterialPublishReqMatch assembleReqMatch(MaterialPublishMatchViewModel publishMatchViewModel) {
        MaterialPublishReqMatch publishReqMatch = new MaterialPublishReqMatch();
        List<MaterialOddViewModel> selectOddList = publishMatchViewModel.getSelectOdd();
        MatchInfoBean matchInfoBean = publishMatchViewModel.getMatch();

        MaterialOddViewModel oddViewModel = selectOddList.get(0);
        if (oddViewModel != null) {
            publishReqMatch.setOdds(oddViewModel.getValue());
            publishReqMatch.setPredictionResult(oddViewModel.getPredictionResult(matchInfoBean.getSportType()));
        }

        // Only the first two selected odds are sent: the second fills the "both" fields, and any
        // further entries are ignored.
        if (selectOddList.size() > 1) {
            oddViewModel = selectOddList.get(1);
            if (oddViewModel != null) {
                publishReqMatch.setBothOdds(oddViewModel.getValue());
                publishReqMatch.setBothPredictionResult(oddViewModel.getPredictionResult(matchInfoBean.getSportType()));
            }
        }

        // Match and odd details are copied only when match info exists; otherwise only the odds
        // and predictions set above are sent.
        if (matchInfoBean != null) {
            String playType = publishMatchViewModel.getPlayType();
            publishReqMatch.setGuestTeamName(matchInfoBean.getGuestTeamName());
            publishReqMatch.setHostTeamName(matchInfoBean.getHostTeamName());
            publishReqMatch.setLabels(matchInfoBean.getLabels());
            publishReqMatch.setLeagueId(matchInfoBean.getLeagueId());
            publishReqMatch.setLeagueName(matchInfoBean.getLeagueName());
            publishReqMatch.setMatchId(matchInfoBean.getMatchId());
            publishReqMatch.setMatchStatus(matchInfoBean.getStatus());
            // The match time is parsed as a number and sent as a "yyyy-MM-dd HH:mm:ss" string.
            String date = DateUtils.format(NumberUtils.parseLong(matchInfoBean.getMatchTime()), "yyyy-MM-dd HH:mm:ss");
            publishReqMatch.setMatchTime(date);
            publishReqMatch.setPlayType(playType);
            publishReqMatch.setSportId(matchInfoBean.getSportType());

            OddInfoBean oddInfo = publishMatchViewModel.getPlayOdd();
            // Play types "1", "3" and "5" send getOvalueNum as the handicap on both the match and
            // its odd; any other play type sends an empty string.
            boolean spreadHandicap = "1".equals(playType) || "3".equals(playType) || "5".equals(playType);
            publishReqMatch.setHandicap(spreadHandicap ? oddInfo.getOvalueNum() : "");

            MaterialPublishReqMatchOdd reqOdd = new MaterialPublishReqMatchOdd();
            reqOdd.setWin(oddInfo.getValueForType1());
            // Trace: "2" or "5" takes getValueForTypeX; "3" takes getOvalueNum; every other value,
            // including "1", takes getOvalue, because the inner test is false only for "3".
            String draw = "2".equals(playType) || "5".equals(playType) ? oddInfo.getValueForTypeX() : (("1".equals(playType) || !"3".equals(playType)) ? oddInfo.getOvalue() : oddInfo.getOvalueNum());
            reqOdd.setDraw(draw);
            reqOdd.setLose(oddInfo.getValueForType2());
            // The odd's play type comes from the odd info's type id, not from the view model's
            // playType string.
            reqOdd.setPlayType(oddInfo.getTypeId());
            reqOdd.setHandicap(spreadHandicap ? oddInfo.getOvalueNum() : "");
            publishReqMatch.setMatchOdd(reqOdd);
        }
        return publishReqMatch;
    }

    /**
     * Registers four lifecycle-bound observers. It should be called once, as bindEvent does,
     * because a second call would attach duplicate observers and handle each result twice.
     */
    private void bindDataObserver() {
        mPresenter.matchInfoData.observe(this, new Observer<ApiResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(ApiResult<List<MaterialPublishMatchViewModel>> result) {
                // The initial load hides the page loading state on every result, success or
                // failure.
                hidePageLoading();
                if (result != null) {
                    List<MaterialPublishMatchViewModel> modelList = result.getData();
                    // A non-empty list shows the match views and the publish button. Both error
                    // paths instead show the error page, with the server message or the no-network
                    // text, and fall through to hide the publish button.
                    if (modelList != null && !modelList.isEmpty()) {
                        tvPublish.setVisibility(View.VISIBLE);
                        showMatchInfo(modelList);
                        return;
                    }

                    String msg = result.getMessage();
                    showPageError(TextUtils.isEmpty(msg) ?
                            getString(R.string.info_place_holder_no_net) : msg);
                } else {
                    showPageError(getString(R.string.info_place_holder_no_net));
                }

                tvPublish.setVisibility(View.GONE);
            }
        });

        // Result of the refresh requested after a play-change rejection. It only updates the
        // existing match views, and its errors are shown as toasts rather than on the error page.
        mPresenter.matchInfoChangeData.observe(this, new Observer<ApiResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(ApiResult<List<MaterialPublishMatchViewModel>> result) {
                String toastMsg;
                if (result != null) {
                    List<MaterialPublishMatchViewModel> modelList = result.getData();
                    if (modelList != null && !modelList.isEmpty()) {
                        // 显示信息的变化
                        showMatchInfoChange(modelList);
                        return;
                    }

                    String msg = result.getMessage();
                    toastMsg = TextUtils.isEmpty(msg) ?
                            getString(R.string.info_place_holder_no_net) : msg;
                } else {
                    toastMsg = getString(R.string.info_place_holder_no_net);
                }

                ToastUtils.show(toastMsg);
            }
        });

        mPresenter.publishResponse.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> result) {
                // Closes the dialog loading that postPublish opened, whatever the outcome.
                hideDialogLoading();
                String toastMsg;
                if (result != null) {
                    if (result.isSuccess()) { // 发布成功
                        // On success the activity broadcasts on the publish-success key, opens the
                        // success screen with the returned data and the from-match-select flag,
                        // then finishes so going back cannot resubmit.
                        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).post(new MaterialPublishSuccessEvent());
                        PubSuccessActivity.navigate2publishSuccess(MaterialPublishActivityNew.this,
                                result.getData(), publishParams.isFromMatchSelect());
                        finish();
                        return;
                    }

                    String msg = result.getMessage();
                    // Code 80037, or a message equal to info_play_have_change, refreshes the match
                    // odds with the same ids, and the toast then shows that constant instead of
                    // the server text.
                    if (80037 == result.getCode() ||
                            StringChartEncrypt.info_play_have_change.equals(msg)) {
                        matchInfoChangeReq();
                        toastMsg = StringChartEncrypt.info_play_have_change;
                    } else {
                        toastMsg = TextUtils.isEmpty(msg) ?
                                getString(R.string.info_place_holder_no_net) : msg;
                    }
                } else {
                    toastMsg = getString(R.string.info_place_holder_no_net);
                }

                ToastUtils.show(toastMsg);
            }
        });

        mPresenter.publishRuleResponse.observe(this, new Observer<ApiResult<MaterialPublishRule>>() {
            @Override
            public void onChanged(ApiResult<MaterialPublishRule> result) {
                hideDialogLoading();
                // Only a successful, non-null rule is passed to the price selector; a failure
                // leaves the selector untouched and shows no message.
                if (result != null && result.isSuccess()) {
                    MaterialPublishRule rule = result.getData();
                    if (rule != null) {
                        selectorPrice.setPublishRule(rule);
                    }
                }
            }
        });
    }

    /**
     * Second inspection step, for the reason text. It posts from onResult only when the title had
     * no highlighted words, so a flagged title blocks publishing while both fields show their
     * highlights. onHighlight here only marks the text and never posts by itself.
     */
    private void checkContent(final MaterialPublishReqBody body) {
        final String text = body.getReason();
        ContentInspector.getInstance().inspect(2, text, InspectionType.MATERIAL_COMMENT, this, new ContentInspector.InspectCallback() {
            @Override
            public void onResult(int beforeRiskId) {
                if (!titleIsHaveWord) {
                    postPublish(body);
                }
            }

            @Override
            public void onHighlight(SpannableString ss) {
                setHighText(etInputContent, ss);
            }
        });
    }

    /**
     * First inspection step, for the title. In onResult, only a risk id of 200 moves on to the
     * content check; any other id shows a toast and stops. onHighlight sets the flag before
     * calling checkContent, so the content callback already sees it.
     */
    private void checkTitleAndContent(final MaterialPublishReqBody body) {
        final String title = body.getTitle();
        ContentInspector.getInstance().inspect(1, title, InspectionType.MATERIAL_COMMENT, this, new ContentInspector.InspectCallback() {
            @Override
            public void onResult(int beforeRiskId) {
                titleIsHaveWord = false;
                if (beforeRiskId == 200) {
                    checkContent(body);
                } else {
                    ToastUtils.show("您发布的内容有广告嫌疑，请重新编辑");
                }
            }

            @Override
            public void onHighlight(SpannableString ss) {
                setHighText(etInputTitle, ss);
                titleIsHaveWord = true;
                checkContent(body);
            }
        });
    }

    /**
     * Entry point after validation. With the inspection switch on, posting happens only through
     * the inspection callbacks.
     */
    private void doPublish(final MaterialPublishReqBody body) {
        if (checkPublish) {
            // 审核发布
            checkTitleAndContent(body);
            return;
        }

        postPublish(body);
    }

    /**
     * The button is enabled and selected only when both the trimmed title and the trimmed content
     * are non-empty. Length limits are checked later, when the button is tapped.
     */
    private void enablePublishView(String title, String content) {
        tvPublish.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content));
        tvPublish.setSelected(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content));
    }

    private void finishAction() {
        finish();
    }

    private String getSelectedPrice() {
        return selectorPrice.getPrice();
    }

    /**
     * Returns true when a touch lies outside the focused EditText, and false for no focus or a
     * focus that is not an EditText. Edges count as outside because the comparisons are strict.
     * Example: a field at left 0, top 100, 300 wide and 50 high keeps (150,120) inside, but
     * (150,150) is outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void matchInfoChangeReq() {
        mPresenter.getMatchInfoChange(matchIdList);
    }

    /**
     * Opens the loading dialog that the publishResponse observer closes.
     */
    private void postPublish(MaterialPublishReqBody body) {
        showDialogLoading();
        mPresenter.postPublish(body);
    }

    /**
     * Validation runs in a fixed order, and every failure shows a tip dialog and returns without
     * posting. First, each visible match view with data needs at least one selected odd; a visible
     * view with null data is silently skipped. Then at least one match is needed, the trimmed
     * title must be 10–50 characters, the reason 30–1000 characters, and finally the price is
     * checked.
     */
    private void publishAction() {
        final MaterialPublishReqBody body = new MaterialPublishReqBody();
        List<MaterialPublishReqMatch> reqMatchList = new ArrayList<>();

        if (materialMatch1.getVisibility() == View.VISIBLE) {
            MaterialPublishMatchViewModel publishMatchViewModel = materialMatch1.getData();
            if (publishMatchViewModel != null) {
                List<MaterialOddViewModel> selectOdd = publishMatchViewModel.getSelectOdd();
                if (selectOdd == null || selectOdd.isEmpty()) {
                    showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                    return;
                }
                reqMatchList.add(assembleReqMatch(publishMatchViewModel));
            }
        }

        if (materialMatch2.getVisibility() == View.VISIBLE) {
            MaterialPublishMatchViewModel publishMatchViewModel = materialMatch2.getData();
            if (publishMatchViewModel != null) {
                List<MaterialOddViewModel> selectOdd = publishMatchViewModel.getSelectOdd();
                if (selectOdd == null || selectOdd.isEmpty()) {
                    showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                    return;
                }
                reqMatchList.add(assembleReqMatch(publishMatchViewModel));
            }
        }

        // Level label and author name are always sent as empty strings.
        body.setLevelLabel("");
        body.setAuthorName("");
        if (reqMatchList.isEmpty()) {
            showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
            return;
        }

        body.setMatchList(reqMatchList);

        String title = etInputTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToastDialog(getString(R.string.mtl_publish_toast_title_no_empty));
            return;
        }

        // Both bounds are inclusive: a 10-character or 50-character title passes, while 9 or 51
        // characters are rejected.
        if (title.length() < 10) {
            showToastDialog(getString(R.string.mtl_publish_toast_title_short));
            return;
        }

        if (title.length() > 50) {
            showToastDialog(getString(R.string.mtl_publish_toast_title_long));
            return;
        }

        body.setTitle(title);
        String text = etInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToastDialog(getString(R.string.mtl_publish_recommend_reason_not_null));
            return;
        }

        if (text.length() < 30) {
            showToastDialog(getString(R.string.mtl_publish_toast_recm_reason_short));
            return;
        }

        if (text.length() > 1000) {
            showToastDialog(getString(R.string.mtl_publish_toast_recommend_reason_long));
            return;
        }

        body.setReason(text);

        String price = getSelectedPrice();
        final String payType = selectorPrice.getPayType();

        // An empty price means none was chosen. Confirming the dialog publishes free, with price
        // and pay type "0"; cancelling only closes it and sends nothing.
        if (TextUtils.isEmpty(price)) {
            final CommonDialog dialog = new CommonDialog(this, getString(R.string.mtl_publish_not_set_price), getString(R.string.mtl_publish_fans_can_free_query));
            dialog.show();
            dialog.setConfirmText(getString(R.string.info_is_sure));
            dialog.setConfirmDialogListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    body.setPrice("0");
                    body.setPayType("0");
                    doPublish(body);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            return;
        }

        // An explicit "0" is also sent as free, and the selector's pay type is replaced with "0".
        if (!"0".equals(price)) { // 选中价格的情况
            body.setPrice(price);
            body.setPayType(payType);
        } else { // 选择为免费查看，传递 0
            body.setPrice("0");
            body.setPayType("0");
        }

        doPublish(body);
    }

    /**
     * Replacing the field text with the highlighted span also fires the text watchers, which
     * re-evaluate the publish button. Any exception is printed and swallowed.
     */
    private void setHighText(EditText editText, SpannableString ss) {
        try {
            if (editText != null) {
                editText.setText(ss);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs each view model by index with publishParams' match list to get the team ranks, so that
     * list must hold at least as many matches as modelList. Only the first two entries are used.
     */
    private void showMatchInfo(List<MaterialPublishMatchViewModel> modelList) {
        boolean twoMatch = modelList.size() > 1;

        MaterialPublishMatchViewModel viewModel = modelList.get(0);
        MaterialPublishMatch publishMatch = publishParams.getMatchList().get(0);
        String hrank = publishMatch.getHostTeamRank();
        String hgRank = publishMatch.getGuestTeamRank();
        materialMatch1.setData(viewModel, twoMatch, hrank, hgRank);

        if (twoMatch) {
            viewModel = modelList.get(1);
            publishMatch = publishParams.getMatchList().get(1);
            hrank = publishMatch.getHostTeamRank();
            hgRank = publishMatch.getGuestTeamRank();
            materialMatch2.setData(viewModel, twoMatch, hrank, hgRank);
            materialMatch2.setVisibility(View.VISIBLE);
            vDividerMatch2.setVisibility(View.VISIBLE);
        } else {
            materialMatch2.setVisibility(View.GONE);
            vDividerMatch2.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the odds in place; the team ranks and the second view's visibility stay as
     * showMatchInfo set them.
     */
    private void showMatchInfoChange(List<MaterialPublishMatchViewModel> modelList) {
        boolean twoMatch = modelList.size() > 1;

        MaterialPublishMatchViewModel viewModel = modelList.get(0);
        materialMatch1.updateData(viewModel, twoMatch);

        if (twoMatch) {
            viewModel = modelList.get(1);
            materialMatch2.updateData(viewModel, twoMatch);
        }
    }

    /**
     * Single-button tip dialog: confirm dismisses it, and cancel does nothing.
     */
    private void showToastDialog(String message) {
        final TipDialog dialog = new TipDialog(this, message, false);
        dialog.show();
        dialog.setOnDialogClickListener(new BaseTipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Accepts a Fragment or an Activity as the launcher; null or any other LifecycleOwner does
     * nothing. The params travel as the "params" extra that initView reads back.
     */
    public static void start(LifecycleOwner viewModelStoreOwner, MaterialPublishParams publishParams) {
        if (viewModelStoreOwner == null) {
            return;
        }

        if (viewModelStoreOwner instanceof Fragment) {
            Fragment fragment = (Fragment) viewModelStoreOwner;
            Intent intent = new Intent(fragment.getActivity(), MaterialPublishActivityNew.class);
            intent.putExtra("params", publishParams);
            fragment.startActivity(intent);
        } else if (viewModelStoreOwner instanceof Activity) {
            Activity act = (Activity) viewModelStoreOwner;
            Intent intent = new Intent(act, MaterialPublishActivityNew.class);
            intent.putExtra("params", publishParams);
            act.startActivity(intent);
        }
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when ids were collected; otherwise the tap does nothing.
                if (matchIdList != null && !matchIdList.isEmpty()) {
                    showPageLoading();
                    mPresenter.getMatchInfo(matchIdList);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped so one tap cannot start two publishes.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                publishAction();
            }
        });

        ClickTracker.INSTANCE.track(tvPublish);

        // Each watcher reads the other field as well, so the button always reflects both inputs.
        etInputTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = s.toString().trim();
                    String text = etInputContent.getText().toString().trim();
                    enablePublishView(title, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etInputContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = etInputTitle.getText().toString().trim();
                    String text = s.toString().trim();
                    enablePublishView(title, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bindDataObserver();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden when the touch lands outside the focused
        // EditText; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                AppStateTracker.hideSoftInput(getContext());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_publish_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        // Needs initVM and initView to have run, because it uses mPresenter and publishParams.
        if (publishParams != null) {
            List<MaterialPublishMatch> matchList = publishParams.getMatchList();
            if (matchList != null && !matchList.isEmpty()) {
                for (int i = 0, len = matchList.size(); i < len; i++) {
                    MaterialPublishMatch match = matchList.get(i);
                    if (match != null) {
                        matchIdList.add(match.getMatchId());
                    }
                }

                if (!matchIdList.isEmpty()) {
                    showPageLoading();
                    mPresenter.getMatchInfo(matchIdList);
                }
            }
        }

        // The pricing rule is requested even when there are no params or match ids.
        mPresenter.getPublishRule();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialPublishPresenterVM.class);
    }

    @Override
    protected void initView() {
        // The refresh layout is set up but its refresh and load-more are both turned off.
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        initRefreshView();
        enableRefresh(false);
        enableLoadMore(false);

        ivBack = (ImageView) findView(R.id.iv_back);
        tvPublish = (TextView) findView(R.id.tv_publish);
        materialMatch1 = (MaterialPublishMatchView) findView(R.id.material_match_1);
        materialMatch2 = (MaterialPublishMatchView) findView(R.id.material_match_2);
        vDividerMatch2 = findView(R.id.v_divider_match2);
        etInputTitle = (EditText) findView(R.id.et_input_title);
        etInputContent = (EditText) findView(R.id.et_input_content);
        selectorPrice = (MaterialPriceSelectorView) findView(R.id.selector_price);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof MaterialPublishParams) {
                publishParams = (MaterialPublishParams) serializable;
            }
        }
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        // Touch-driven keyboard hiding on this screen comes from dispatchTouchEvent instead.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Goes through the same finish path as the back icon before the default back handling.
        finishAction();
        super.onBackPressed();
    }

    /**
     * Left empty because every click is wired with its own listener in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }
}
