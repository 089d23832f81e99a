/*
 * A header view that inflates its layout into itself and fills a company name, a type label and
 * three rows of three texts each; it also takes a click listener for the company area. Every
 * constructor runs initViews, so the child references are ready before any setter is called. Each
 * text passes through ChannelCodec.format before it is shown. Each setter does nothing when its
 * view was not found in the layout.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import unnamed.ChannelCodec;

public class IndexHistoryHeadView extends SkinCompatFrameLayout {
    private MultTextView<String> firstRow;
    private MultTextView<String> secondRow;
    private MultTextView<String> thirdRow;

    private TextView companyNameView;
    private TextView typeNameView;
    private View companyLayout;

    public IndexHistoryHeadView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The lint suppression covers assigning the found views to the MultTextView fields.
     */
    @SuppressLint("WrongViewCast")
    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this view and rootView is
        // this view itself.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.head_index_history_detail_layout, this, true);
        companyLayout = rootView.findViewById(R.id.layout_company);

        companyNameView = rootView.findViewById(R.id.tv_company_name);
        typeNameView = rootView.findViewById(R.id.tv_type);

        firstRow = rootView.findViewById(R.id.tv_001);
        secondRow = rootView.findViewById(R.id.tv_002);
        thirdRow = rootView.findViewById(R.id.tv_003);
    }

    /**
     * Passes the three formatted texts as one array in argument order; all three row setters
     * follow this pattern.
     */
    public void setFirstRow(String text1, String text2, String text3) {
        if (firstRow != null) {
            firstRow.setTexts(new String[]{ChannelCodec.format(text1), ChannelCodec.format(text2), ChannelCodec.format(text3)});
        }
    }

    public void setSecondRow(String text1, String text2, String text3) {
        if (secondRow != null) {
            secondRow.setTexts(new String[]{ChannelCodec.format(text1), ChannelCodec.format(text2), ChannelCodec.format(text3)});
        }
    }

    public void setThirdRow(String text1, String text2, String text3) {
        if (thirdRow != null) {
            thirdRow.setTexts(new String[]{ChannelCodec.format(text1), ChannelCodec.format(text2), ChannelCodec.format(text3)});
        }
    }

    /**
     * The listener goes on the whole company layout rather than the name text alone, so a tap
     * anywhere in that area reaches it.
     */
    public void setCompanyClickListener(OnClickListener listener) {
        if (companyLayout != null) {
            companyLayout.setOnClickListener(listener);
        }
    }

    public void setCompanyName(String name) {
        if (companyNameView != null) {
            companyNameView.setText(ChannelCodec.format(name));
        }
    }

    public void setTypeName(String name) {
        if (typeNameView != null) {
            typeNameView.setText(ChannelCodec.format(name));
        }
    }
}
