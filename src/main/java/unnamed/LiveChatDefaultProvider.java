package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.score.R;

/** A chat list's rows of a view type that no other provider draws (VIEW_TYPE): the message's text only. */
public class LiveChatDefaultProvider extends BaseItemProvider<ChatMsgBody, BaseViewHolder> {

    private static final int VIEW_TYPE = -1;

    @Override
    public int viewType() {
        return VIEW_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_chat_default;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMsgBody data, int position) {
        helper.setText(R.id.tv_chat_content, data.getContent());
    }
}
