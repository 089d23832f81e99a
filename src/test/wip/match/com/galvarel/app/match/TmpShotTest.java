package com.galvarel.app.match;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.match.ui.activity.GameDataDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    @Test
    public void shot() throws Exception {
        BackendServer backend = BackendServer.startForApp(new File("stubs/backend/data"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDataDetailActivity.class);
        i.putExtra("leagueId", 701L);
        i.putExtra("sportId", 8);
        GameDataDetailActivity detail = Robolectric.buildActivity(GameDataDetailActivity.class, i).setup().visible().get();
        View page = detail.getWindow().getDecorView();
        ((ViewPager) detail.findViewById(R.id.vp_match_sub)).setCurrentItem(3);
        ESportsTestSupport.waitForText(page, "Azure Dragons");
        save(page, "/tmp/match_shot1.png");
        // player tab
        ViewPager inner = null;
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        q.add(page);
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager && v.getId() == R.id.vp_match_sub && v != detail.findViewById(R.id.vp_match_sub)) inner = (ViewPager) v;
            if (v instanceof android.view.ViewGroup) for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) q.add(((android.view.ViewGroup) v).getChildAt(k));
        }
        System.out.println("inner " + inner);
        if (inner != null) {
            inner.setCurrentItem(1);
            ESportsTestSupport.waitForText(page, "中单 Skyline");
            save(page, "/tmp/match_shot2.png");
            inner.setCurrentItem(2);
            ESportsTestSupport.waitForText(page, "Ahri");
            save(page, "/tmp/match_shot3.png");
        }
        backend.stop();
    }

    static void save(View page, String path) throws Exception {
        Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
