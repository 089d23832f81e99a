package unnamed;

import android.app.Activity;

/** The basketball score screen that ScheduleDataManager's clock serves (while it shows). */
public class ScheduleDataHelper {
    private final Activity activity;

    public ScheduleDataHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return activity != null && !activity.isFinishing();
    }
}
