/*
 * Tests work scheduling runnables and the webview client bridge to Dart. TaskRunner is built with
 * different argument sets and a trailing kind number, and each kind does a different job:
 * completing a worker result, forwarding an error to a wrapped replier, or cancelling work and
 * then scheduling pending work. The webview test sends FlutterWebViewClient's callbacks through a
 * PigeonRegistrar over a MessengerBridge, with Dart handlers registered per channel name. Every
 * failed send is logged under ReplyCounter, so counting those logs shows which calls failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkAndWebViewTest {
    /**
     * Each callback's channel name is this prefix followed by the method name.
     */
    private static final String CH = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";

    @Test
    public void workerResultCompletesOnceBothFuturesAreDone() {
        AdaptedFuture future = new AdaptedFuture();
        BackgroundWorker worker = new BackgroundWorker(RuntimeEnvironment.getApplication());
        ResultCompleter completer = new ResultCompleter();
        // Kind 1 passes the worker's result on only after both futures are done. The first run
        // finds resultFuture unset and passes nothing; after set, two runs still deliver "success"
        // once.
        TaskRunner task = new TaskRunner(future, worker, new AtomicBoolean(), completer, 1);
        future.cancel();
        task.run();
        assertEquals(List.of(), completer.received);
        worker.resultFuture.set("success");
        task.run();
        task.run();
        assertEquals(List.of("success"), completer.received);
    }

    @Test
    public void errorReachesWrappedReplierOnly() {
        List<Object> got = new ArrayList<>();
        ResultReplier inner = new ResultReplier(null) {
            public void error(String c, String m, Object d) { got.addAll(List.of(c, m, d)); }
        };
        ResultReplier outer = new ResultReplier(inner) {
            public void error(String c, String m, Object d) { got.add("outer"); }
        };
        // Kind 2 calls error on the replier wrapped by outer, never on outer itself, so got holds
        // code, message and details without "outer".
        new TaskRunner(outer, "code", "message", 7, 2).run();
        assertEquals(List.of("code", "message", 7), got);
    }

    @Test
    public void workIdCancelledOnEveryHandlerThenPendingScheduled() {
        WorkDatabase db = new WorkDatabase();
        db.pending.add("w2");
        Scheduler first = new Scheduler();
        Scheduler second = new Scheduler();
        first.scheduled.add("w1");
        second.scheduled.add("w1");
        // Kind 4 removes w1 from every scheduler, then schedules the database's pending work, so
        // both end holding only w2.
        new TaskRunner(List.of(first, second), new WorkId("w1"), new WorkConfiguration(), db, 4).run();
        assertEquals(Set.of("w2"), first.scheduled);
        assertEquals(Set.of("w2"), second.scheduled);
    }

    @Test
    public void clientEventsReachDartSideWhenRegistered() {
        MessengerBridge messenger = new MessengerBridge();
        PigeonRegistrar registrar = new PigeonRegistrar(messenger);
        FlutterWebViewClient client = new FlutterWebViewClient(new PigeonApiHolder(registrar));
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        Message dontResend = Message.obtain(), resend = Message.obtain();
        List<Object> sent = new ArrayList<>();
        String[] methods = {"onFormResubmission", "onReceivedSslError", "onReceivedRequestError", "onReceivedHttpError"};
        for (String method : methods) {
            messenger.setMethodCallHandler(CH + method, (call, result) -> {
                sent.add(call.method);
                sent.add(call.arguments);
                // sent grows by two per call, so the first four calls get an empty list. From the
                // fifth call, with size 10, the reply is ["bad", "rejected", ""], which the client
                // reports as an error with code "bad".
                result.success(sent.size() > 8 ? List.of("bad", "rejected", "") : List.of());
            });
        }
        SslErrorHandler handler = new SslErrorHandler();
        // SslError asserts a certificate, which can't be built without Android's bouncycastle.
        getClass().getClassLoader().setClassAssertionStatus(SslError.class.getName(), false);
        SslError ssl = new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "u");
        // A dynamic proxy that returns null for every method serves as the request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> null);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return 0; }
            public CharSequence getDescription() { return null; }
        };
        WebResourceResponse response = new WebResourceResponse(null, null, null);
        // Not registered yet: nothing is sent, and each callback hears of the missing instance.
        client.onFormResubmission(view, dontResend, resend);
        client.onReceivedSslError(view, handler, ssl);
        client.onReceivedError(view, request, error);
        client.onReceivedHttpError(view, request, response);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), sent);
        List<ShadowLog.LogItem> missing = ShadowLog.getLogsForTag("ReplyCounter");
        assertEquals(4, missing.size());
        for (ShadowLog.LogItem log : missing) {
            assertEquals("missing-instance-error", ((PigeonFlutterError) log.throwable).code);
        }

        // Registering client and view as 1 and 2 makes every later message carry them as Long ids
        // ahead of the callback's own arguments.
        NativeInstanceRegistry instances = (NativeInstanceRegistry) registrar.instanceManager;
        instances.addDartCreatedInstance(client, 1);
        instances.addDartCreatedInstance(view, 2);
        client.onFormResubmission(view, dontResend, resend);
        client.onReceivedSslError(view, handler, ssl);
        client.onReceivedError(view, request, error);
        client.onReceivedHttpError(view, request, response);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(
                CH + methods[0], List.of(1L, 2L, dontResend, resend),
                CH + methods[1], List.of(1L, 2L, handler, ssl),
                CH + methods[2], List.of(1L, 2L, request, error),
                CH + methods[3], List.of(1L, 2L, request, response)), sent);
        // The four successful replies add no logs, so the count is still the earlier four.
        assertEquals(4, ShadowLog.getLogsForTag("ReplyCounter").size());

        // The Dart side now answers with an error, then not at all.
        client.onFormResubmission(view, dontResend, resend);
        ShadowLooper.idleMainLooper();
        // With the handler removed, the next message gets no reply, and the client logs it as
        // channel-error.
        messenger.setMethodCallHandler(CH + methods[0], null);
        client.onFormResubmission(view, dontResend, resend);
        ShadowLooper.idleMainLooper();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReplyCounter");
        // Entries 4 and 5 follow the four missing-instance logs: first the error reply, then the
        // unanswered call.
        assertEquals("bad", ((PigeonFlutterError) logs.get(4).throwable).code);
        assertEquals("channel-error", ((PigeonFlutterError) logs.get(5).throwable).code);
        assertEquals(6, logs.size());
    }

    @Test
    public void webViewValueReachesCallbackBoxed() {
        List<Object> got = new ArrayList<>();
        // Both kinds wrap whatever value arrives in a BoxedResult before handing it on.
        new ValueResultCallback(got::add, 0).onReceiveValue(true);
        new ValueResultCallback(got::add, 1).onReceiveValue("value");
        assertEquals(List.of(new BoxedResult(true), new BoxedResult("value")), got);
    }
}
