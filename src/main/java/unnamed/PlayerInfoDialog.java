package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;

/** Shows a player of the line-up (tapped in the line-up): the name; a tap closes it. */
public class PlayerInfoDialog extends NameDialog {
    public PlayerInfoDialog(Context context, FootballPlayerInfo data) {
        super(context, data == null ? "" : data.getName());
    }
}
