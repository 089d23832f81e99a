package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galvarel.app.score.ui.match.score.football.TrackingSettingActivity;

/** Opens the data-tracking settings from the MATCH tab's tracking banner; the type says where it was opened from. */
public class SettingsRouter {
    public static void navigate(int type, Context context) {
        Intent intent = new Intent(context, TrackingSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
