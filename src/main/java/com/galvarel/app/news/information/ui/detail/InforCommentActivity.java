/*
 * Shows one top-level comment with its replies, and lets the user like, reply to, copy, report or
 * block those replies. initVM reads either a serialized comment or raw ids from the intent into
 * the view model. initView needs the fields that initVM sets, so initVM must run first. bindEvent
 * wires the widgets and the view-model observers. initData seeds the list and asks for the first
 * page. Each page arrives through commentData and goes to showCommits, showEmpty or showError.
 * Those methods keep a single trailing footer item, tracked by hasFooter, and the block of reply
 * items from the latest load, tracked by lastComment. Replies the user publishes here are inserted
 * just before that block. finish reports the final reply count over the event bus.
 */
package com.galvarel.app.news.information.ui.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.utils.JsonUtils;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.widget.MyLinearLayoutManager;
import com.galvarel.app.news.information.widget.NewsDetailBottomLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.input.SimpleInputView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentBlockProvider;
import unnamed.CommentCountEvent;
import unnamed.CommentItem;
import unnamed.CommentOptionDialog;
import unnamed.CommentPage;
import unnamed.CommentResult;
import unnamed.DensityUtils4;
import unnamed.FooterItem;
import unnamed.ItemClickListener3;
import unnamed.MatchItem2;
import unnamed.MatchNavigator;
import unnamed.OnElementClickListener;
import unnamed.PublishCommentHelper;
import unnamed.ReportDialog;
import unnamed.ReportReason;
import unnamed.ResourceUtils;
import unnamed.SkeletonHelper;
import unnamed.SkeletonScreen;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 资讯评论列表
 * */
@Route(path = "/INFORMATION/InforCommentActivity")
public class InforCommentActivity extends BaseRefreshActivity implements OnElementClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Configured with a news id, a parent comment id and request code 1001 before the input panel
     * opens; its result callback adds the new reply to the list.
     */
    private PublishCommentHelper publishCommentHelper;
    private CommentBlockProvider commentBlockProvider;
    private View viewTransparent;
    /**
     * Only initData adds to this list, with the seeded top comment and its count item; nothing in
     * this class reads it back.
     */
    private List<MatchItem2> mMultiList = new ArrayList<>();
    /**
     * Latch for moveToPosition so that it scrolls only once; nothing in this class resets it.
     */
    private boolean isChanged = false;
    private ViewGroup layoutRoot;
    private RelativeLayout rlHeader;
    private SimpleInputView inputView;
    private InforCommentQuickAdapter mNewsAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private PlaceholderView placeholderView;
    private ViewGroup llEmptyComment;
    private InfoCommentVM infoCommentVM;

    /**
     * These fields are filled only when the intent carries no serialized comment; each int
     * defaults to -1 when its extra is missing.
     */
    private String newsId = null;
    private int commentId = -1;
    private int targetId = -1;
    private int commentType = -1;
    /**
     * Timestamp of the last accepted sort request, used for the 500 ms debounce on both sort
     * controls.
     */
    private long lastClickTime;
    /**
     * True when the screen was opened with ids instead of a CommentItem, so the top comment must
     * come from the first server response.
     */
    private boolean isNeedJump = false;
    private String newsType;
    private RecyclerView recyclerView;
    private NewsDetailBottomLayout newsDetailBottomLayout;
    private CommentOptionDialog commentDialog;
    /**
     * The comment last chosen through a tap or long press; a published reply whose parent id
     * matches it gets it attached as its parent comment.
     */
    private CommentItem parentCommit = null;
    private CommentItem commit;
    private Selector rgCommentSwitch;
    private ReportDialog dialog;
    /**
     * Never read or written by this class's methods.
     */
    private boolean isReply = false;
    /**
     * Stored by showCommentDialog; no method here reads it back.
     */
    private int parentCommitPosition;
    private TextView tvTitle;
    /**
     * Ids of replies posted in this session. They are already in the list, so load-more pages drop
     * them. The list is cleared on every refresh.
     */
    private List<Integer> myCommitList = new ArrayList<>();
    /**
     * True when the last adapter item is the trailing footer. Every code path that appends replies
     * removes that footer first and adds a new one afterwards.
     */
    private boolean hasFooter = false;
    /**
     * The reply items currently shown below the count item. A refresh removes exactly these, and a
     * new post is inserted in front of them.
     */
    private List<CommentItem> lastComment = new ArrayList<>();
    /**
     * The item whose options dialog was opened last; the report dialog sends its id.
     */
    private MatchItem2 selectedEntity;
    private ProgressBar progressBarTitle;
    private SkeletonScreen skeletonScreen;
    /**
     * Placeholder area that hosts the skeleton; it is hidden once data, an empty result or an
     * error arrives.
     */
    private View replaceView;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Locks the screen to portrait. The call is wrapped so that any exception it throws is
        // only logged and creation continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //高度滚动变化
    private void changeTitle() {
        try {
            // Pixels scrolled from the top of the list, for example 30 after a short drag. Any
            // positive value counts as scrolled.
            int dy = this.recyclerView.computeVerticalScrollOffset();
            View child = this.recyclerView.getChildAt(0);
            View child2 = this.recyclerView.getChildAt(1);
            float alpha = dy > 0 ? dy * 1.0f : 0;
            // When the first attached child holds the comment header, the header bar shows as soon
            // as the offset is above zero. With offset 0 the ratio is 0 and the bar is hidden.
            if (child.findViewById(R.id.viewRootCommentHeader) != null) {
                if (alpha / (float) child.findViewById(R.id.viewRootCommentHeader).getMeasuredHeight() > 0) {
                    rlHeader.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rlHeader.setVisibility(View.GONE);
                    return;
                }
            } else {
                // When the header sits in the second child instead, the bar is hidden. If neither
                // child holds it, the bar keeps its current state. Missing children, such as an
                // empty list, throw and end up in the catch.
                if (child2.findViewById(R.id.viewRootCommentHeader) != null) {
                    rlHeader.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void bindEvent() {
        // Tapping the root area outside the content closes the screen, which also posts the count
        // event in finish.
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getPlaceholderView() != null) {
            // The retry button reruns initData. That seeds the list again when a comment was
            // passed in, and requests the first page again.
            getPlaceholderView().setPageErrorRetryListener(view -> {
                initData();
            });
        }
        mNewsAdapter.setOnItemClickListener(this);
        mNewsAdapter.setOnElementClickListener(this);
        mNewsAdapter.setOnItemChildClickListener(this);
        mNewsAdapter.setOnItemLongClickListener(this);

        commentDialog = new CommentOptionDialog(mContext);
        // The positions match the order in which showCommentDialog builds the options: 0 is reply,
        // 1 is copy, 2 is report. The report entry exists only for other users' comments.
        commentDialog.setOnItemClickListener(new ItemClickListener3<ReportReason>() {
            @Override
            public void onClick(ReportReason entity, int position) {
                try {
                    commentDialog.dismiss();
                    if (position == 0) {
                        // Opens the input panel for a reply whose parent is the chosen comment.
                        gotoPublish(entity.getComment().getId());
                    } else if (position == 1) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", entity.getContent());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showToastMsgShort(ResourceUtils.getString(R.string.info_had_copy_success));

                    } else if (position == 2) {
                        // The report option is ignored for the user's own comment. If the report
                        // reasons have not loaded yet, the user gets a toast and they are
                        // requested again instead.
                        if (!isSelf(Long.parseLong(entity.getComment().getUserId()))) {
                            List<ReportReason> d = dialog.getData();
                            if (d != null && d.size() > 0) {
                                dialog.show();
                            } else {
                                showToastMsgShort(ResourceUtils.getString(R.string.info_refresh_no_net));
                                infoCommentVM.getReasonForReport();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog = new ReportDialog(mContext);
        // Picking a report reason needs a logged-in user. The id sent comes from selectedEntity,
        // which showCommentDialog sets before this dialog can be reached.
        dialog.setOnItemClickListener(new ItemClickListener3<ReportReason>() {
            @Override
            public void onClick(ReportReason tag, int position) {
                dialog.dismiss();
                if (UserManager.getUserInfo() == null) {
                    MatchNavigator.navigateToLogin(InforCommentActivity.this);
                } else {
                    String commitId = String.valueOf(((CommentItem) selectedEntity).getId());
                    infoCommentVM.report(tag, commitId);
                }
            }
        });
        // Loads report reasons early so that the report dialog already has data when it is opened.
        infoCommentVM.getReasonForReport();
        // Selector index 1 means sort by heat and index 0 means the other order. The selector is
        // set without firing its listener so that it matches the adapter's state.
        rgCommentSwitch.setSelectItemNoAction(mNewsAdapter.isHeat() ? 1 : 0);
        rgCommentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // A second tap within 500 ms, or any tap while a sort load is running, only clears
                // the loading indicators. For example, with a tap accepted at 1000 ms, a tap at
                // 1300 ms is dropped. Otherwise the sort changes and the first page loads again.
                if (System.currentTimeMillis() - lastClickTime < 500 || mNewsAdapter.isSortLoading()) {
                    mNewsAdapter.hideSortLoading();
                    progressBarTitle.setVisibility(View.GONE);
                } else {
                    lastClickTime = System.currentTimeMillis();
                    progressBarTitle.setVisibility(View.VISIBLE);
                    mNewsAdapter.setHeat(position == 1);
                    // Redraws the items so the adapter's new sort setting shows before the reload
                    // finishes.
                    mNewsAdapter.notifyDataSetChanged();

                    infoCommentVM.setHeatSort(mNewsAdapter.isHeat());
                    infoCommentVM.setFristPage(true);
                    infoCommentVM.initLoad();
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step re-evaluates whether the header bar should show.
                changeTitle();
            }
        });


        infoCommentVM.commentData.observe(this, new LiveDataObserver<CommentResult>() {
            @Override
            public void onSuccess(CommentResult result) {
                // A response without a top comment is treated as empty. Otherwise the observer's
                // tag is passed to showCommits as the refresh flag.
                if (result == null || result.getComment() == null) {
                    showEmpty(1);
                } else
                    showCommits(result, (Boolean) getTag());
            }

            @Override
            public void onFailed(int error, String msg) {
                // Any load failure goes to showError with mode 1, which shows the placeholder
                // page.
                showError(1);
            }
        });

        infoCommentVM.reportReasonData.observe(this, new LiveDataObserver<List<ReportReason>>() {
            @Override
            public void onSuccess(List<ReportReason> result) {
                initReport(result);
            }

            @Override
            public void onFailed(int error, String msg) {

            }
        });

        // 发表评论后,回调
        publishCommentHelper.setOnPublishResultListener((requetCode, resultCode, data) -> {
            inputView.setVisibility(View.GONE);
            inputView.hideEmojiPanel();
            if (1001 == resultCode && 1001 == requetCode) {
                PublishCommentResBean resBean = null;
                if (data instanceof PublishCommentResBean) resBean = (PublishCommentResBean) data;
                if (resBean != null) {

                    CommentItem commentItem = null;
                    try {
                        // Turns the publish response into a list item by writing it to JSON and
                        // reading it back. If this fails, commentItem stays null and nothing is
                        // added.
                        commentItem = JsonUtils.fromJson(JsonUtils.toJson(resBean), CommentItem.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (commentItem != null) {
                        // Drops the trailing footer so that the later addData calls can append a
                        // fresh one at the end.
                        if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0 && hasFooter) {
                            mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        if (parentCommit != null && String.valueOf(parentCommit.getId()).equals(commentItem.getParentId())) {
                            commentItem.setParentComment(parentCommit);
                        }
                        // Remembered so that later load-more pages skip this reply instead of
                        // showing it twice.
                        myCommitList.add(commentItem.getId());
                        UserInfo userInfo = UserManager.getUserInfo();
                        if (userInfo != null) {
                            commentItem.setHeadImg(userInfo.getImg());
                        }
                        // Inserts the reply in front of the loaded block. Example: top comment,
                        // count item and 3 replies leave 5 items once the footer is removed, so
                        // the index is 5 − 3 = 2. The next post is inserted at 6 − 4 = 2 again, so
                        // the newest reply comes first.
                        mNewsAdapter.addData(mNewsAdapter.getData().size() - lastComment.size(), commentItem);
                        // Raises the stored total by one; finish reports this total.
                        infoCommentVM.setTotalcount(infoCommentVM.getTotalcount() + 1);
                        mNewsAdapter.addData(new FooterItem(5, 1));
                        mNewsAdapter.notifyDataSetChanged();
                        hasFooter = true;
                        newsDetailBottomLayout.setWriteComment(true);
                        // Counting the new reply in lastComment keeps the insertion index pointing
                        // at the front of the block. A later refresh removes it together with the
                        // loaded replies.
                        lastComment.add(commentItem);
                    }

                }

            }
        });
        // 内容输入框, 监听 发评论 回调
        inputView.setOnSendListener(s -> publishCommentHelper.setContent(s));

        // 悬浮的评论图标(点我更多评论), 点击跳到输入页面
        newsDetailBottomLayout.setOnInputListener((s, s1, s2) -> {
            // The bottom bar supplies the news id and the parent comment id, which are the values
            // it was given in initView or showCommits.
            publishCommentHelper.setNewsId(s);
            publishCommentHelper.setParentId(s1);
            publishCommentHelper.setRequestCode(1001);
            inputView.setVisibility(View.VISIBLE);
            inputView.showInputPanel();
        });
    }

    @Override
    public void finish() {
        // Stays null when the list is empty. If the first item is not a CommentItem, the cast
        // throws, the error is logged and isLike stays null.
        Boolean isLike = null;
        try {
            List<MatchItem2> dataTemp = mNewsAdapter.getData();
            if (dataTemp != null && !dataTemp.isEmpty()) {
                CommentItem first = (CommentItem) dataTemp.get(0);
                if (first != null) isLike = first.isLike();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Tells listeners the final reply total, the comment id and the like state of the top
            // comment, so that other screens can update without reloading.
            if (infoCommentVM != null)
                LiveEventBus.get("KEY_INFOR_COMMENT_COUNT", CommentCountEvent.class).post(new CommentCountEvent(infoCommentVM.getTotalcount(), infoCommentVM.getCommentId(), isLike));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.finish();
            // Replaces the default closing animation with no enter animation and the dialog exit
            // animation.
            overridePendingTransition(0, R.anim.info_dialog_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoPublish(int commitid) {
        // Uses the same request code 1001 that the publish result handlers check for.
        publishCommentHelper.setRequestCode(1001);
        publishCommentHelper.setNewsId(infoCommentVM.getNewsId());
        publishCommentHelper.setParentId(String.valueOf(commitid));
        // Opens the panel 50 ms later through a post on inputView, after the options dialog has
        // been dismissed in the click handler.
        inputView.postDelayed(() -> {
            inputView.setVisibility(View.VISIBLE);
            inputView.showInputPanel();
        }, 50);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_comment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void initData() {
        // Looked up here because the skeleton is attached to it and the show methods hide it.
        replaceView = F(R.id.replaceView);
        int totalCount = 0;
        // With a comment from the intent, the list is filled at once with the comment and a count
        // item of type 6 carrying its reply count, and the page loading is hidden. The server load
        // below still runs.
        if (commit != null) {
            totalCount = commit.getReplyCount();
            List<MatchItem2> list = new ArrayList();
            list.add(commit);
            list.add(new FooterItem(6, 0, totalCount));
            mMultiList.addAll(list);
            mNewsAdapter.addData(list);
            mNewsAdapter.notifyDataSetChanged();
            hidePageLoading();
        } else {
            // Without a passed-in comment, a shimmer skeleton is shown while loading, but only
            // when a skin other than the default is active.
            if (!SkinManager.getInstance().isDefaultSkin())
                skeletonScreen = SkeletonHelper.create(replaceView)
                        .setLayoutId(R.layout.infor_comment_loading)
                        .setShimmerDuration(1000)
                        .setShimmer(true)
                        .setShimmerColor(R.color.white)
                        .setShimmerAngle(0)
                        .build();
        }
        // The title reads 0 replies until showCommits sets the real count.
        tvTitle.setText(totalCount + "条回复");
        showDialogLoading();
        // Starts the first-page load; its result comes back through the commentData observer.
        onRefreshData();
        // The block popup provider is created here, after the first load is requested; case 8 of
        // the child-click handler skips the popup while it is null.
        commentBlockProvider = new CommentBlockProvider(this, this, 3);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .init();
    }

    public void initReport(List<ReportReason> results) {
        // Null or empty results leave the dialog's current reasons in place, so the report option
        // asks for them again instead.
        if (results == null) return;
        if (results.size() == 0) return;
        dialog.setData(results);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // infoCommentVM must be set here before initView runs, because initView calls it.
        infoCommentVM = getViewModel(InfoCommentVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            // A serialized CommentItem under "COMMENT" takes priority. Otherwise the ids come from
            // separate extras.
            commit = (CommentItem) intent.getSerializableExtra("COMMENT");
            if (commit != null) {
                infoCommentVM.setNewsId(commit.getNewsId());
                infoCommentVM.setCommentId(commit.getId());
                isNeedJump = false;
            } else {
                isNeedJump = true;
                commentId = intent.getIntExtra("COMMENT_ID", -1);
                commentType = intent.getIntExtra("COMMENT_TYPE", -1);
                targetId = intent.getIntExtra("MAIN_COMMENT_ID", -1);
                newsId = intent.getStringExtra("NEWS_ID");
                newsType = intent.getStringExtra("COMMENT_NEWS_TYPE");
                infoCommentVM.setNewsId(newsId);
                infoCommentVM.setCommentId(commentId);
                // The main comment id goes to the view model only when a comment type above zero
                // was supplied.
                if (commentType > 0) {
                    infoCommentVM.setTargetId(targetId);
                }
            }
        }

    }

    @Override
    protected void initView() {
        inputView = (SimpleInputView) findViewById(R.id.inputView);
        // Hidden through a post, so it runs after the current layout pass; the panel opens only
        // when a reply is started.
        inputView.post(() -> inputView.setVisibility(View.GONE));
        publishCommentHelper = new PublishCommentHelper(this, 1);
        this.viewTransparent = F(R.id.viewTransparent);
        layoutRoot = (ViewGroup) F(R.id.layoutRoot);
        View layoutContent = F(R.id.layoutContent);
        ((LinearLayout.LayoutParams) layoutContent.getLayoutParams()).topMargin = getStatusHeight() + (int) (getResources().getDimension(R.dimen.dp_44));
        rlHeader = (RelativeLayout) F(R.id.rlHeader);
        progressBarTitle = (ProgressBar) F(R.id.progressBarTitle);
        rgCommentSwitch = (Selector) F(R.id.rgCommentSwitch);
        rgCommentSwitch.bindChildClicks();
        mSmartRefreshLayout = (SmartRefreshLayout) (F(R.id.smartRefreshLayout));
        mSmartRefreshLayout.setRefreshFooter(getRefreshFooter());
        mSmartRefreshLayout.setRefreshHeader(getRefreshHeader());
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        initRefreshView();
        // Pull-to-refresh stays off. Load-more starts off and is switched on by showCommits when
        // the view model reports more pages.
        enableRefresh(false);
        enableLoadMore(false);
        placeholderView = (PlaceholderView) F(R.id.placeholderView);
        llEmptyComment = (ViewGroup) F(R.id.ll_empty_comment);
        tvTitle = (TextView) F(R.id.tvTitle);

        RecyclerView.LayoutManager manager = new MyLinearLayoutManager(this);
        ((LinearLayoutManager) manager).setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) F(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        mNewsAdapter = new InforCommentQuickAdapter(null, this);
        recyclerView.setAdapter(mNewsAdapter);
        newsDetailBottomLayout = (NewsDetailBottomLayout) F(R.id.nbl_view_header2);
        newsDetailBottomLayout.setType(1);
        newsDetailBottomLayout.setFromType(1);
        // When the comment came from the intent, the bottom bar can be bound at once. Otherwise
        // this happens in showCommits once the server returns the top comment.
        if (!isNeedJump) {
            newsDetailBottomLayout.setCommentData(1, commit.getNewsId(), String.valueOf(commit.getId()), 1);
            infoCommentVM.setCommentId(commit.getId());
        }

        // Marks the next load as the first page, which decides how the show methods treat the
        // loading indicators and the footer.
        infoCommentVM.setFristPage(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a published reply delivered as an activity result under the "return_data" extra,
        // with the same 1001 codes and the same list updates as the helper callback in bindEvent.
        if (data != null && 1001 == resultCode && 1001 == requestCode) {
            PublishCommentResBean resBean = (PublishCommentResBean) data.getParcelableExtra("return_data");
            if (resBean != null) {
                CommentItem commentItem = null;
                try {
                    commentItem = JsonUtils.fromJson(JsonUtils.toJson(resBean), CommentItem.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (commentItem != null) {
                    if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0 && hasFooter) {
                        mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                        mNewsAdapter.notifyDataSetChanged();
                    }
                    if (parentCommit != null && String.valueOf(parentCommit.getId()).equals(commentItem.getParentId())) {
                        commentItem.setParentComment(parentCommit);
                    }
                    myCommitList.add(commentItem.getId());
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo != null) {
                        commentItem.setHeadImg(userInfo.getImg());
                    }
                    mNewsAdapter.addData(mNewsAdapter.getData().size() - lastComment.size(), commentItem);
                    infoCommentVM.setTotalcount(infoCommentVM.getTotalcount() + 1);
                    mNewsAdapter.addData(new FooterItem(5, 1));
                    mNewsAdapter.notifyDataSetChanged();
                    hasFooter = true;
                    newsDetailBottomLayout.setWriteComment(true);
                    lastComment.add(commentItem);
                }

            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onElementClick(String url, int elementType, int position, List<String> imgList) {
        // Element type 2 previews the image list starting at the tapped index. Type 1 opens the
        // url in the in-app web page. Other types are ignored.
        if (elementType == 2) {
            if (!DensityUtils4.isEmpty(imgList)) {
                MatchNavigator.previewImages(this, imgList, position);
            }
        } else if (elementType == 1) {
            WebActivity.start(this, url, "", true, true, 0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InforCommentQuickAdapter ad = ((InforCommentQuickAdapter) adapter);
        int eventType = ad.getChildEventType(view);
        MatchItem2 entity = ad.getItem(position);
        if (entity == null) return;
        // The adapter maps the tapped child view to an event code. The branches below handle like
        // (3), options (7), profile (6), sort toggle (5) and block popup (8).
        switch (eventType) {
            case 3:
                if (UserManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(InforCommentActivity.this);
                } else {
                    CommentItem tempCommit = (CommentItem) entity;
                    // Already liked comments are ignored. Otherwise the like is sent and the item
                    // is updated at once, without waiting for the server.
                    if (!tempCommit.isLike()) {
                        boolean updateLikeStatus = true;
                        infoCommentVM.addCommitLike(tempCommit.getId());
                        showLike(1, tempCommit.getId(), position, updateLikeStatus);
                    }
                }
                break;
            case 7:
                onItemLongClick(adapter, view, position);
                break;
            case 6:
                InformationPersonalActivityNew.startActivity(this, DensityUtils4.parseId(((CommentItem) entity).getUserId()), 0);
                break;
            case 5:

                // Uses the same 500 ms and sort-loading guard as the title selector. Here the sort
                // order is read from the adapter, and the selector is synced to it without firing.
                if (System.currentTimeMillis() - lastClickTime < 500 || mNewsAdapter.isSortLoading()) {
                    mNewsAdapter.hideSortLoading();
                    progressBarTitle.setVisibility(View.GONE);
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                rgCommentSwitch.setSelectItemNoAction(mNewsAdapter.isHeat() ? 1 : 0);
                mNewsAdapter.showSortLoading();
                infoCommentVM.setHeatSort(mNewsAdapter.isHeat());
                infoCommentVM.setFristPage(true);
                infoCommentVM.initLoad();
                break;
            case 8:
                // The popup is anchored to the ivBlock view of that row; it does not open if the
                // row is not bound on screen.
                View target = ad.getViewByPosition(recyclerView, position, R.id.ivBlock);
                if (target != null) {
                    if (entity instanceof CommentItem && commentBlockProvider != null) {
                        String commentId = String.valueOf(((CommentItem) entity).getId());
                        commentBlockProvider.show(layoutRoot, viewTransparent, target, commentId);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the top comment, so only reply rows at index 1 or later open the options
        // dialog.
        if (adapter.getItemCount() > position) {
            MatchItem2 entity = ((InforCommentQuickAdapter) adapter).getItem(position);
            if (position > 0 && entity instanceof CommentItem)
                onItemLongClick(adapter, view, position);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MatchItem2 entity = ((InforCommentQuickAdapter) adapter).getItem(position);
        boolean userLogin = UserManager.isLogin();
        if (!userLogin) {
            MatchNavigator.navigateToLogin(this);
            return false;
        }
        // Only items of type 1 past index 0 get the options dialog. Logged-out users are sent to
        // login instead.
        if (entity != null && entity.getItemType() == 1 && position > 0) {
            parentCommit = (CommentItem) entity;
            showCommentDialog(position, entity);
            return true;
        }
        return false;
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // Asks the view model for the next page; the result arrives with a false refresh flag and
        // is appended.
        infoCommentVM.pullUp();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resets to the first page so that showCommits replaces the loaded block instead of
        // appending to it.
        infoCommentVM.setFristPage(true);
        infoCommentVM.initLoad();
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (id == R.id.inforDetail_shareLayout || id == R.id.infor_titlebar_share) {
            ToastUtils.show(R.string.prompt_coding);
        } else if (id == R.id.infor_titlebar_back) {
            finish();
        }
    }

    public void showCommits(CommentResult result, boolean isRefresh) {
        // Removes the skeleton, if there is one, on the first response.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) replaceView.setVisibility(View.GONE);
        }
        // Loading indicators are cleared only for a first-page result; load-more results leave
        // them alone.
        if (infoCommentVM.isFristPage()) {
            hideDialogLoading();
            mNewsAdapter.hideSortLoading();
            progressBarTitle.setVisibility(View.GONE);
        }
        mNewsAdapter.setHasMore(infoCommentVM.hasPullUpMore());
        // Load-more stays enabled only while the view model reports further pages.
        enableLoadMore(infoCommentVM.hasPullUpMore());
        stopLoadMore();
        stopRefresh();
        if (result != null) {
            CommentItem eachTopComment = result.getComment();
            int commitCount = 0;

            if (eachTopComment != null) {
                commitCount = eachTopComment.getReplyCount();
                mNewsAdapter.setCommentId(eachTopComment.getId());
                newsDetailBottomLayout.setCommentData(1, eachTopComment.getNewsId(), String.valueOf(eachTopComment.getId()), 1);
                infoCommentVM.setCommentId(eachTopComment.getId());
            }
            tvTitle.setText(commitCount + "条回复");
            // On the first fill of an empty adapter, the list becomes the top comment, a count
            // item and the page. No trailing footer is added here, and hasFooter keeps its value.
            if (isRefresh) {
                List<MatchItem2> data = mNewsAdapter.getData();
                if (data != null && data.isEmpty()) {
                    data.add(result.getComment());
                    data.add(new FooterItem(6, 0, commitCount));
                    data.addAll(result.getPage().getList());
                    mNewsAdapter.notifyDataSetChanged();
                    lastComment = result.getPage().getList();
                } else {
                    // When the list already has items, the old footer and the old reply block are
                    // removed. The new page is then appended with a footer whose flag is 1, or a
                    // footer with flag 0 and comment writing disabled when the page is empty.
                    if (!isListNotEmpty(result)) {
                        if (data.size() > 0 && hasFooter)
                            data.remove(data.size() - 1);
                        if (!lastComment.isEmpty())
                            data.removeAll(lastComment);
                        lastComment = new ArrayList<>();
                        data.add(new FooterItem(5, 0));
                        newsDetailBottomLayout.setWriteComment(false);
                        hasFooter = true;
                        mNewsAdapter.notifyDataSetChanged();
                    } else {
                        if (data.size() > 0 && hasFooter)
                            data.remove(data.size() - 1);
                        if (!lastComment.isEmpty())
                            data.removeAll(lastComment);
                        data.addAll(result.getPage().getList());
                        data.add(new FooterItem(5, 1));
                        newsDetailBottomLayout.setWriteComment(true);
                        hasFooter = true;
                        mNewsAdapter.notifyDataSetChanged();
                        lastComment = result.getPage().getList();
                    }
                }

                infoCommentVM.setFristPage(false);
                // Refreshed data comes from the server, so the session's posted ids no longer need
                // filtering.
                myCommitList.clear();
                CommentPage page = result.getPage();
                boolean isNotEmpty = page != null && page.getList() != null && !page.getList().isEmpty();
                // With replies, the refresh layout takes the remaining height through weight 1.
                // Without replies, it wraps its content and the empty-comment view shows.
                if (isNotEmpty) {
                    llEmptyComment.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.weight = 1;

                    mSmartRefreshLayout.setLayoutParams(layoutParams);
                } else {
                    llEmptyComment.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    mSmartRefreshLayout.setLayoutParams(layoutParams);
                }
            } else {

                if (isListNotEmpty(result)) {
                    List<CommentItem> list = result.getPage().getList();
                    //移除当前页面重复的评论；不会触发加载更多重复加载；
                    for (int j = list.size() - 1; j >= 0; j--) {
                        if (myCommitList.contains(list.get(j).getId())) {
                            list.remove(j);
                        }
                    }
                    // The new page joins lastComment, so a later refresh removes it too and new
                    // posts still go in front of the whole block.
                    lastComment.addAll(result.getPage().getList());
                    if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0 && hasFooter) {
                        mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                    }
                    mNewsAdapter.addData(result.getPage().getList());
                    mNewsAdapter.addData(new FooterItem(5, 1));
                    newsDetailBottomLayout.setWriteComment(true);
                } else {
                    // An empty further page only swaps the trailing footer for the no-replies
                    // footer and disables comment writing.
                    List<MatchItem2> data = mNewsAdapter.getData();
                    if (data != null && data.size() > 0 && hasFooter)
                        data.remove(data.size() - 1);
                    mNewsAdapter.addData(new FooterItem(5, 0));
                    newsDetailBottomLayout.setWriteComment(false);
                }
                hasFooter = true;
            }

        }
    }

    public void showEmpty(int type) {
        // Only type 1 is handled. The footer is replaced only on a first-page result, while
        // load-more is always stopped and disabled.
        if (type == 1) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
                if (replaceView != null) replaceView.setVisibility(View.GONE);
            }
            if (infoCommentVM.isFristPage()) {
                hideDialogLoading();
                mNewsAdapter.hideSortLoading();
                progressBarTitle.setVisibility(View.GONE);
                if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0 && hasFooter) {
                    mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                }
                mNewsAdapter.addData(new FooterItem(5, 0));
                newsDetailBottomLayout.setWriteComment(false);
                hasFooter = true;
            }
            stopLoadMore();
            stopRefresh();
            enableLoadMore(false);
        }
    }

    public void showError(int position) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) replaceView.setVisibility(View.GONE);
        }
        hideDialogLoading();
        hidePageLoading();
        mNewsAdapter.hideSortLoading();
        progressBarTitle.setVisibility(View.GONE);
        // Mode 1 shows the placeholder with the content-dismissed message. On a first-page load,
        // it also swaps the trailing footer as showEmpty does.
        if (position == 1) {
            stopLoadMore();
            stopRefresh();
            placeholderView.setEmptyImage(R.drawable.wushuju_02);
            showPageEmpty(ResourceUtils.getString(R.string.info_the_content_dismiss));
            if (infoCommentVM.isFristPage()) {
                if (mNewsAdapter.getData() != null && mNewsAdapter.getData().size() > 0 && hasFooter) {
                    mNewsAdapter.getData().remove(mNewsAdapter.getData().size() - 1);
                }
                mNewsAdapter.addData(new FooterItem(5, 0));
                newsDetailBottomLayout.setWriteComment(false);
                hasFooter = true;
            }
        }
    }

    public void showLike(int type, int commitId, int position, boolean isLike) {
        // Type 0 raises the like count shown in inforDetail_likeCount, for example from 7 to 8,
        // and posts the news id on KEY_NEWS_LIKE. An empty text counts as 0.
        if (type == 0) {
            if (isLike) {
                int likeNum = 0;
                String likeCountText = ((TextView) F(R.id.inforDetail_likeCount)).getText().toString();
                if (!TextUtils.isEmpty(likeCountText)) {
                    likeNum = Integer.parseInt(likeCountText);
                }
                likeNum++;
                ((TextView) F(R.id.inforDetail_likeCount)).setText(String.valueOf(likeNum));
                LiveEventBus.get("KEY_NEWS_LIKE", String.class).post(infoCommentVM.getNewsId());
            }
        } else if (type == 1) {
            List<MatchItem2> data = mNewsAdapter.getData();
            if (!DensityUtils4.isEmpty(data) && position < data.size()) {
                MatchItem2 item = mNewsAdapter.getItem(position);
                // When the row at the given position is the matching comment, it is updated in
                // place. The bound view holder is refreshed directly if it is on screen; otherwise
                // the item change is notified.
                if (item != null && item instanceof CommentItem) {
                    CommentItem comment = (CommentItem) item;
                    if (comment.getId() == commitId) {
                        RecyclerView.ViewHolder myViewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                        comment.setLike(isLike);//就是更新model的值
                        // The count grows by one only for a successful like; with isLike false it
                        // stays the same.
                        int likeNum = comment.getLikeCount() + (isLike ? 1 : 0);
                        comment.setLikeCount(likeNum);
                        if (myViewHolder != null)
                            mNewsAdapter.changedLike(comment, (BaseViewHolder) myViewHolder);
                        else
                            mNewsAdapter.notifyItemChanged(position);

                    }
                } else {
                    // When the given position does not hold a comment, every item is scanned for
                    // the id, and any matching comment is updated.
                    CommentItem tempModel = null;
                    int index = 0;
                    for (MatchItem2 o : data) {
                        boolean bo = o instanceof CommentItem;
                        if (bo) {
                            tempModel = (CommentItem) o;
                        }
                        if (bo && tempModel.getId() == commitId) {
                            RecyclerView.ViewHolder myViewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                            tempModel.setLike(isLike);//就是更新model的值
                            int likeNum = tempModel.getLikeCount() + (isLike ? 1 : 0);
                            tempModel.setLikeCount(likeNum);
                            if (myViewHolder != null)
                                mNewsAdapter.changedLike(tempModel, (BaseViewHolder) myViewHolder);
                            else
                                mNewsAdapter.notifyItemChanged(index);

                        }
                        index++;
                    }


                }
            }

        }
        // Any call with isLike false ends with a toast saying the like failed.
        if (!isLike)
            ToastUtils.show(R.string.prompt_likeFailed);
    }

    /**
     * 下标,从0开始
     */
    private void moveToPosition(int position) {
        // -1 means no target. The second scroll call places the item at the very top of the list.
        if (position != -1) {
            if (!isChanged) {
                isChanged = true;
                recyclerView.scrollToPosition(position);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    // 弹出回复/复制/举报选项
    private void showCommentDialog(int position, MatchItem2 entity) {
        try {
            // Items of type 0 and null items get no dialog.
            if (entity == null || entity.getItemType() == 0) return;
            this.selectedEntity = entity;
            parentCommitPosition = position;
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            List<ReportReason> data = new ArrayList<>();
            ReportReason reason = new ReportReason();
            ReportReason report = new ReportReason();
            ReportReason copy = new ReportReason();

            reason.setComment((CommentItem) entity);
            reason.setContent(((CommentItem) entity).getContent());

            report.setComment((CommentItem) entity);
            report.setContent(((CommentItem) entity).getContent());

            copy.setComment((CommentItem) entity);
            copy.setContent(((CommentItem) entity).getContent());

            reason.setTitle(ResourceUtils.getString(R.string.info_reply));
            copy.setTitle(ResourceUtils.getString(R.string.info_copy));

            data.add(reason);
            data.add(copy);

            // The list order must match the indices in the click handler in bindEvent: reply,
            // copy, then report. The user's own comments get only reply and copy. A user id that
            // cannot be parsed throws, is logged, and no dialog shows.
            if (isSelf(Long.parseLong(((CommentItem) entity).getUserId()))) {
                report.setTitle(ResourceUtils.getString(R.string.info_delete));
            } else {
                report.setTitle(ResourceUtils.getString(R.string.info_report));
                data.add(report);
            }
            commentDialog.setData(data);
            commentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isListNotEmpty(CommentResult result) {
        return result != null && result.getPage() != null && !DensityUtils4.isEmpty(result.getPage().getList());
    }

    private boolean isSelf(long id) {
        // Ids below 1, or a user id of 0 from UserManager, never count as the current user.
        if (id < 1) return false;
        long userId = UserManager.getUserId();
        if (userId == 0) return false;
        return userId == id;
    }

}
