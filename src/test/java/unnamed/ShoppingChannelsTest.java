/*
 * Checks the three shopping channels, each of which takes a url argument and opens it with an
 * ACTION_VIEW intent. call wraps LaunchExample.send and also asserts that exactly one reply
 * arrived, on the main looper thread. Each test then compares only the reply text, the next
 * started intent and log lines under the AlibcChannel tag. Failures are forced by having
 * Robolectric refuse intents that no activity resolves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalridor.app.LaunchExample;
import com.zalridor.app.MainActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 7-9: the JD, PDD and Alibc channels open a url through their SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingChannelsTest {
    private static final String URL = "https://item.example/1";
    private MainActivity activity;
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends the call as the Dart side does; the channel answers exactly once, on the main thread. */
    private String call(String channel, String method, Map<String, String> args) {
        LaunchExample.Answer answer = LaunchExample.send(activity, channel, method, args);
        // A count of 1 catches a channel that answers at hand-off and again from a later callback.
        assertEquals(1, answer.count);
        // Replies coming from a callback must be posted back to the main looper thread before
        // answering.
        assertSame(Looper.getMainLooper().getThread(), answer.thread);
        return answer.text;
    }

    private void assertViewed(String url) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    private boolean logged(String text) {
        // ShadowLog keeps every log line of the test, so a match may come from any earlier call in
        // the same test.
        return ShadowLog.getLogsForTag("AlibcChannel").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void jdOpensThroughKeplerAndAnswersFromItsCallback() {
        assertEquals("success opened", call("zalridor/jd", "openDetail", Map.of("url", URL)));
        assertViewed(URL);
    }

    @Test
    public void pddOpensThroughPopUpClient() {
        assertEquals("success opened", call("zalridor/pdd", "openDetail", Map.of("url", URL)));
        assertViewed(URL);
    }

    @Test
    public void alibcOpensInH5ModeWithOrWithoutPid() {
        assertEquals("success opened", call("zalridor/alibc", "openTbDetail", Map.of("url", URL)));
        assertViewed(URL);
        // Without a pid argument the log records pid=none, and the successful start is logged as
        // trade succeeded.
        assertTrue(logged("pid=none") && logged("trade succeeded"));
        assertEquals("success opened", call("zalridor/alibc", "openTbDetail", Map.of("url", URL, "pid", "mm_1_2_3")));
        assertViewed(URL);
        assertTrue(logged("pid=mm_1_2_3"));
    }

    @Test
    public void emptyOrMissingUrlIsArgsError() {
        // An empty url and a missing url are refused alike, before any intent starts, as the null
        // next activity confirms.
        assertEquals("error args url required", call("zalridor/jd", "openDetail", Map.of("url", "")));
        assertEquals("error args url required", call("zalridor/pdd", "openDetail", Map.of()));
        assertEquals("error args url required", call("zalridor/alibc", "openTbDetail", Map.of("pid", "p")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sdkReportingFailure() {
        // Nothing resolves ACTION_VIEW, so starting it throws and each SDK reports failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        // zalridor/jd reports the failure inside a success reply, "unavailable", not as an error.
        assertEquals("success unavailable", call("zalridor/jd", "openDetail", Map.of("url", URL)));
        // PDD and Alibc answer the hand-off; the failure only reaches their (logging) callbacks.
        assertEquals("success opened", call("zalridor/pdd", "openDetail", Map.of("url", URL)));
        assertEquals("success opened", call("zalridor/alibc", "openTbDetail", Map.of("url", URL)));
        // Only the alibc callback writes under the tag that logged reads.
        assertTrue(logged("trade failed"));
    }
}
