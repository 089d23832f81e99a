package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;

/** Shows the match's referee: the name; a tap closes it. */
public class JudgeInfoDialog extends Dialog {
    public JudgeInfoDialog(Context context, FootballJudgeInfo data) {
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
