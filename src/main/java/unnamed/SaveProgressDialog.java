package unnamed;

import android.content.Context;

import com.galvarel.app.news.R;

/**
 * How far saving a video has got, in percent.
 */
public class SaveProgressDialog extends MessageDialog {

    public SaveProgressDialog(Context context) {
        super(context, context.getString(R.string.news_saving_video), "0%");
    }

    public void setProgress(int progress) {
        setMessage(getContext().getString(R.string.news_saving_video), progress + "%");
    }
}
