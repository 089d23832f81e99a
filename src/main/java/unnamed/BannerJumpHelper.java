package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.launcher.entity.LiveParams;

/**
 * Follows a tapped banner: a banner that names an anchor opens that anchor's live room, any other opens its link
 * (or, without one, its url).
 */
public class BannerJumpHelper {

    public static void jump(Activity activity, CommonBannerInfo info) {
        if (activity == null || info == null) {
            return;
        }
        if (!EmptyChecker.isEmpty(info.getAnchorId())) {
            LiveNavigator.startLiveRoom(activity, new LiveParams(info.getAnchorId()));
            return;
        }
        String target = TextUtils.isEmpty(info.getLink()) ? info.getUrl() : info.getLink();
        ResourceUtils.openUrl(target);
    }
}
