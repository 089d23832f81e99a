package unnamed;

import android.view.View;

import com.galvarel.app.base.baselib.data.live.HornBean;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.widget.chat.ChatLayout;

import java.util.List;

/**
 * The state of a chat input panel: what is typed, its colour, the input type (1 text, 2 horn, 3 barrage), the
 * user's horns and the pack picked from the backpack (a horn pack waiting to be sent), and the panel's clicks.
 */
public class ChatLayoutHelper {

    public interface ClickListener {
        void onClick(View v);
    }

    private ChatLayout layout;
    private List<HornBean> hornList;
    private LivePackData pendingPack;

    public void attach(ChatLayout layout) {
        this.layout = layout;
    }

    public void setClickListener(ClickListener listener) {
        View.OnClickListener l = listener::onClick;
        layout.setOnSendListener(l);
        layout.setOnVipListener(l);
        layout.setOnTextClickListener(l);
        layout.setOnHornClickListener(l);
        layout.setOnHornShowClickListener(l);
        layout.setOnBarrageClickListener(l);
    }

    public int getInputType() {
        return pendingPack != null ? 2 : layout.getInputType();
    }

    public String getInputText() {
        return layout.getInputContent();
    }

    public String getColor() {
        return layout.getSelectChatColor();
    }

    public void setColorList(List<ChatTxtColor.ColorList> list) {
        layout.setTextColors(list);
    }

    public void setHornList(List<HornBean> list) {
        hornList = list;
        layout.setHornCount(getHornCount());
    }

    public int getHornCount() {
        int count = 0;
        if (hornList != null) {
            for (HornBean horn : hornList) {
                count += horn.getCount();
            }
        }
        return count;
    }

    /** The horn to use: the picked pack's, else the first the user still holds. */
    public String getHornId() {
        if (pendingPack != null) {
            return pendingPack.getArticleId();
        }
        if (hornList != null) {
            for (HornBean horn : hornList) {
                if (horn.getCount() > 0) {
                    return horn.getArticleId();
                }
            }
        }
        return null;
    }

    public void setPendingPack(LivePackData pack) {
        pendingPack = pack;
    }

    /** The backpack's article type 5 is a horn: the panel shows horn mode. */
    public void setArticleType(int articleType) {
        if (articleType == 5 && layout.getLivChatTop() != null) {
            layout.getLivChatTop().selectHorn();
        }
    }

    public LivePackData getSelectedPack() {
        return pendingPack != null ? pendingPack : layout.getSelectBarrage();
    }

    public void setBarragePack(LivePackData pack) {
        layout.setSelectBarrage(pack);
    }

    public void closeBarrage() {
        layout.setSelectBarrage(null);
    }

    public void clearInput() {
        layout.getEditTextView().setText("");
    }

    public void resetInputState() {
        pendingPack = null;
        layout.setSelectBarrage(null);
    }
}
