/*
 * Runs the invite screen against a stub backend served from the stub data directory, with the demo
 * user signed in before each test and the server stopped after it. Each test launches
 * AccountInviteActivity for uid 10001 through Robolectric and polls its views with
 * SignedInUser.waitFor until the backend's answer has been shown. The rules test first fetches the
 * activity rules through InfoHotListVM and passes their least-money value to the screen, then
 * follows the withdraw button to WithdrawalActivity. The fraction test copies the data directory,
 * lowers the award in the copy and restarts the backend on it.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import com.galvarel.app.news.information.ui.home.vm.InfoHotListVM;
import com.galvarel.app.user.ui.account.activity.AccountInviteActivity;
import com.galvarel.app.user.ui.account.activity.WithdrawalActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The invite screen, a single-item screen (ItemTemplateActivity): opened by the signed-in user, it loads the invite
 * account from the backend and shows its visits and award (cents shown as yuan).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteScreenTest {

    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        // The server has to be running before signIn, because signIn sends the password login to
        // it and waits for the answer.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn(app);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theInviteAccountOfTheBackendIsShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInviteActivity.class);
        intent.putExtra("uid", "10001");
        AccountInviteActivity activity = Robolectric.buildActivity(AccountInviteActivity.class, intent).setup().get();
        TextView visits = activity.findViewById(com.galvarel.app.user.R.id.tv_visit);
        TextView award = activity.findViewById(com.galvarel.app.user.R.id.award);

        // Only the visit count is polled, and the award is read straight after it, so the award
        // must already hold its value by then: 1500 cents in the account data divided by 100 gives
        // "15".
        SignedInUser.waitFor(() -> "3".contentEquals(visits.getText()));
        assertEquals("15", award.getText().toString());
    }

    @Test
    public void theInviteRulesMinimumWithdrawalIsTenYuan() {
        InfoHotListVM rules = new InfoHotListVM(RuntimeEnvironment.getApplication());
        rules.getActRule(); // what the news tab's invite entry asks for before it opens the invite screen
        // getActRule answers asynchronously, so the test waits until actRuleData holds a value
        // before it dereferences it on the next lines.
        SignedInUser.waitFor(() -> rules.actRuleData.getValue() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInviteActivity.class);
        intent.putExtra("uid", "10001");
        // The least-money value travels to the invite screen as an extra, and from there it
        // reaches the withdrawal screen's tip checked below.
        intent.putExtra("leastMoney", rules.actRuleData.getValue().getData().getLeastMoney());
        AccountInviteActivity activity = Robolectric.buildActivity(AccountInviteActivity.class, intent).setup().get();
        TextView award = activity.findViewById(com.galvarel.app.user.R.id.award);
        SignedInUser.waitFor(() -> "15".contentEquals(award.getText()));

        activity.findViewById(com.galvarel.app.user.R.id.btn_tixian).performClick();
        // The tap only records the started intent under Robolectric, so the withdrawal screen is
        // built from that intent to keep its extras.
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView tip = withdrawal.findViewById(com.galvarel.app.user.R.id.tv_tip);
        assertEquals("最低提取金额为10元", tip.getText().toString());
    }

    @Test
    public void anAwardOfTwoHundredFiftyCentsShowsItsFraction() throws IOException {
        Path from = new File("stubs/backend/data").toPath();
        Path data = Files.createTempDirectory("invite");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk gives each directory before its contents, and the root first, so every
            // target directory exists before a file is copied into it; the root relativizes to an
            // empty path and resolves to the temp directory itself, which REPLACE_EXISTING lets
            // the copy overwrite while it is still empty.
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path account = data.resolve("-usercenter/app/invite/account.json");
        // The replace matches only the exact text with one space after the colon; without a match
        // the file stays unchanged and the "2.5" check below fails.
        Files.write(account, new String(Files.readAllBytes(account), StandardCharsets.UTF_8)
                .replace("\"award\": 1500", "\"award\": 250").getBytes(StandardCharsets.UTF_8));
        backend.stop();
        // The first server is stopped before a new one is started on the edited copy, and the user
        // then signs in again against the server now running.
        backend = BackendServer.startForApp(data.toFile());
        SignedInUser.signIn(RuntimeEnvironment.getApplication());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInviteActivity.class);
        intent.putExtra("uid", "10001");
        AccountInviteActivity activity = Robolectric.buildActivity(AccountInviteActivity.class, intent).setup().get();
        TextView visits = activity.findViewById(com.galvarel.app.user.R.id.tv_visit);
        TextView award = activity.findViewById(com.galvarel.app.user.R.id.award);
        SignedInUser.waitFor(() -> "3".contentEquals(visits.getText()));
        // 250 cents divided by 100 is 2.5, and the screen is expected to show "2.5" rather than
        // "2.50".
        assertEquals("2.5", award.getText().toString());
    }
}
