package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.model.CompetitionPlayerRankingBean;

/**
 * The player ranking's table: the rankings' table (ExcelPanelAdapter) for one game. In LOL its top-left corner
 * picks a player position: each tap moves to the next one (all, then 1 to 5, then all again) and tells the listener
 * with column -1 and the position as the order.
 */
public class ExcelAdapter extends ExcelPanelAdapter {
    private static final int POSITION_COUNT = 5;

    private final int sportId;
    private int position;

    public ExcelAdapter(Context context, int sportId) {
        super(context);
        this.sportId = sportId;
    }

    public void setOnSortClickListener(OnSortListener onSortClickListener) {
        setOnSortListener(onSortClickListener);
    }

    @Override
    public View onCreateTopLeftView(ViewGroup parent) {
        TextView corner = (TextView) super.onCreateTopLeftView(parent);
        if (sportId != MatchEnum.LOL.code) {
            return corner;
        }
        corner.setText(CompetitionPlayerRankingBean.getPositionName(position));
        corner.setOnClickListener(v -> {
            position = (position + 1) % (POSITION_COUNT + 1);
            corner.setText(CompetitionPlayerRankingBean.getPositionName(position));
            if (onSortListener != null) {
                onSortListener.onSort(-1, position);
            }
        });
        return corner;
    }
}
