package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The view models' request chain in its minified form, {@code .U(tc4.c()).H(e9.a()).R(onNext, onError)} (as in
 * MatchDataVM): the work runs off the main thread and the result reaches the consumer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class RxAliasChainTest {

    @Test
    public void minifiedChainDeliversOnTheMainLooper() throws Exception {
        List<Thread> workThreads = new ArrayList<>();
        List<String> received = new ArrayList<>();
        List<Thread> deliveryThreads = new ArrayList<>();
        m70 disposables = new m70();

        disposables.a(ObservableStream.C("match")
                .D(s -> {
                    workThreads.add(Thread.currentThread());
                    return s + "-data";
                })
                .U(tc4.c())
                .H(e9.a())
                .R(s -> {
                    received.add(s);
                    deliveryThreads.add(Thread.currentThread());
                }, error -> received.add("error " + error)));

        long deadline = System.currentTimeMillis() + 5000;
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(List.of("match-data"), received);
        assertSame(Looper.getMainLooper().getThread(), deliveryThreads.get(0));
        assertNotSame(Looper.getMainLooper().getThread(), workThreads.get(0));
        disposables.d();
    }
}
