package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galvarel.app.news.material.model.entity.FinishMatchEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Lets a screen of the tip publishing flow hear that the flow finished (posted by EventBusUtils).
 */
public class MatchEventHelper {

    public static void bindFinishMatch(LifecycleOwner owner, Observer<FinishMatchEvent> observer) {
        LiveEventBus.get(FinishMatchEvent.class.getName(), FinishMatchEvent.class).observe(owner, observer);
    }
}
