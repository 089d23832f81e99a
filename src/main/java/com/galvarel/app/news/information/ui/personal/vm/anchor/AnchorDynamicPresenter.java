/*
 * Loads pages of an anchor's posts through LoadMoreVM, using the anchor id from
 * AnchorDynamicParams, and also deletes or likes single posts. A delete posts an ApiResult to
 * deleteData, carrying the post id on success or an error otherwise. findPositionById lets the
 * screen map that id back to its list row. setParams has to run before the first load, because
 * load reads params without a null check.
 */
package com.galvarel.app.news.information.ui.personal.vm.anchor;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.AnchorDynamicParams;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.CommunityPost2;
import unnamed.ExpertRequest;
import unnamed.HttpCallback;
import unnamed.InformationApi;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class AnchorDynamicPresenter extends LoadMoreVM<CommunityPost2> {

    private InformationApi api = new InformationApi();
    private ExpertRequest httpApi = new ExpertRequest();
    private AnchorDynamicParams params;
    /**
     * On a confirmed delete this holds the post id as its data; on any failure it holds error -1
     * with a localized message.
     */
    public MutableLiveData<ApiResult<String>> deleteData = new MutableLiveData<>();

    public AnchorDynamicPresenter(@NonNull Application application) {
        super(application);
    }

    public void deleteTopic(String postId) {
        onScopeStart(api.deletePost(postId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    ApiResult<String> information = new ApiResult<>();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // optString turns the code into text, so a numeric 200 and the string
                        // "200" both count as success. An empty body, another code or a parse
                        // error all fall through to onFailed.
                        if ("200".equals(jsonObj.optString("code"))) {
                            information.setData(postId);
                            deleteData.setValue(information);
                            return;
                        }
                    }
                    onFailed(0, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(0, "");
                }
            }


            @Override
            public void onFailed(int code, String msg) {
                // The incoming code and message are ignored. Every failure, including the calls
                // made from onSuccess with 0 and an empty message, looks the same to observers.
                ApiResult<String> information = new ApiResult<>();
                information.setError(-1, ResourceUtils.getString(R.string.info_delete_fail));
                deleteData.setValue(information);
            }
        }));
    }


    /**
     * Returns the index of the first non-null item whose id equals id. It returns -1 for a null or
     * empty list, an empty id, or no match. For items with ids "5", "7", "9" and id "9" it returns
     * 2.
     */
    public int findPositionById(String id, List<CommunityPost2> data) {
        if (null != data && !data.isEmpty() && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < data.size(); i++) {
                CommunityPost2 item = data.get(i);
                if (item != null && id.equals(item.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void load() {
        this.httpApi.getAnchorDynamics(getParams(), this.params.getAnchorId(), "2", "desc", "created_date", getScopeCallback());
    }

    public void postLike(CommunityPost2 item, HttpCallback<String> callback) {
        onScopeStart(httpApi.likePost(NumberUtils.parseInt(item.getId()), callback));
    }

    public void setParams(AnchorDynamicParams params) {
        // A null argument is swapped for a new default object, so params is never null once
        // setParams has run.
        if (params == null) {
            params = new AnchorDynamicParams();
        }
        this.params = params;
    }
}
