/*
 * Builds a white, vertical dialog in code: a title over a RecyclerView whose single adapter is
 * refilled on each show(MatchInfo). It keeps that match so the caller's item listener can tell
 * which match the tapped anchor belongs to.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.live.anchor.adapter.AnchorSelectAdapter;

import java.util.ArrayList;

/**
 * The anchors of a match to choose from ("进入" a live, or "回放" the recording of an ended match); a tap on an
 * anchor goes to the listener, which reads the match back with {@link #getMatchInfo()}.
 */
public class AnchorListDialog extends Dialog {

    /**
     * One adapter serves the dialog's whole life and starts empty; each show replaces its rows
     * instead of creating a new adapter.
     */
    private final AnchorSelectAdapter adapter = new AnchorSelectAdapter(new ArrayList<>(), null);
    /**
     * Null until show(MatchInfo) is first called, then the last match shown.
     */
    private MatchInfo matchInfo;

    public AnchorListDialog(Activity activity, BaseQuickAdapter.OnItemClickListener listener) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(activity);
        title.setText("选择主播");
        title.setTextColor(0xFF222222);
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The caller's listener is set on the adapter, so a tap arrives with the adapter and
        // position, not with the match itself.
        adapter.setOnItemClickListener(listener);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void show(MatchInfo matchInfo) {
        // Stored before the dialog appears, so getMatchInfo() already returns this match when the
        // first tap arrives.
        this.matchInfo = matchInfo;
        // The status goes to the adapter before the anchors, so it is already in place when
        // setNewData refreshes the rows.
        adapter.setStatus(matchInfo.getStatus());
        adapter.setNewData(matchInfo.getAnchors());
        show();
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }
}
