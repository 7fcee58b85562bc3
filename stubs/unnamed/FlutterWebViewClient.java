package unnamed;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for webview_flutter's WebViewClient: each callback posts its event to the main thread,
 * where a TaskRunner reports it to the Dart side through the Pigeon API.
 */
public class FlutterWebViewClient extends WebViewClient {
    public final PigeonApiHolder api;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FlutterWebViewClient(PigeonApiHolder api) {
        this.api = api;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        mainHandler.post(new TaskRunner(this, view, dontResend, resend, 5));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        mainHandler.post(new TaskRunner(this, view, handler, error, 6));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mainHandler.post(new TaskRunner(this, view, request, error, 7));
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        mainHandler.post(new TaskRunner(this, view, request, response, 8));
    }
}
