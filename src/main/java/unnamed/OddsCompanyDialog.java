package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.score.data.QueryOddsBookBeen;
import com.galvarel.app.score.ui.match.score.adapter.ScoreFootballSetOddCompanyAdapter;

import java.util.List;

/**
 * Picks the odds company of the score lists from the companies the backend offers; the one at the given position is
 * marked. A tap hands the company's name and position to the settings screen and closes.
 */
public class OddsCompanyDialog extends Dialog {

    public OddsCompanyDialog(Context context, List<QueryOddsBookBeen> list, BiCallback<String, Integer> listener, int selIndex) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ScoreFootballSetOddCompanyAdapter adapter = new ScoreFootballSetOddCompanyAdapter(list);
        adapter.selIndex = Math.max(selIndex, 0);
        adapter.setClickListenre((item, position) -> {
            if (listener != null) {
                listener.call(item.getName(), position);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
