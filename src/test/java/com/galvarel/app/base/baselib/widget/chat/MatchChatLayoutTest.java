package com.galvarel.app.base.baselib.widget.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.galvarel.app.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The match chat's input: send is offered once something is typed, and a message keeps at most 200 Chinese
 * characters (400 ASCII ones).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchChatLayoutTest {

    @Test
    public void inputIsLimitedAndEnablesSend() {
        MatchChatLayout layout = new MatchChatLayout(RuntimeEnvironment.getApplication());
        EditText input = layout.findViewById(R.id.et_chat_input);
        TextView send = layout.findViewById(R.id.tv_chat_send);

        input.setText("好".repeat(250));
        assertEquals(200, input.getText().length());
        input.setText("a".repeat(450));
        assertEquals(400, input.getText().length());
        assertEquals(true, send.isEnabled());
        input.setText("");
        assertEquals(false, send.isEnabled());
    }
}
