/*
 * Builds one Anchor per load from up to three sub-loads (hot, match and rookie) and publishes a
 * single ApiResult in matchData once every expected sub-load has reported. The sub-loads share
 * count, successCount, anchor and isReload, and each reports through onResultBack, which decides
 * when the batch is complete. Only the match step calls the network, and it fills the anchor's
 * match list. The hot and rookie steps count as immediate successes. setLiveType must run before
 * loadData, and reload refreshes only the match part of the anchor that loadData created.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.List;

import unnamed.AnchorConverter;
import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class AnchorMatchVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<ApiResult<Anchor>> matchData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<Anchor>> matchRookieData = new MutableLiveData<>();

    private Anchor anchor;

    /**
     * Counts the sub-loads reported in the current batch; loadData resets it, and so does each
     * published batch result.
     */
    private int count = 0;

    private int successCount = 0;

    private boolean isLoadding = false;

    private boolean isReload = false;

    private String liveType;//直播类型  列表type：0.赛事   1.足球    2.篮球  3女生   7电竞 14 房间 19 热门

    public AnchorMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Copies each non-empty live* field onto the matching display property. Null entries and empty
     * fields leave the existing values as they are.
     */
    public void fixData(List<AnchorInfo> anchorList) {
        if (anchorList == null || anchorList.isEmpty()) return;

        for (AnchorInfo anchorInfo : anchorList) {
            if (anchorInfo != null) {
                if (!TextUtils.isEmpty(anchorInfo.liveImage)) anchorInfo.setRoomImg(anchorInfo.liveImage);
                if (!TextUtils.isEmpty(anchorInfo.liveHeadImage)) anchorInfo.setHeadImageUrl(anchorInfo.liveHeadImage);
                if (!TextUtils.isEmpty(anchorInfo.liveTitle)) anchorInfo.setTitle(anchorInfo.liveTitle);
                if (!TextUtils.isEmpty(anchorInfo.nickname)) anchorInfo.setNickName(anchorInfo.nickname);
            }
        }

    }

    private void loadHotAnchorData() {
        //热门数据不请求，直接按成功计数
        onResultBack(true);
    }

    private void loadMatchData() {
        api.getMatchAnchors(liveType, new ApiCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> anchorInfos) {
                try {
                    // A null or empty list leaves the match list unset but still counts as a
                    // success. A conversion exception is swallowed and also counted as a success.
                    if (anchorInfos != null && !anchorInfos.isEmpty()) {
                        anchor.setMatchLiveList(AnchorConverter.MatchAnchorConverter.convert(anchorInfos));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                onResultBack(true);
            }

            @Override
            public void onFailed(int i, String s) {
                onResultBack(false);
            }
        });
    }

    /**
     * The arguments are not used; the method only reports one success.
     */
    private void loadRookieData(String type, boolean isShowLabel, boolean isReload) {
        //新人数据不请求，直接按成功计数
        onResultBack(true);
    }

    private void onResultBack(boolean isSuccess) {
        count++;
        if (isSuccess)
            successCount++;
        // A reload runs only the match request, so its result is published at once: the
        // current anchor on success, else the error.
        if (isReload) {
            ApiResult<Anchor> result = new ApiResult<>();
            if (isSuccess) {
                result.setData(anchor);
            } else
                result.setError(-1, "网络异常");
            matchData.setValue(result);
        } else {
            //等待所有请求返回后再统一回调
            if ((count != 2 || "1".equals(liveType) || "2".equals(liveType) || "7".equals(liveType)) && count != 3) {
                return;
            }

            isLoadding = false;
            ApiResult<Anchor> result = new ApiResult<>();
            try {
                // Hot and rookie steps always add a success, so a failed match request alone still
                // yields data, with the match list left unset.
                if (successCount > 0) {
                    result.setData(anchor);
                } else
                    result.setError(-1, "网络异常");
            } catch (Exception ex) {
                ex.printStackTrace();
                result.setError(-1, "网络异常");
            }
            matchData.setValue(result);
            count = 0;
            successCount = 0;
        }
        // Cleared after every report, so only the first result after reload takes the immediate
        // path.
        isReload = false;
    }

    private void onRookieResultBack(Anchor anchor, boolean isSuccess) {
        isLoadding = false;
        ApiResult<Anchor> result = new ApiResult<>();
        try {
            if (isSuccess) {
                result.setData(anchor);
            } else {
                result.setError(-1, "网络异常");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result.setError(-1, "网络异常");
        }
        matchRookieData.setValue(result);
    }

    public void loadData() {
        isLoadding = true;
        anchor = new Anchor();
        count = 0;
        successCount = 0;
        if ("14".equals(liveType)) {
            loadRookieData("", false, false);
            loadRookieData("2", false, false);
        } else {
            if ("1".equals(liveType)) {//足球
                loadRookieData("3", true, false);
            } else if ("2".equals(liveType)) {//篮球
                loadRookieData("4", true, false);
            } else if ("7".equals(liveType)) {//电竞
                loadRookieData("5", true, false);
            }
            loadHotAnchorData();
            loadMatchData();
        }
    }

    public void loadRookieData() {
        isLoadding = true;
        String type;
        if ("1".equals(liveType)) {//足球
            type = "3";
        } else if ("2".equals(liveType)) {//篮球
            type = "4";
        } else if ("7".equals(liveType)) {//电竞
            type = "5";
        } else {
            return;
        }
        // Uses the private overload, which reports one success through onResultBack like any other
        // sub-load.
        loadRookieData(type, true, true);
    }

    public void reload() {
        // Set before the request so that its result is published directly instead of waiting for a
        // batch count.
        isReload = true;
        loadMatchData();
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
}
