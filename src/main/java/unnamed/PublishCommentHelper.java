/*
 * Wraps PublishCommentVM for one activity. The constructor gets the activity-scoped view model and
 * observes its publishResult for the activity's lifecycle. setContent builds the request from the
 * fields set before it. The result callback reads requestCode when the result arrives, so changing
 * it between a publish and its result labels that result with the new code.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;
import com.galvarel.app.news.information.ui.home.vm.PublishCommentVM;

/**
 * Publishes what is typed into a page's input panel as a reply: to the news item (newsId) and the
 * comment answered (parentId). The listener gets the request code, 1001 and the stored comment
 * when it was published, or the request code, 0 and null when it was not.
 */
public class PublishCommentHelper {

    public static final int RESULT_PUBLISHED = 1001;

    public interface OnPublishResultListener {
        void onPublishResult(int requestCode, int resultCode, Object data);
    }

    private final PublishCommentVM viewModel;
    private final int commentType;
    private OnPublishResultListener onPublishResultListener;
    private String newsId;
    private String parentId;
    private int requestCode;

    public PublishCommentHelper(FragmentActivity activity, int commentType) {
        this.commentType = commentType;
        // The provider is scoped to the activity, so all helpers made with the same activity share
        // one PublishCommentVM. Each of their observers receives every result, including results
        // of the other helpers' publishes.
        viewModel = new ViewModelProvider(activity).get(PublishCommentVM.class);
        viewModel.publishResult.observe(activity, new LiveDataObserver<PublishCommentResBean>() {
            @Override
            public void onSuccess(PublishCommentResBean result) {
                if (onPublishResultListener != null) {
                    onPublishResultListener.onPublishResult(requestCode, RESULT_PUBLISHED, result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the server's message is toasted here, before the listener receives
                // result code 0 and null data.
                ToastUtils.show(msg);
                if (onPublishResultListener != null) {
                    onPublishResultListener.onPublishResult(requestCode, 0, null);
                }
            }
        });
    }

    public void setOnPublishResultListener(OnPublishResultListener onPublishResultListener) {
        this.onPublishResultListener = onPublishResultListener;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** Publishes the text. */
    public void setContent(String content) {
        // Sends the request at once. The fields are read now, so set newsId and parentId before
        // calling.
        PublishCommentResBean bean = new PublishCommentResBean();
        bean.setNewsId(newsId);
        bean.setReplyId(parentId);
        // commentType is fixed for each helper and is sent as a decimal string, so 2 becomes "2".
        bean.setCommentType(String.valueOf(commentType));
        bean.setUserId(String.valueOf(UserManager.getUserId()));
        bean.setContent(content);
        viewModel.publishComment(bean, null);
    }
}
