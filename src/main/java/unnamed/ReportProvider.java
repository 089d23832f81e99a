package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The report service, fetched by route ("/INFORMATION/ireport_provider"): reports a match, a video or an anchor. */
public interface ReportProvider extends IProvider {

    /** The screen that the report dialog shows on. */
    void attach(Context context);

    void bindLifecycleOwner(LifecycleOwner owner);

    /** Asks the reason and sends the report of the content id; type tells what it is (4 anchor, 6 video, 7 match). */
    void report(String contentId, int type);
}
