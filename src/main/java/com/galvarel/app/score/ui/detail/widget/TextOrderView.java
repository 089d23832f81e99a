/*
 * A sort-header cell that shows a text with an order icon and reports clicks as a new sort state.
 * Callers set the text, width, state and index through the setters and then call render, which
 * reads those fields once to build the views. Setter calls made after render have no visible
 * effect until render runs again. A click changes the state and passes the new state and this
 * cell's index to the listener.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import kotlin.jvm.functions.Function2;

import unnamed.ColorResolver;

public class TextOrderView extends LinearLayout {
    String text;
    int width;
    int height;
    int status; // 1默认， 2升序， 3降序
    int index;
    Function2<Integer, Integer, Integer> orderListener;

    public TextOrderView(Context context) {
        this(context, null);
    }

    public TextOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        status = 1;
        index = 0;
    }

    /**
     * Any state other than 2 moves to 2, and 2 moves to 3, so the first click from the default
     * gives 2 and later clicks alternate between 2 and 3. The icon is not redrawn here; it shows
     * the state as of the last render.
     */
    private void toggleOrder(View view) {
        if (status == 2) {
            status = 3;
        } else {
            status = 2;
        }

        if (orderListener != null) {
            // The listener's return value is ignored.
            orderListener.invoke(status, index);
        }
    }

    public void render() {

        // attachToRoot is true, so rootView is this view and the click listener set next covers
        // the whole cell.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.text_order_view, this, true);

        rootView.setOnClickListener(this::toggleOrder);

        if (status == 1) {
            ImageView icon = rootView.findViewById(R.id.icon);
            icon.setImageDrawable(ColorResolver.getDrawable(rootView.getContext(), R.drawable.icon_paixu_moren));
        } else if (status == 2) {
            ImageView icon = rootView.findViewById(R.id.icon);
            icon.setImageDrawable(ColorResolver.getDrawable(rootView.getContext(), R.drawable.icon_paixu_xiashang));
        } else if (status == 3) {
            ImageView icon = rootView.findViewById(R.id.icon);
            icon.setImageDrawable(ColorResolver.getDrawable(rootView.getContext(), R.drawable.icon_paixu_shangxia));
        } else {
            ImageView icon = rootView.findViewById(R.id.icon);
            icon.setVisibility(GONE);
        }

        TextView textView = rootView.findViewById(R.id.content);
        textView.setText(text == null ? "" : text);

        // Zero means keep the layout's own size, so only nonzero dimensions replace the
        // container's layout params.
        if (width != 0 || height != 0) {
            LinearLayout layoutContainer = rootView.findViewById(R.id.layout_container);
            ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
            layoutContainer.setLayoutParams(params);
        }
    }

    /**
     * Returns this so the setters can be chained before render.
     */
    public TextOrderView setOrderListener(Function2<Integer, Integer, Integer> listener) {
        this.orderListener = listener;

        return this;
    }

    public TextOrderView setWidth(int width) {
        this.width = width;
        return this;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatue(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }
}
