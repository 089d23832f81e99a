/*
 * Keeps the title and message in fields so they can be set before or after the dialog's views
 * exist. onCreate inflates the confirm layout, hides its cancel button and binds the text, and
 * setMessage binds again once that layout is in place.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.news.R;

/**
 * A title, a text and one button that closes it.
 */
class MessageDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;

    MessageDialog(Context context, CharSequence title, CharSequence message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    void setMessage(CharSequence title, CharSequence message) {
        this.title = title;
        this.message = message;
        // Before onCreate has set the layout, the content view is not found, so only the fields
        // change and onCreate binds them later.
        if (findViewById(R.id.news_dialog_content) != null) {
            bind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_dialog_confirm);
        findViewById(R.id.news_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.news_dialog_confirm).setOnClickListener(v -> dismiss());
        bind();
    }

    private void bind() {
        TextView titleView = findViewById(R.id.news_dialog_title);
        titleView.setText(title);
        // A null or empty title hides its view, leaving only the message.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.news_dialog_content)).setText(message);
    }
}
