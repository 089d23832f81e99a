package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;

/** Shows a player of the line-up (tapped in the line-up): the name; a tap closes it. */
public class PlayerInfoDialog extends Dialog {
    public PlayerInfoDialog(Context context, FootballPlayerInfo data) {
        super(context);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setText(data == null ? "" : data.getName());
        name.setOnClickListener(v -> dismiss());
        setContentView(name);
    }
}
