/*
 * The constructor builds a horizontal list inside the container, adds the box entrance after it,
 * and observes the view model's ad results when the activity is a FragmentActivity. Calls to
 * refresh and setLoggedIn(true) request ads; each result replaces the list. The tab fields only
 * record state for callers. release stops all further updates for good.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesParam;
import com.galvarel.app.live.ui.adapter.AdvertisingAdapter;
import com.galvarel.app.live.vm.AdvertisingVM;

import java.util.ArrayList;

/**
 * The live room's promotions (the ads of banner position 4) in a row inside the given container: loaded on
 * {@link #refresh()} and again after sign-in, hidden in landscape; a tapped ad is followed like a banner. The room
 * shows them once on its chat tab and once on its anchor tab. The lucky box's entrance is shown in the same container.
 */
public class AdvertisingManager {

    protected final Activity activity;
    private final AdvertisingVM vm;
    private final ViewGroup container;
    private final AdvertisingAdapter adapter = new AdvertisingAdapter(new ArrayList<>());
    /**
     * Stored by setCurrentTab only; nothing here reads it.
     */
    private String currentTab;
    /**
     * Set once by showChatAds and showHostAds and read back through the getters; nothing here
     * resets them.
     */
    private boolean chatAdsShown;
    private boolean hostAdsShown;
    /**
     * Once true, refresh sends no request and incoming results are ignored; nothing sets it back.
     */
    private boolean released;

    public AdvertisingManager(Activity activity, AdvertisingVM vm, ViewGroup container, LiveActivitiesParam param, LucyBoxManager boxManager) {
        this.activity = activity;
        this.vm = vm;
        this.container = container;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        // Only items that are CommonBannerInfo open a target; other item types do nothing when
        // tapped.
        adapter.setOnItemClickListener((a, v, position) -> {
            Object item = a.getItem(position);
            if (item instanceof CommonBannerInfo) {
                BannerJumpHelper.jump(activity, (CommonBannerInfo) item);
            }
        });
        // The list goes in first, so the box entrance, when given, sits after it in the same
        // container.
        container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (boxManager != null) {
            container.addView(boxManager.getEntrance());
        }
        // With any other Activity no observer is registered, so results never reach the list.
        if (activity instanceof FragmentActivity) {
            vm.advertisingData.observe((FragmentActivity) activity, result -> {
                if (released || result == null) {
                    return;
                }
                if (result.isSuccess() && result.getData() != null) {
                    adapter.setNewData(result.getData());
                } else {
                    // A failed or empty result clears the list rather than keeping the previous
                    // ads.
                    adapter.setNewData(new ArrayList<>());
                }
            });
        }
    }

    public void refresh() {
        if (!released) {
            vm.getAdvertising();
        }
    }

    public void setCurrentTab(String tab) {
        currentTab = tab;
    }

    public boolean isChatAdsShown() {
        return chatAdsShown;
    }

    public boolean isHostAdsShown() {
        return hostAdsShown;
    }

    public void showChatAds() {
        chatAdsShown = true;
    }

    public void showHostAds() {
        hostAdsShown = true;
    }

    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            refresh();
        }
    }

    public void setLandscape(boolean landscape) {
        // Hides the whole container, including the box entrance.
        container.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    public void release() {
        released = true;
        // The views stay in place but the list is emptied.
        adapter.setNewData(new ArrayList<>());
    }
}
