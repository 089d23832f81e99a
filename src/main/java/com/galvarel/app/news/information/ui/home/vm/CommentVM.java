/*
 * Loads and publishes comment data for a screen: top-level comment pages, reply pages, new comment
 * posts and comment likes. Each request goes through onScopeStart, and each outcome is wrapped in
 * an ApiResult and set on one of the public MutableLiveData fields. Top-level paging uses pageNum,
 * pageSize and isEnableLoadMore. Reply paging uses pageNum1, pageSize1 and isEnableLoadMore1, and
 * each successful non-empty response advances only its own counter. resetSon rewinds both page
 * counters, and setHelper must be called before a like succeeds, because the like callback uses
 * the helper.
 */
package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.news.information.ui.home.bean.CommentListBean;
import com.galvarel.app.news.information.ui.home.bean.CommentSonBean;
import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;

import java.util.List;

import unnamed.ApiResult;
import unnamed.CommentHelper;
import unnamed.InformationApi;
import unnamed.RequestCallback;
import unnamed.ToastUtils;
import unnamed.WalletHttpApi;

public class CommentVM extends BaseViewModel {
    
    private WalletHttpApi httpApi = new WalletHttpApi();
    
    private InformationApi inforMationHttpApi = new InformationApi();
    
    /**
     * pageNum and pageNum1 hold the next page to request, starting at 1. Top-level pages hold 15
     * items and reply pages hold 100.
     */
    private int pageNum = 1;
    private int pageNum1=1;
    private int pageSize = 15;
    private int pageSize1=100;
    
    /**
     * Starts false, so loadMoreComments before any successful load reports "all loaded" without
     * making a request.
     */
    protected boolean isEnableLoadMore;
    protected boolean isEnableLoadMore1;

    /**
     * Null until setHelper is called. Only praiseComment's success path reads it.
     */
    private CommentHelper helper;
    
    public MutableLiveData<ApiResult<List<CommentListBean.CommentItem>>> commentBeanDatas
            = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<CommentListBean.CommentItem>>> commentBeanDatasSon
            = new MutableLiveData<>();
    /**
     * Both the top-level and the reply request paths write into this field, so observers see
     * whichever count arrived last.
     */
    public MutableLiveData<ApiResult<Integer>> commentCounts = new MutableLiveData<>();
    public MutableLiveData<ApiResult<PublishCommentResBean>> publishcommentresbean=new MutableLiveData<>();
    public MutableLiveData<ApiResult<Integer>> commitlike = new MutableLiveData<>();

    public CommentVM(@NonNull Application application) {
        super(application);
    }


    /**
     * When more pages remain, this requests the next one. Otherwise it posts an error with code
     * Integer.MAX_VALUE, which sets "all loaded" apart from the Integer.MIN_VALUE "no data" error
     * used for an empty first page.
     */
    public void loadMoreComments(String sourceId, String type, List list,
                                 boolean isNeedCommentDetail) {
        if (isEnableLoadMore) {
            requestNewComments(sourceId, type, list, isNeedCommentDetail);
        } else {
            // 没有更多评论数据
            ApiResult<List<CommentListBean.CommentItem>> stsResult = new ApiResult<>();
            stsResult.setError(Integer.MAX_VALUE, "已加载全部");
            commentBeanDatas.setValue(stsResult);
        }
    }

    /**
     * A successful callback with a null result only shows the failure toast and posts nothing. A
     * failed request posts an error, falls back to a network-error message when errorMsg is empty,
     * and shows no toast.
     */
    public void comment(String uid,String parentId,String replyId,String content){
        onScopeStart(httpApi.postComment(
                uid, parentId, replyId, content, new RequestCallback<PublishCommentResBean>() {
                    @Override
                    public void onSuccess(PublishCommentResBean result) {
                        String  toastString="";
                        if (result!=null){
                            ApiResult<PublishCommentResBean> BeanResult=new ApiResult<>();
                            BeanResult.setData(result);
                            publishcommentresbean.setValue(BeanResult);
                            toastString="评论成功";
                        }else{
                            toastString="评论失败";
                        }
                        ToastUtils.showToast(toastString);
                    }

                    @Override
                    public void onFailed(int selfDefineException, String errorMsg) {
                        ApiResult<PublishCommentResBean> BeanResult=new ApiResult<>();
                        BeanResult.setError(selfDefineException,
                                TextUtils.isEmpty(errorMsg)?"网络异常":errorMsg);
                        publishcommentresbean.setValue(BeanResult);

                    }
                }
        ));
    }

    /**
     * Only a non-empty response string counts as success and refreshes the row at position. An
     * empty string is ignored silently.
     */
    public void praiseComment(final int position, int id) {
        onScopeStart(inforMationHttpApi.likeComment(id, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    helper.refreshItem(position);
                }
            }
            
            @Override
            public void onFailed(int selfDefineException, String errorMsg) {
                ToastUtils.showToast("点赞失败");
            }
        }));
    }
    
    /**
     * Example with totalPage 3: page 1 sets isEnableLoadMore to 1<3, which is true. It marks the
     * result with the first-page state and moves pageNum to 2. When page 3 arrives, 3<3 makes
     * loading stop.
     */
    public void requestNewComments(String sourceId, String type, List list, boolean isNeedCommentDetail) {
        onScopeStart(httpApi.getComments(sourceId, type, pageNum, pageSize,
                new RequestCallback<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean result) {
                        ApiResult<List<CommentListBean.CommentItem>> apiResultListBean = new ApiResult<>();
                        if (result != null && result.getList() != null
                                && !result.getList().isEmpty()) {
                            //数量更新
                            ApiResult<Integer> count = new ApiResult<>();
                            count.setData(result.getCount());
                            commentCounts.setValue(count);
    
                            isEnableLoadMore = pageNum < result.getTotalPage();
    
                            // This is set for every non-empty page, whatever isEnableLoadMore
                            // became.
                            apiResultListBean.setHasMore(true);
                            
                            apiResultListBean.setData(result.getList());
                            if (pageNum == 1) {
                                apiResultListBean.setState(-2147483647);
                            }
                            pageNum++;
                        } else {
                            // An empty page after the first still posts data, which is the empty
                            // list or null, and turns off load-more. Only an empty first page
                            // becomes an error.
                            if (pageNum > 1) {
                                isEnableLoadMore = false;
                                apiResultListBean.setData(result != null ? result.getList() : null);
                            } else {
                                apiResultListBean.setError(Integer.MIN_VALUE, "暂无数据");
                            }
                        }
                        
                        commentBeanDatas.setValue(apiResultListBean);
                    }
                    
                    @Override
                    public void onFailed(int selfDefineException, String errorMsg) {
                        // pageNum is left unchanged here, so a retry requests the same page again.
                        ApiResult<List<CommentListBean.CommentItem>> apiResultListBean = new ApiResult<>();
                        apiResultListBean.setError(selfDefineException,
                                TextUtils.isEmpty(errorMsg)?"网络异常":errorMsg);
                        commentBeanDatas.setValue(apiResultListBean);
                    }
                }));
    }
    /**
     * Resets both page counters and the reply flag. It does not change isEnableLoadMore.
     */
    public void resetSon(){
        this.isEnableLoadMore1=false;
        this.pageNum1=1;
        this.pageNum=1;
    }
    /**
     * Requests replies under parentId, 100 at a time, passing an empty string as the fifth
     * argument.
     */
    public void requestNewCommentsSon(String parentId,boolean isNeedReply) {
        onScopeStart(inforMationHttpApi.getCommentSons(parentId, pageNum1, pageSize1,isNeedReply,"",
                new RequestCallback<CommentSonBean>() {
                    @Override
                    public void onSuccess(CommentSonBean result) {
                        ApiResult<List<CommentListBean.CommentItem>> apiResultListBean = new ApiResult<>();
                        if (result != null && result.getPage()!=null &&result.getPage().getList() != null
                                && !result.getPage().getList().isEmpty()) {
                            //数量更新
                            ApiResult<Integer> count = new ApiResult<>();
                                count.setData(result.getPage().getCount());

                            commentCounts.setValue(count);

                            isEnableLoadMore1 = pageNum1 < result.getPage().getTotalPage();

                            pageNum1++;
                            apiResultListBean.setData(result.getPage().getList());

                        } else {
                            // Unlike the top-level path, an empty reply page is always posted as
                            // the "no data" error, even after the first page.
                            apiResultListBean.setError(Integer.MIN_VALUE, "暂无数据");

                        }

                        commentBeanDatasSon.setValue(apiResultListBean);
                    }

                    @Override
                    public void onFailed(int selfDefineException, String errorMsg) {
                        ApiResult<List<CommentListBean.CommentItem>> apiResultListBean = new ApiResult<>();
                        apiResultListBean.setError(selfDefineException,
                                TextUtils.isEmpty(errorMsg)?"网络异常":errorMsg);
                        commentBeanDatasSon.setValue(apiResultListBean);
                    }
                }));
    }

    public void setHelper(CommentHelper helper) {
        this.helper = helper;
    }
}
