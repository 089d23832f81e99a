package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesParam;
import com.galvarel.app.live.vm.AdvertisingVM;

/**
 * The promotions over a recorded live video: loaded once the video plays, and again after sign-in.
 */
public class LiveAdvertisingManager extends AdvertisingManager {

    private boolean loaded;

    public LiveAdvertisingManager(Activity activity, AdvertisingVM vm, ViewGroup container, LiveActivitiesParam param, LucyBoxManager boxManager) {
        super(activity, vm, container, param, boxManager);
    }

    public void setPlayerVisible(boolean visible) {
        if (visible && !loaded) {
            loaded = true;
            refresh();
        }
    }

    public void setLoginVisible(boolean visible) {
        setLoggedIn(visible);
    }
}
