/*
 * Hides the bet title row and the container at once, then observes the view model's bet list and
 * asks for it by room and anchor. Each result shows or hides both views together. The first
 * non-empty list also puts a win-rate page for the first bet's type into the container, only once,
 * and release removes that page.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.liveroom.vm.PCLiveVM;
import com.galvarel.app.live.ui.fragment.BetWinRateFragment;

import java.util.List;

/**
 * The live room's bet panel: asks for the room's open bets and, when there is one, shows the panel (its title
 * row and the win-rate page of the first bet's type); with none, both stay hidden.
 */
public class LiveBetManager {

    private FragmentActivity activity;
    private Fragment page;

    public void init(FragmentActivity activity, PCLiveVM presenter, LiveRoomParams params, LinearLayout titleLayout, FrameLayout container) {
        this.activity = activity;
        titleLayout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        presenter.betInfoListResult.observe(activity, result -> {
            // A null or failed result counts as no bets and hides the panel.
            List<BetInfo> bets = result == null || !result.isSuccess() ? null : result.getData();
            boolean show = bets != null && !bets.isEmpty();
            titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            container.setVisibility(show ? View.VISIBLE : View.GONE);
            // page != null keeps later results from replacing the page. The step is skipped while
            // state is saved, so the container can show without a page until a later result
            // arrives.
            if (show && page == null && !activity.getSupportFragmentManager().isStateSaved()) {
                page = BetWinRateFragment.newInstance(bets.get(0).getType(), params.getRoomId(), params.getMatchId());
                activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), page).commitAllowingStateLoss();
            }
        });
        presenter.getLiveBetInfoList(params.getRoomId(), params.getAnchorId());
    }

    public void release() {
        if (page != null && activity != null && !activity.getSupportFragmentManager().isStateSaved()) {
            activity.getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
        }
        // Cleared even when the removal is skipped, so a later init can place a fresh page.
        page = null;
    }
}
