package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.data.bean.InspectionType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a text written for publishing for advertising: links and long numbers (phone, QQ or
 * WeChat numbers). Found words are handed back highlighted in red (onHighlight), then the result:
 * 200 for a clean text, 0 otherwise.
 */
public class ContentInspector {

    public interface InspectCallback {
        void onResult(int riskId);

        void onHighlight(SpannableString highlighted);
    }

    static final int CLEAN = 200;
    static final int RISK = 0;
    private static final Pattern AD = Pattern.compile("(https?://\\S+|www\\.\\S+|\\d{7,})", Pattern.CASE_INSENSITIVE);
    private static final ContentInspector INSTANCE = new ContentInspector();

    public static ContentInspector getInstance() {
        return INSTANCE;
    }

    public void inspect(int part, String text, InspectionType type, LifecycleOwner owner, InspectCallback callback) {
        SpannableString highlighted = highlight(text);
        if (highlighted != null) {
            callback.onHighlight(highlighted);
            callback.onResult(RISK);
        } else {
            callback.onResult(CLEAN);
        }
    }

    /** The text with its advertising words in red, or null when it has none. */
    static SpannableString highlight(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = AD.matcher(text);
        SpannableString spannable = null;
        while (matcher.find()) {
            if (spannable == null) {
                spannable = new SpannableString(text);
            }
            spannable.setSpan(new ForegroundColorSpan(Color.RED), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
