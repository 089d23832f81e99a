/*
 * Loads pages of a user's reply posts through LoadMoreVM and likes single posts from that list. A
 * like result is posted to postLikeResult with an argument map that carries the liked post and its
 * list position under KEY_BEAN and KEY_POSITION. An observer can use these to update that row
 * without searching the list. The user id comes from CommunityZoneParams and is 0 until
 * setZoneParams supplies one.
 */
package com.galvarel.app.news.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.base.information.data.CommunityZoneParams;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.CommunityPost2;
import unnamed.ExpertRequest;
import unnamed.NumberUtils;

public class PersonalPostReplyPresenter extends LoadMoreVM<CommunityPost2> {

    private ExpertRequest httpApi = new ExpertRequest();
    private CommunityZoneParams params;
    public LiveDataWrap<String> postLikeResult = new LiveDataWrap();
    /**
     * These are the keys of the argument map attached to a successful like; KEY_POSITION maps to a
     * boxed Integer.
     */
    public static final String KEY_BEAN = "KEY_BEAN";
    public static final String KEY_POSITION = "KEY_POSITION";

    public PersonalPostReplyPresenter(@NonNull Application application) {
        super(application);
    }

    private int getUserId() {
        if (params == null) {
            return 0;
        }
        return NumberUtils.parseInt(params.getUserId());
    }

    @Override
    protected void load() {
        onScopeStart(this.httpApi.getReplyPosts(getUserId(), getParams(), getScopeCallback()));
    }

    public void postLike(CommunityPost2 post, int position) {
        onScopeStart(httpApi.likePost(NumberUtils.parseInt(post.getId()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Map<String, Object> args = new HashMap<>();
                args.put(KEY_BEAN, post);
                args.put(KEY_POSITION, position);
                postLikeResult.setData(response, args);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure carries only the code and message, with no post or position.
                postLikeResult.setError(code, msg);
            }
        }));
    }

    public void setZoneParams(CommunityZoneParams params) {
        this.params = params;
    }
}
