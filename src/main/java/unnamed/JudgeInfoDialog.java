package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;

/** Shows the match's referee: the name; a tap closes it. */
public class JudgeInfoDialog extends NameDialog {
    public JudgeInfoDialog(Context context, FootballJudgeInfo data) {
        super(context, data == null ? "" : data.getName());
    }
}
