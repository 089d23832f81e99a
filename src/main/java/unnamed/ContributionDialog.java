/*
 * Builds a fan card dialog in code. It is a white vertical column holding an image, a name line, a
 * followers line and a profile button. A follow button is added only when isSelf is false. Both
 * buttons report clicks to the one ActionListener given to setActionListener, and clicks before
 * one is set do nothing. setContribution fills the views from an AnchorContribution and can be
 * called again to refresh them.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;

/**
 * A fan's card on the contribution rank: picture, name and followers, a button to the fan's page and, for
 * somebody else's card, a follow button ("已关注" when followed already).
 */
public class ContributionDialog extends android.app.Dialog {

    public interface ActionListener {
        void onProfileClick();

        void onFollowClick();
    }

    private final ImageView avatar;
    private final TextView name;
    private final TextView fans;
    private final Button follow;
    /**
     * Not final and read at click time, so it can be set or replaced after construction; each
     * click handler checks it for null first.
     */
    private ActionListener listener;

    public ContributionDialog(Context context, boolean isSelf) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.setBackgroundColor(0xFFFFFFFF);
        avatar = new ImageView(context);
        root.addView(avatar, new LinearLayout.LayoutParams(120, 120));
        name = new TextView(context);
        name.setTextColor(0xFF222222);
        root.addView(name);
        fans = new TextView(context);
        fans.setTextColor(0xFF666666);
        root.addView(fans);
        Button profile = new Button(context);
        profile.setText("主页");
        profile.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProfileClick();
            }
        });
        root.addView(profile);
        // Created and kept in the field even on the viewer's own card, so setContribution can set
        // its text without a check; it is only left out of the layout.
        follow = new Button(context);
        follow.setText("关注");
        follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick();
            }
        });
        if (!isSelf) {
            root.addView(follow);
        }
        setContentView(root);
    }

    public void setContribution(AnchorContribution contribution) {
        ImageLoader2.loadImage(getContext(), contribution.getHeadImgUrl(), avatar);
        name.setText(contribution.getNickname());
        fans.setText("粉丝 " + contribution.getFansCount());
        // Only a focus status of exactly 1 shows the followed text; 0 or any other value shows the
        // follow label.
        follow.setText(contribution.getFocusStatus() == 1 ? "已关注" : "关注");
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
