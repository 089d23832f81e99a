package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.CompanyAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The BRVAH stand-in under the app's CompanyAdapter: each company gets its row, and a tap on a row's button reaches
 *  the child-click listener with that row's position. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    @Test
    public void bindsRowsAndFiresChildClick() {
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        List<CusDataBean> data = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"cnName\":\"Alpha\"}", CusDataBean.class),
                gson.fromJson("{\"cnName\":\"Beta\",\"selected\":true}", CusDataBean.class)));
        CompanyAdapter adapter = new CompanyAdapter(data);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_edit) {
                clicked.add(position);
            }
        });
        RecyclerView rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);

        assertEquals(2, rv.getChildCount());
        assertEquals("Beta", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_company_name)).getText().toString());
        rv.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
