package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.data.bean.FootballPlayerInfoDetail;

/** Shows a player's details (tapped in the line-up): the name; a tap closes it. */
public class PlayerDetailDialog extends NameDialog {
    public PlayerDetailDialog(Context context, FootballPlayerInfoDetail data) {
        super(context, data == null ? "" : data.getName());
    }
}
