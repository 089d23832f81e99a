/*
 * Supplies a TableAdapter whose header and rows both inflate mission_list_item. The header shows
 * the title and whether the bean's goal has been met; each row shows one step's description and
 * its done state. Each of the three setters replaces one piece of state and calls
 * notifyDataSetChanged, so they work in any order and the table redraws after each.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.common.data.bean.MissionAuthorBean;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of one creator mission: a header with the mission's title and progress, then one row
 * per step with its description.
 */
public class MissionAuthorTableAdapter extends TableAdapter {
    private final Activity activity;
    /**
     * The adapter's own copy of the steps: setAuthor clears and refills it, so later changes to
     * the caller's list do not show here.
     */
    private final List<MissionItem> steps = new ArrayList<>();
    private CharSequence title;
    private MissionAuthorBean bean;

    public MissionAuthorTableAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAuthor(List<MissionItem> author) {
        steps.clear();
        // A null list leaves the table with no rows instead of failing.
        if (author != null) {
            steps.addAll(author);
        }
        notifyDataSetChanged();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public void setBean(MissionAuthorBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_list_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_mission_item_title)).setText(title);
        TextView go = view.findViewById(R.id.tv_mission_item_go);
        // Done only when the goal is positive and value has reached it: with a total of 5, a value
        // of 5 shows 已完成 and a value of 3 shows 进行中. A null bean or a total of 0 always shows 进行中.
        boolean done = bean != null && bean.getTotalNumberOfGoals() > 0 && bean.getValue() >= bean.getTotalNumberOfGoals();
        go.setText(done ? "已完成" : "进行中");
        return view;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public MissionItem getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids change when setAuthor reorders the steps.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_list_item, parent, false);
        // Rows show no progress, so that field is set to empty on every bind rather than left as a
        // recycled view had it. A step counts as done only when its type equals "1"; a null type
        // reads 未完成.
        MissionItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_mission_item_title)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.tv_mission_item_progress)).setText("");
        TextView go = view.findViewById(R.id.tv_mission_item_go);
        go.setText("1".equals(item.getType()) ? "已完成" : "未完成");
        return view;
    }
}
