package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;

import com.zalridor.app.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 7-9: the JD, PDD and Alibc channels open a url through their SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingChannelsTest {
    private static final String URL = "https://item.example/1";
    private MainActivity activity;
    private final List<Object> answers = new ArrayList<>();
    private final am0 result = new am0() {
        @Override
        public void success(Object value) {
            answers.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + code);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends the call, waits for the channel's background thread, then runs the main looper. */
    private Object call(String channel, String method, Map<String, String> args, Handler handler)
            throws InterruptedException {
        answers.clear();
        activity.messenger.send(channel, new xl0(method, args), result);
        CountDownLatch done = new CountDownLatch(1);
        handler.post(done::countDown);
        assertTrue(done.await(10, SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    private void assertViewed(String url) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    private boolean logged(String text) {
        return ShadowLog.getLogsForTag("AlibcChannel").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void jdOpensThroughKeplerAndAnswersFromItsCallback() throws Exception {
        assertEquals("opened", call("zalridor/jd", "openDetail", Map.of("url", URL), DetailPageOpener.handler));
        assertViewed(URL);
    }

    @Test
    public void pddOpensThroughPopUpClient() throws Exception {
        assertEquals("opened", call("zalridor/pdd", "openDetail", Map.of("url", URL), PddSdk.handler));
        assertViewed(URL);
    }

    @Test
    public void alibcOpensInH5ModeWithOrWithoutPid() throws Exception {
        Handler alibc = ReflectiveClassLoader.handler;
        assertEquals("opened", call("zalridor/alibc", "openTbDetail", Map.of("url", URL), alibc));
        assertViewed(URL);
        assertTrue(logged("pid=none") && logged("trade succeeded"));
        assertEquals("opened", call("zalridor/alibc", "openTbDetail", Map.of("url", URL, "pid", "mm_1_2_3"), alibc));
        assertViewed(URL);
        assertTrue(logged("pid=mm_1_2_3"));
    }

    @Test
    public void emptyOrMissingUrlIsArgsError() throws Exception {
        assertEquals("error args", call("zalridor/jd", "openDetail", Map.of("url", ""), DetailPageOpener.handler));
        assertEquals("error args", call("zalridor/pdd", "openDetail", Map.of(), PddSdk.handler));
        assertEquals("error args", call("zalridor/alibc", "openTbDetail", Map.of("pid", "p"), ReflectiveClassLoader.handler));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sdkReportingFailure() throws Exception {
        // Nothing resolves ACTION_VIEW, so starting it throws and each SDK reports failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("unavailable", call("zalridor/jd", "openDetail", Map.of("url", URL), DetailPageOpener.handler));
        // PDD and Alibc answer the hand-off; the failure only reaches their (logging) callbacks.
        assertEquals("opened", call("zalridor/pdd", "openDetail", Map.of("url", URL), PddSdk.handler));
        assertEquals("opened", call("zalridor/alibc", "openTbDetail", Map.of("url", URL), ReflectiveClassLoader.handler));
        assertTrue(logged("trade failed"));
    }
}
