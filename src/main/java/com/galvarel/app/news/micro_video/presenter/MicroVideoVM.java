/*
 * Backs a short-video list screen and the actions taken on each video. setParams should run before
 * loading: it copies paging settings from the map and stores the source flag. load then requests
 * either one author's videos, when the source is "2" and params are set, or the recommendation
 * feed, which on later pages excludes the ids already shown in the attached RecyclerView. Each
 * action method (like, favorite, follow, delete, play count, download) makes one MicroVideoApi
 * call and turns a code-200 ApiResponse into a localized success text for the caller's callback,
 * and any other result into its onFailed.
 */
package com.galvarel.app.news.micro_video.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.ResourceUtils;
import unnamed.MicroVideoApi;
import unnamed.ApiResponse;
import unnamed.HttpCallback;
import unnamed.ParamsUtils;
import unnamed.DownloadCallback;
import unnamed.MicroVideo2;

/**
 * 短视频列表
 *
 */

public class MicroVideoVM extends LoadMoreVM<MicroVideo2> {
    private MicroVideoApi api;

    public MicroVideoVM(@NonNull Application application) {
        super(application);
        this.api = new MicroVideoApi();
    }

    /**
     * Map kept by setParams; at load time only its authorId and type entries are read again, and
     * they are copied into the fresh map from getParams.
     */
    private Map<String, String> params;
    //来源 2-我发布的短视频页(按作者和类型加载),其它则显示推荐列表
    private String from;

    private RecyclerView recyclerView;

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // The author branch needs both a stored map and source "2". After setParams(null) the
        // stored map is cleared but from keeps its old value, so the feed branch runs even if from
        // is still "2".
        if (this.params != null && "2".equals(from)) {
            params.put("authorId", this.params.get("authorId"));
            params.put("type", this.params.get("type"));
            api.getMyVideos(params, getScopeCallback());
        } else {
            JSONArray jsonArray = new JSONArray();

            try {
                // Later pages send the id of every video already in the adapter, e.g. 20 items on
                // page 2 give a 20-entry array; page 1 sends it empty. Any exception here is
                // logged and the request still goes out.
                if (pageNum > 1 && recyclerView != null) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        List<MicroVideo2> data = adapter.getData();
                        if (data != null && !data.isEmpty()) {
                            for (MicroVideo2 microVideo : data) {
                                jsonArray.put(microVideo.getId());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            api.getRecommendList(getParams(), jsonArray, getScopeCallback());
        }

    }


    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The map sets page number, page size, the load-more and reset flags, and the source that
     * picks load's branch. A null map only clears the stored params and leaves paging and source
     * as they were.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
        if (params != null) {
            setPageNum(ParamsUtils.getPageNum(params));
            setPageSize(ParamsUtils.getPageSize(params));
            setEnableLoadMore(ParamsUtils.isEnableLoadMore(params));
            setReset(ParamsUtils.isReset(params));
            from = ParamsUtils.getFrom(params);
        }

    }

    /**
     * isLike is the current state: true sends cancelLike and false sends like, and each has its
     * own success text.
     */
    public void like(String id, boolean isLike, HttpCallback<String> callback) {
        if (isLike) {
            api.cancelLike(id, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                    // A non-200 code is passed to this listener's own onFailed with -1 and the
                    // server message, so both kinds of failure reach the caller the same way; the
                    // other actions below follow the same pattern.
                    if (200 == data.getCode()) {
                        callback.onSuccess(ResourceUtils.getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        onFailed(-1, data.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        } else {
            api.like(id, new ApiCallback<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(ResourceUtils.getString(R.string.info_prize_success));
                    } else {
                        onFailed(-1, data.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }


    }

    /**
     * Reports one play of the video. Success carries an empty string because there is no message
     * to show.
     */
    public void addScanCount(String id, HttpCallback<String> callback) {
        api.addPlayCount(id, new ApiCallback<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse data) {
                if (200 == data.getCode()) {
                    callback.onSuccess("");
                } else {
                    onFailed(-1, data.getMessage());
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 删除视频
     */
    public void delete(String id, HttpCallback<String> callback) {
        // Deletes the video on the server, with the same 200-or-failure mapping as the other
        // actions.
        api.deleteVideo(id, new ApiCallback<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse data) {
                if (200 == data.getCode()) {
                    callback.onSuccess(ResourceUtils.getString(R.string.info_delete_success));
                } else {
                    onFailed(-1, data.getMessage());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 关注用户
     *
     * @param isAttention false 关注|true 取消关注
     */
    public void attention(boolean isAttention, String id, HttpCallback<String> callback) {
        // As documented, true means the user is already followed, so the follow is cancelled;
        // false sends a new follow.
        if (isAttention) {
            api.cancelAttention(id, new ApiCallback<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(ResourceUtils.getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        onFailed(-1, data.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        } else {
            api.attention(id, new ApiCallback<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(ResourceUtils.getString(R.string.info_had_attention_success));
                    } else {
                        onFailed(-1, data.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }

    }

    /**
     * isFavorite is the current state: true removes the favorite and false adds it, each with its
     * own success text.
     */
    public void favorite(boolean isFavorite, String id, HttpCallback<String> callback) {
        if (isFavorite) {
            api.cancelFavorite(id, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(ResourceUtils.getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        onFailed(-1, data.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        } else {
            api.favorite(id, new ApiCallback<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(ResourceUtils.getString(R.string.prompt_collectSuccess));
                    } else {
                        onFailed(-1, data.getMessage());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }

    }

    /**
     * 视频保存到本地
     */
    public void save(Context context, String url, DownloadCallback<String> callback) {
        // If building the path throws, the exception is only logged and the callback is never
        // handed to a download.
        try {
            //指定下载路径和下载文件名

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            // The name is the local time to the second, e.g. 14:05:02 ends it in _14_05_02.mp4, so
            // two saves within the same second get the same name.
            String fileName = sdf.format(new Date()) + ".mp4";
            // Files go into a fixed folder directly under the external storage root. The trailing
            // separator lets the file name be appended directly.
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "douqiu" + File.separator;

            String path = rootPath + fileName;
            // Download progress and the result reach the caller through the callback passed to
            // MicroVideoApi.
            api.downloadVideo(url, path, callback);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
