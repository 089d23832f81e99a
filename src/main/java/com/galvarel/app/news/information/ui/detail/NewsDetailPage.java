/*
 * A subclass's onCreate calls super.onCreate and then bind with its view model's LiveData. bind
 * attaches the observers and starts the loads for the article, the report reasons and the first
 * comment page. Answers come back through showArticle, which keeps the article and redraws the
 * buttons, and through showComments, which rebuilds the adapter's rows as a head row, the comments
 * and a foot row. Every tap first checks sign-in and then calls one abstract hook. Those hooks are
 * the only link to the view model. The article and the selected comment are the state that the
 * listeners share.
 */
package com.galvarel.app.news.information.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.view.PublishCommentActivity;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiResult;
import unnamed.Article;
import unnamed.AttentionResult;
import unnamed.CommentBlockProvider;
import unnamed.CommentFooterItem;
import unnamed.CommentHeaderItem;
import unnamed.CommentItem;
import unnamed.CommentOptionDialog;
import unnamed.DensityUtils4;
import unnamed.HttpCallback;
import unnamed.ItemClickListener3;
import unnamed.MatchItem2;
import unnamed.MatchNavigator;
import unnamed.ReportDialog;
import unnamed.ReportReason;
import unnamed.ToastUtils;

/**
 * What the news detail pages (text, text below API 22, video) share: the article named by the NEWS_ID extra (title,
 * author with the follow button, text) over its comments (NewsVideoDetailQuickAdapter: a head row with the heat/time
 * switch, the comments, a page more each time the list reaches its end, a foot row); on top the report button (and
 * delete on the author's own article), under it "write a comment", like and collect. A comment's like likes it, its
 * reply count opens its thread, its avatar or name the user's page, its block button hides it; a tap offers reply and
 * (on others' comments) report. Each page hands these to its own view model.
 */
abstract class NewsDetailPage extends AppCompatActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * This is the raw NEWS_ID extra, read at the start of onCreate so that a subclass can use it
     * after super.onCreate returns. Requests use getNewsId, the id as the view model holds it.
     */
    protected String newsId;
    /**
     * The article is null until its first answer arrives. Every article action returns early while
     * it is null, and showActions runs only once it is set.
     */
    protected Article article;
    protected NewsVideoDetailQuickAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private TextView titleView;
    private TextView authorView;
    private TextView followView;
    private TextView contentView;
    private TextView likeView;
    private TextView collectView;
    private TextView deleteView;
    private ReportDialog articleReport;
    private ReportDialog commentReport;
    private CommentOptionDialog commentOptions;
    /**
     * This is the comment last tapped in onItemClick. The option builder and the comment report
     * both read it, and it stays set until another comment is tapped.
     */
    private CommentItem selected;
    private CommentBlockProvider blockProvider;

    /** The article: the one fetched ahead for it when there is one, else from the network. */
    protected abstract void loadArticle();

    /** The first page of comments (refresh) or the next one (loadMore). */
    protected abstract void loadComments(boolean first);

    /** Comments by heat or by time, from the first page. */
    protected abstract void sortComments(boolean heat);

    /**
     * bind reads this once to set the adapter's sort switch before the first page comes.
     */
    protected abstract boolean isHeatSort();

    /**
     * Each first page shows this total in the new head row.
     */
    protected abstract int commentCount();

    protected abstract String getNewsId();

    /**
     * The article is marked liked on the page right away, without waiting for the request's
     * answer.
     */
    protected abstract void likeArticle();

    protected abstract void likeComment(int commentId);

    /**
     * The callback changes the collected state only on success.
     */
    protected abstract void collect(String id, boolean collect, HttpCallback<ApiResponse> callback);

    protected abstract void follow(int userId, boolean follow, HttpCallback<AttentionResult> callback);

    /** The reasons to report an article (and a comment) for. */
    protected abstract void loadReasons();

    /**
     * For an article report, contentId is the article's parsed id and message is the reason's
     * title. For a comment report, they are the comment's id and its text.
     */
    protected abstract void report(ReportReason reason, String message, int contentId);

    /** Deletes the author's own article; pages whose view model cannot delete leave it out. */
    protected boolean canDelete() {
        return false;
    }

    /**
     * This does nothing here. showActions shows the delete button only when canDelete returns
     * true.
     */
    protected void deleteArticle(HttpCallback<String> callback) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsId = getIntent().getStringExtra("NEWS_ID");
        setContentView(R.layout.activity_news_detail);
        // The header is inflated without a parent and given to the adapter as its header view, so
        // the title, author, follow button and text scroll together with the comments.
        View header = LayoutInflater.from(this).inflate(R.layout.news_detail_header, null);
        titleView = header.findViewById(R.id.news_detail_title);
        authorView = header.findViewById(R.id.news_detail_author);
        followView = header.findViewById(R.id.news_detail_follow);
        contentView = header.findViewById(R.id.news_detail_content);
        likeView = findViewById(R.id.news_detail_like);
        collectView = findViewById(R.id.news_detail_collect);
        deleteView = findViewById(R.id.news_detail_delete);
        refreshLayout = findViewById(R.id.news_detail_refresh);
        listView = findViewById(R.id.news_detail_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. showComments then edits the adapter's own row list in place.
        adapter = new NewsVideoDetailQuickAdapter(new ArrayList<>(), this);
        adapter.addHeaderView(header);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // Pull-to-refresh is turned off. Reaching the end of the list asks for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> loadComments(false));
        blockProvider = new CommentBlockProvider(this, this, 1);

        articleReport = new ReportDialog(this);
        articleReport.setOnItemClickListener(new ItemClickListener3<ReportReason>() {
            @Override
            public void onClick(ReportReason reason, int position) {
                articleReport.dismiss();
                // The article's id string is parsed to an int, and the reason's title also serves
                // as the message.
                if (signedIn()) report(reason, reason.getTitle(), (int) DensityUtils4.parseId(getNewsId()));
            }
        });
        commentReport = new ReportDialog(this);
        commentReport.setOnItemClickListener(new ItemClickListener3<ReportReason>() {
            @Override
            public void onClick(ReportReason reason, int position) {
                commentReport.dismiss();
                // The comment that was tapped goes with its own text as the message and its id as
                // the content id.
                if (signedIn() && selected != null) report(reason, selected.getContent(), selected.getId());
            }
        });
        commentOptions = new CommentOptionDialog(this);
        commentOptions.setOnItemClickListener(new ItemClickListener3<ReportReason>() {
            @Override
            public void onClick(ReportReason option, int position) {
                commentOptions.dismiss();
                // Reply is always added first in onItemClick, so position 0 is reply. Any other
                // position is report, which is offered only on other users' comments.
                if (position == 0) {
                    openThread(option.getComment());
                } else {
                    showReasons(commentReport);
                }
            }
        });

        // If the user is not signed in, signedIn opens the sign-in screen and the tap does nothing
        // more.
        findViewById(R.id.news_detail_write).setOnClickListener(v -> {
            if (!signedIn()) return;
            Intent intent = new Intent(this, PublishCommentActivity.class);
            intent.putExtra("news_id", getNewsId());
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        findViewById(R.id.news_detail_report).setOnClickListener(v -> showReasons(articleReport));
        likeView.setOnClickListener(v -> {
            // A like cannot be undone, so a tap on an article that is already liked is ignored.
            // Otherwise the count rises at once, for example from 4 to 5, before the request
            // returns.
            if (article == null || !signedIn() || article.isLiked()) return;
            likeArticle();
            article.setLiked(true);
            article.setLikeCount(article.getLikeCount() + 1);
            showActions();
        });
        collectView.setOnClickListener(v -> {
            if (article == null || !signedIn()) return;
            // The request asks for the opposite of the current state. The state flips only in
            // onSuccess, so after a failure the button keeps its old state and the server's
            // message is shown.
            boolean collect = !article.isCollected();
            collect(getNewsId(), collect, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                    article.setCollected(collect);
                    showActions();
                    ToastUtils.show(collect ? R.string.prompt_collectSuccess : R.string.prompt_cancelCollectSuccess);
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
        followView.setOnClickListener(v -> {
            if (article == null || !signedIn()) return;
            // The author's id string is parsed to an int, and the request asks for the opposite of
            // the current follow state.
            follow((int) DensityUtils4.parseId(article.getUserId()), !article.isAttention(), new HttpCallback<AttentionResult>() {
                @Override
                public void onSuccess(AttentionResult data) {
                    // The follow state is taken from the server's answer rather than from what was
                    // asked for. A null answer counts as not following.
                    article.setAttention(data != null && data.isAttention());
                    showActions();
                    ToastUtils.show(article.isAttention() ? R.string.info_had_attention_success : R.string.info_had_cancel_attention);
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
        // On success, the server's message is shown and the page closes.
        deleteView.setOnClickListener(v -> deleteArticle(new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.show(message);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        }));
    }

    /** Watches the view model's answers; then loads the article, the reasons and the first page of comments. */
    protected <A extends Article, C extends CommentItem> void bind(LiveDataWrap<A> articleData,
            MutableLiveData<ApiResult<List<C>>> refreshData, MutableLiveData<ApiResult<List<C>>> loadMoreData,
            LiveDataWrap<List<ReportReason>> reportReasons, LiveDataWrap<List<ReportReason>> commentReasons) {
        // Only answers that carry data are shown. A null answer, or one without data, leaves the
        // page as it was.
        articleData.observe(this, result -> {
            if (result != null && result.getData() != null) showArticle(result.getData());
        });
        // Refresh answers and load-more answers both go to showComments, and the flag tells them
        // apart.
        refreshData.observe(this, result -> showComments(result, true));
        loadMoreData.observe(this, result -> showComments(result, false));
        reportReasons.observe(this, result -> {
            if (result != null && result.getData() != null) articleReport.setData(result.getData());
        });
        commentReasons.observe(this, result -> {
            if (result != null && result.getData() != null) commentReport.setData(result.getData());
        });
        // The head row's switch must match the view model's sort before the first page is drawn.
        adapter.setHeat(isHeatSort());
        loadArticle();
        loadReasons();
        loadComments(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from signing in, writing a comment or a thread: the reader's likes, collection, follow and comments
        loadArticle();
        // Comments start again from page one, which also turns load-more back on.
        loadComments(true);
    }

    protected void showArticle(Article article) {
        this.article = article;
        titleView.setText(article.getTitle());
        authorView.setText(article.getNickname());
        // An article without content shows empty text. A subclass can replace the text afterwards
        // with setBody.
        contentView.setText(article.getContent() != null ? article.getContent().getText() : "");
        showActions();
    }

    /**
     * This lets a subclass show a body taken from another field, after the base class has set the
     * content text.
     */
    protected void setBody(String text) {
        contentView.setText(text);
    }

    private void showActions() {
        // own is true when the article's author is the signed-in user. It hides the follow button
        // and is required for delete.
        boolean own = MatchNavigator.isCurrentUser(article.getUserId());
        likeView.setText(getString(R.string.news_like_count, article.getLikeCount()));
        likeView.setSelected(article.isLiked());
        collectView.setText(article.isCollected() ? R.string.news_collected : R.string.news_collect);
        collectView.setSelected(article.isCollected());
        // The follow button is hidden when the author is unknown or is the reader.
        followView.setVisibility(article.getUserId() == null || own ? View.GONE : View.VISIBLE);
        followView.setText(article.isAttention() ? R.string.news_followed : R.string.info_focus);
        followView.setSelected(article.isAttention());
        deleteView.setVisibility(own && canDelete() ? View.VISIBLE : View.GONE);
    }

    private void showComments(ApiResult<? extends List<? extends CommentItem>> result, boolean first) {
        // A sort change puts a loading state on the head row, and any answer, failed or not, ends
        // that state.
        adapter.hideSortLoading();
        // There are more pages only when this answer succeeded and the view model still allows
        // load-more. A failed page therefore stops paging.
        boolean more = result != null && result.isSuccess() && hasMore();
        List<MatchItem2> rows = adapter.getData();
        // A first page rebuilds every row: it clears them and adds a head row with the total
        // count. A later page instead removes the old foot row, so the new comments follow the
        // last comment.
        if (first) {
            rows.clear();
            rows.add(new CommentHeaderItem(commentCount(), true));
        } else if (!rows.isEmpty() && rows.get(rows.size() - 1) instanceof CommentFooterItem) {
            rows.remove(rows.size() - 1);
        }
        if (result != null && result.isSuccess() && result.getData() != null) rows.addAll(result.getData());
        // The foot row's kind is 0 when only the head row is present, 2 when more pages follow,
        // and 1 otherwise. For example, a head row and 10 comments with more pages gives size 11
        // and kind 2, while a head row alone gives kind 0.
        rows.add(new CommentFooterItem(rows.size() <= 1 ? 0 : more ? 2 : 1));
        adapter.setHasMore(more);
        adapter.notifyDataSetChanged();
        // A new first page turns back on the load-more that an earlier last page had switched off.
        if (first) refreshLayout.resetNoMoreData();
        // Ending without more data stops further load-more calls until the next first page.
        if (more) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /** Whether the comments have a page more (the view model's load-more switch). */
    protected abstract boolean hasMore();

    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
        MatchItem2 item = adapter.getItem(position);
        // The adapter maps the tapped child to an event type. Here 3 is like, 5 is the sort
        // switch, 6 opens the user's page, 7 opens the thread and 8 blocks the comment.
        switch (adapter.getChildEventType(view)) {
            case 3:
                // A comment can be liked only by a signed-in user, only once, and only on comment
                // rows. Its row updates at once.
                if (signedIn() && item instanceof CommentItem && !((CommentItem) item).isLiked()) {
                    likeComment(((CommentItem) item).getId());
                    adapter.updateCommentLike(position, true);
                }
                break;
            case 5:
                // The sort asked for is the adapter's current heat state, and the comments start
                // again from page one.
                adapter.showSortLoading();
                sortComments(adapter.isHeat());
                break;
            case 6:
                // The comment author's id string is parsed before the user's page is opened.
                InformationPersonalActivityNew.startActivity(this, DensityUtils4.parseId(((CommentItem) item).getUserId()), 0);
                break;
            case 7:
                openThread((CommentItem) item);
                break;
            case 8:
                // The block popup is anchored to the tapped view inside the page's root, and it is
                // keyed by the comment's id as a string.
                blockProvider.show((ViewGroup) findViewById(R.id.news_detail_root), null, view,
                        String.valueOf(((CommentItem) item).getId()));
                break;
            default:
                break;
        }
    }

    /** A tap on a comment offers reply (in its thread) and, on another user's comment, report. */
    @Override
    public void onItemClick(BaseQuickAdapter ad, View view, int position) {
        MatchItem2 item = adapter.getItem(position);
        // Taps on the head row or the foot row are ignored.
        if (!(item instanceof CommentItem)) return;
        selected = (CommentItem) item;
        List<ReportReason> options = new ArrayList<>();
        options.add(option(R.string.info_reply));
        // The user's own comment gets reply only.
        if (!MatchNavigator.isCurrentUser(selected.getUserId())) options.add(option(R.string.info_report));
        commentOptions.setData(options);
        commentOptions.show();
    }

    /**
     * A ReportReason carries each option: its title is the label, and it holds the selected
     * comment, which the options listener reads back for reply. selected must be set before this
     * is called.
     */
    private ReportReason option(int title) {
        ReportReason option = new ReportReason();
        option.setTitle(getString(title));
        option.setComment(selected);
        option.setContent(selected.getContent());
        return option;
    }

    private void openThread(CommentItem comment) {
        Intent intent = new Intent(this, InforCommentActivity.class);
        // The whole comment goes as the COMMENT extra to the thread screen.
        intent.putExtra("COMMENT", comment);
        startActivity(intent);
    }

    /** The reasons' list; when they have not come yet, the no-network note and a new request. */
    private void showReasons(ReportDialog dialog) {
        if (!signedIn()) return;
        if (dialog.getData().isEmpty()) {
            ToastUtils.show(R.string.info_refresh_no_net);
            loadReasons();
        } else {
            dialog.show();
        }
    }

    /**
     * When the user is not signed in, this opens the sign-in screen and returns false, so every
     * caller stops. onRestart reloads the page when the user comes back.
     */
    private boolean signedIn() {
        if (MatchNavigator.isLogin()) return true;
        MatchNavigator.toLogin(this);
        return false;
    }
}
