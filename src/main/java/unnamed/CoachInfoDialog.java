package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.data.bean.FootballCoachInfo;

/** Shows a team's coach: the name; a tap closes it. */
public class CoachInfoDialog extends NameDialog {
    public CoachInfoDialog(Context context, FootballCoachInfo data) {
        super(context, data == null ? "" : data.getName());
    }
}
