package unnamed;

import android.content.Context;

import com.galvarel.app.news.R;

/**
 * How publishing a tip works, shown on the match select page.
 */
public class PublishTipDialog extends MessageDialog {

    public PublishTipDialog(Context context) {
        super(context, context.getString(R.string.news_publish_tip_title), context.getString(R.string.news_publish_tip));
    }
}
