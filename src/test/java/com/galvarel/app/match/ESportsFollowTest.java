package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.match.vm.MatchListVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.UserManager;

/** Following an e-sports match lists it under the signed-in user's 关注; cancelling takes it off. A game's list with no matches is empty. */
@RunWith(RobolectricTestRunner.class)
public class ESportsFollowTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFollowedMatchIsListedUnderTheUsersFollowsUntilCancelled() {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        UserInfo user = await(login.sendLoginByPassResult).getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);

        CommonMatchVM match = new CommonMatchVM(app);
        match.addCollection(8, "80001");
        assertEquals("80001", await(match.addCollectionResult).getData());
        MatchListVM list = new MatchListVM(app);
        list.getCollectionList(8, false);
        List<MatchItem> follows = await(list.getMatchListResult).getData();
        assertEquals(1, follows.size());
        assertEquals("Team Azure", follows.get(0).getHostName());

        match.cancelCollection(8, "80001");
        assertEquals("80001", await(match.cancelCollectionResult).getData());
        MatchListVM again = new MatchListVM(app);
        again.getCollectionList(8, false);
        assertTrue(await(again.getMatchListResult).getData().isEmpty());
    }

    @Test
    public void aGameWithoutMatchesListsNothingRatherThanFailing() {
        MatchListVM list = new MatchListVM(app);
        list.getMatchList("2026-12-15", 99, 0, false, -1);
        ApiResult<List<MatchItem>> result = await(list.getMatchListResult);
        assertTrue(result.isSuccess());
        assertTrue(result.getData().isEmpty());
    }

    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> holder) {
        long end = System.currentTimeMillis() + 10000;
        while (holder.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", holder.getValue());
        return holder.getValue();
    }
}
