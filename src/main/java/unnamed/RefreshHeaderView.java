package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The header that HorizontalRefreshLayout shows at the end of a horizontal list while it is pulled. */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("更多");
    }
}
