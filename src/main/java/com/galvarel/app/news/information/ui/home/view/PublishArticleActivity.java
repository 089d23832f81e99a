/*
 * Shows a title field, a content field and a Publish button in one vertical column, built in code
 * without a layout file. A tap sends the joined text through PublishCommentVM as a text-only
 * comment. The activity's observer of publishResult closes the page when the stored comment comes
 * back, or shows the error message otherwise.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;
import com.galvarel.app.news.information.ui.home.vm.PublishCommentVM;

import unnamed.ToastUtils;

/** Writes a text article: a title and a content, sent through PublishCommentVM. */
public class PublishArticleActivity extends AppCompatActivity {
    protected EditText titleEdit;
    protected EditText contentEdit;
    /**
     * Kept as a field so a subclass can insert more views; its children are the title, the content
     * and then the button.
     */
    protected LinearLayout column;
    protected PublishCommentVM vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(this);
        contentEdit = new EditText(this);
        Button send = new Button(this);
        send.setText("Publish");
        column.addView(titleEdit);
        column.addView(contentEdit);
        column.addView(send);
        setContentView(column);

        vm = new ViewModelProvider(this).get(PublishCommentVM.class);
        vm.publishResult.observe(this, result -> {
            if (result == null) return;
            if (result.getData() != null) finish();
            else ToastUtils.show(result.getErrorMsg());
        });
        send.setOnClickListener(v -> publish());
    }

    protected void publish() {
        // A null media list makes the comment text only.
        vm.publishComment(bean(), null);
    }

    protected PublishCommentResBean bean() {
        PublishCommentResBean bean = new PublishCommentResBean();
        // the bean has no title of its own: the title goes first in the content
        bean.setContent(titleEdit.getText() + "\n" + contentEdit.getText());
        return bean;
    }
}
