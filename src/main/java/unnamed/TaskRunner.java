/*
 * Runnable that picks one unrelated task by kind and takes its arguments from four untyped fields.
 * Kind 0 opens a product page through a trade SDK found by reflection and replies "opened" or
 * "unavailable". Kind 1 hands a background worker's result to a completer once. Kind 2 forwards an
 * error, kind 3 applies night mode and system bars, and kind 4 cancels and reschedules work. Kinds
 * 5 to 7 and every other value report a WebView client event to Dart over a pigeon channel, or
 * report a missing-instance failure.
 */
package unnamed;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;

import com.zalridor.app.MainActivity;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that carries up to four arguments and performs the task selected by {@code kind}.
 */
public final class TaskRunner implements Runnable {

  /**
   * Tag for the log lines written by the trade SDK task in case 0.
   */
  private static final String TAG = "AlibcChannel";

  /**
   * Each value from 0 to 7 has its own case, and any other value falls to the default case, which
   * reports HTTP errors.
   */
  public final int kind;

  /**
   * Their types depend on kind, and each case casts them, so passing types that do not match the
   * kind throws ClassCastException inside run.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Builds a kind-3 task: the fields are filled in the slots that case 3 reads, which is not the
   * order of the parameters.
   */
  public TaskRunner(MainActivity activity, String value, Boolean flag, ResultReplier result) {
    this.kind = 3;
    this.third = activity;
    this.second = value;
    this.fourth = flag;
    this.first = result;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        // openTbDetail — resolves the trade SDK by reflection and replies "unavailable"
        // whenever no usable entry point is found, so the caller can fall back.
        ResultReplier result = (ResultReplier) first;
        String pid = (String) second;
        String degradeUrl = (String) third;
        Activity activity = (Activity) fourth;

        // Assigned on every path that leaves the attempt block without returning, so the soft-fail
        // log below always has an exception to report.
        Throwable lastFailure;
        // Breaking out of this labeled block skips the remaining steps and goes straight to the
        // soft-fail reply below it.
        attempt: {
          Class<?> alibcTrade;
          Class<?> alibcParams;
          Class<?> alibcPid;
          Class<?> alibcWebUrl;
          Class<?> callback;
          Object params;
          try {
            // Each lookup gets a fresh copy of its shared static name array rather than the array
            // itself.
            String[] tradeNames = ReflectiveClassLoader.tradeClassNames;
            alibcTrade = ReflectiveClassLoader.findClass(Arrays.copyOf(tradeNames, tradeNames.length));
            // Without the trade class nothing can be opened, so the task replies at once and skips
            // the soft-fail log.
            if (alibcTrade == null) {
              Log.i(TAG, "openTbDetail unavailable: AlibcTrade class missing — falling back");
              result.success("unavailable");
              return;
            }

            String[] paramsNames = ReflectiveClassLoader.paramsClassNames;
            alibcParams = ReflectiveClassLoader.findClass(Arrays.copyOf(paramsNames, paramsNames.length));
            String[] pidNames = ReflectiveClassLoader.pidClassNames;
            alibcPid = ReflectiveClassLoader.findClass(Arrays.copyOf(pidNames, pidNames.length));
            String[] webUrlNames = ReflectiveClassLoader.webUrlClassNames;
            // The web URL class is optional: it is not checked below and only gates the fallback
            // open overload.
            alibcWebUrl = ReflectiveClassLoader.findClass(Arrays.copyOf(webUrlNames, webUrlNames.length));
            String[] callbackNames = ReflectiveClassLoader.callbackClassNames;
            callback = ReflectiveClassLoader.findClass(Arrays.copyOf(callbackNames, callbackNames.length));

            // The params, pid and callback classes all appear in both method signatures, so a
            // missing one ends the attempt.
            if (alibcParams == null
                || alibcPid == null
                || callback == null) {
              Log.i(TAG, "openTbDetail unavailable: Baichuan params/callback classes missing — falling back");
              result.success("unavailable");
              return;
            }

            // Prefer the (int, boolean) constructor; fall back to the no-argument one.
            try {
              // A failure is wrapped as Result.Failure so that ErrorChecker.exceptionOrNull can
              // detect it, which keeps the no-argument fallback out of the catch block.
              params = alibcParams.getConstructor(int.class, boolean.class).newInstance(1, Boolean.FALSE);
            } catch (Throwable e) {
              params = new Result.Failure(e);
            }
            if (ErrorChecker.exceptionOrNull(params) != null) {
              // The no-argument constructor is made accessible in case it is not public; if it
              // also fails, the outer catch records the error.
              Constructor<?> constructor = alibcParams.getDeclaredConstructor();
              constructor.setAccessible(true);
              params = constructor.newInstance();
            }
          } catch (Throwable e) {
            lastFailure = e;
            break attempt;
          }

          // Degrade mode and URL are optional; any failure here keeps the SDK defaults.
          try {
            // Two candidate names are tried for the fail-mode enum.
            Class<?> failMode = ReflectiveClassLoader.findClass(
                "com.alibaba.baichuan.android.trade.AlibcFailModeType",
                "com.alibaba.baichuan.trade.biz.AlibcFailModeType");
            Object autoTrade = null;
            if (failMode != null) {
              Object[] modeConstants = failMode.getEnumConstants();
              if (modeConstants != null) {
                // Constants are matched by their toString text, the first of the three accepted
                // spellings wins, and with no match autoTrade stays null.
                for (Object constant : modeConstants) {
                  String name = constant.toString();
                  if (Intrinsics.areEqual(name, "AlbcNativeFailModeH5") ||
                      Intrinsics.areEqual(name, "AlibcNativeFailModeH5") ||
                      Intrinsics.areEqual(name, "H5")) {
                    autoTrade = constant;
                    break;
                  }
                }
              }
            }
            // Both fields are set in one try block, so a missing degradeType field also skips
            // degradeUrl; the task goes on either way.
            if (autoTrade != null) {
              alibcParams
                  .getField("degradeType")
                  .set(params, autoTrade);
            }
            alibcParams
                .getField("degradeUrl")
                .set(params, degradeUrl);
          } catch (Throwable ignored) {
          }

          // Optional pid.
          Object alibcPidObj;
          // A null or empty pid gives a null pid object. Unlike the degrade settings, a failure to
          // build a pid aborts the attempt.
          if (pid != null) {
            try {
              String pidValue = pid.length() > 0 ? pid : null;
              if (pidValue != null) {
                try {
                  alibcPidObj = alibcPid
                      .getConstructor(String.class)
                      .newInstance(pidValue);
                } catch (Throwable e) {
                  alibcPidObj = new Result.Failure(e);
                }
                // When no String constructor works, the object is built empty and its public pid
                // field is set afterwards.
                if (ErrorChecker.exceptionOrNull(alibcPidObj) != null) {
                  Constructor<?> constructor = alibcPid.getDeclaredConstructor();
                  constructor.setAccessible(true);
                  alibcPidObj = constructor.newInstance();
                  alibcPid.getField("pid").set(alibcPidObj, pidValue);
                }
              } else {
                alibcPidObj = null;
              }
            } catch (Throwable e) {
              lastFailure = e;
              break attempt;
            }
          } else {
            alibcPidObj = null;
          }

          try {
            // One callback proxy is built before either call and shared by both, so success and
            // failure reach the same handlers whichever overload runs.
            Object callbackProxy = ReflectiveClassLoader.newProxy(
                callback,
                new TradeSuccessHandler(0),
                new TradeFailureHandler(0));

            // Try openByUrl first.
            boolean opened = false;
            try {
              // getMethod needs an exact public match for this signature; a mismatch, or any
              // exception thrown by the call itself, is swallowed and leaves opened false.
              Method openByUrl = alibcTrade.getMethod(
                  "openByUrl",
                  Activity.class,
                  String.class,
                  alibcParams,
                  alibcPid,
                  Map.class,
                  callback);
              // An empty map is passed as the extra parameters argument.
              Map<Object, Object> wvParams = new HashMap<>();

              openByUrl.invoke(
                  null,
                  activity,
                  degradeUrl,
                  params,
                  alibcPidObj,
                  wvParams,
                  callbackProxy);
              opened = true;
            } catch (Throwable ignored) {
            }

            // Fallback overload: open(Activity, page, params, pid, Map, callback).
            if (!opened && alibcWebUrl != null) {
              try {
                Object webUrl = alibcWebUrl
                    .getConstructor(String.class)
                    .newInstance(degradeUrl);

                Method open = alibcTrade.getMethod(
                    "open",
                    Activity.class,
                    alibcWebUrl,
                    alibcParams,
                    alibcPid,
                    Map.class,
                    callback);
                Map<Object, Object> wvParams = new HashMap<>();

                open.invoke(
                    null,
                    activity,
                    webUrl,
                    params,
                    alibcPidObj,
                    wvParams,
                    callbackProxy);
                opened = true;
              } catch (Throwable ignored) {
              }
            }

            // Neither overload ran without throwing, so the caller is told to fall back.
            if (!opened) {
              Log.w(TAG, "openTbDetail unavailable: no known AlibcTrade signature matched — falling back");
              result.success("unavailable");
              return;
            }

            // The log shows "none" when no pid was given; an empty pid is logged as empty even
            // though no pid object was sent.
            Log.i(TAG, "openTbDetail handed to AlibcTrade (pid=" + (pid == null ? "none" : pid) + ")");
            result.success("opened");
            return;
          } catch (Throwable e) {
            lastFailure = e;
          }
        }
        // Soft failure: the error is logged with its type and message, and the reply is still
        // "unavailable".
        Log.w(TAG, "openTbDetail soft-failed: " + lastFailure.getClass().getSimpleName() + ": "
            + lastFailure.getMessage() + " — falling back", lastFailure);
        // The reply is wrapped so that a throwing result cannot escape run.
        try {
          result.success("unavailable");
        } catch (Throwable ignored) {
        }
        break;
      }
      case 1: {
        // Once both futures are done, hands the worker's result to the completer exactly once.
        AdaptedFuture future = (AdaptedFuture) first;
        BackgroundWorker worker = (BackgroundWorker) second;
        AdaptedFuture workerFuture = worker.resultFuture;
        AtomicBoolean completed = (AtomicBoolean) third;
        ResultCompleter completer = (ResultCompleter) fourth;
        // The flag is only tested once both futures are done, and compareAndSet lets just the
        // first runner that sees this state go on; later runs do nothing.
        if (future.delegate.isDone() && workerFuture.delegate.isDone() && completed.compareAndSet(false, true)) {
          AdaptedFuture pending = null;
          // A cancelled future is skipped; otherwise get is called on the finished future, and any
          // exception it throws is caught and does not stop completion.
          if (!future.isCancelled()) {
            pending = future;
          }
          if (pending != null) {
            try {
              pending.get();
            } catch (Exception e) {
              worker.applicationContext.getClass();
            }
          }
          // The worker future is already done, so get returns without blocking, and the completer
          // receives the worker's value whatever the first future's outcome.
          completer.complete(workerFuture.delegate.get());
        }
        break;
      }
      case 2: {
        // The error goes to the wrapped result, not to result itself. fourth becomes the error
        // details.
        ResultReplier result = (ResultReplier) first;
        String errorCode = (String) second;
        String errorMessage = (String) third;
        result.delegate.error(errorCode, errorMessage, fourth);
        break;
      }
      case 3: {
        MainActivity activity = (MainActivity) third;
        String value = (String) second;
        Boolean flag = (Boolean) fourth;
        ResultReplier result = (ResultReplier) first;
        // If applyAppNightMode throws, the system bars are left unchanged and the caller gets
        // "apply_failed" with the exception's message; on success the reply is null.
        try {
          activity.applyAppNightMode(value);
          // With no flag given, the bars follow the activity's current dark mode; "ch" is the log tag.
          activity.applySystemBars("ch", flag != null ? flag.booleanValue() : activity.isDarkMode());
          result.success(null);
        } catch (Exception e) {
          result.error("apply_failed", e.getMessage(), null);
        }
        break;
      }
      case 4: {
        // Every scheduler drops the work id before scheduling runs, so the same list is scheduled
        // again with nothing of it still pending.
        List<Scheduler> schedulers = (List<Scheduler>) first;
        WorkId workId = (WorkId) second;
        WorkConfiguration configuration = (WorkConfiguration) third;
        WorkDatabase database = (WorkDatabase) fourth;

        // Every scheduler cancels the work id before the same list is scheduled again.
        for (Scheduler scheduler : schedulers) {
          scheduler.cancel(workId.workSpecId);
        }
        WorkScheduler.schedule(configuration, database, schedulers);
        break;
      }
      case 5: {
        FlutterWebViewClient client = (FlutterWebViewClient) first;
        WebView view = (WebView) second;
        Message dontResend = (Message) third;

        Message resend = (Message) fourth;
        PigeonApiHolder pigeonApi = client.api;
        // The callback gets code 28 both from the channel reply and from the missing-instance
        // failure below, so it handles both the same way.
        ReplyCounter callback = new ReplyCounter(10);
        // These getClass calls serve as null checks: a null argument throws NullPointerException
        // before anything is sent.
        pigeonApi.getClass();
        view.getClass();
        dontResend.getClass();
        resend.getClass();
        PigeonRegistrar pigeonRegistrar = pigeonApi.registrar;
        pigeonRegistrar.getClass();
        // Only an instance still registered is reported. Otherwise nothing is sent and the
        // callback gets a missing-instance error.
        boolean contains = ((NativeInstanceRegistry) pigeonRegistrar.instanceManager)
            .containsInstance(client);

        if (contains) {
          // The channel name must match the handler on the Dart side, which receives the four
          // arguments as a list in the order client, view, dontResend, resend.
          PigeonChannel channel = new PigeonChannel(
              (MessengerBridge) pigeonRegistrar.messenger,
              "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
              pigeonRegistrar.codec(),
              null);

          channel.send(
              CollectionsKt.listOf(client, view, dontResend, resend),
              new ReplyCallback(28, callback));
          break;
        } else {
          callback.onReply(28, new Result.Failure(new PigeonFlutterError("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "")));
          break;
        }
      }
      // Same flow as case 5 for SSL errors, with reply code 29 and arguments client, view,
      // handler, error.
      case 6: {
        FlutterWebViewClient client = (FlutterWebViewClient) first;
        WebView view = (WebView) second;
        SslErrorHandler handler = (SslErrorHandler) third;
        SslError error = (SslError) fourth;
        PigeonApiHolder pigeonApi = client.api;
        ReplyCounter callback = new ReplyCounter(10);

        pigeonApi.getClass();
        view.getClass();
        handler.getClass();
        error.getClass();
        PigeonRegistrar pigeonRegistrar = pigeonApi.registrar;
        pigeonRegistrar.getClass();
        boolean contains = ((NativeInstanceRegistry) pigeonRegistrar.instanceManager)
            .containsInstance(client);

        if (contains) {
          PigeonChannel channel = new PigeonChannel(
              (MessengerBridge) pigeonRegistrar.messenger,
              "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
              pigeonRegistrar.codec(),
              null);

          channel.send(
              CollectionsKt.listOf(client, view, handler, error),
              new ReplyCallback(29, callback));
          break;
        } else {
          callback.onReply(29, new Result.Failure(new PigeonFlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "")));
          break;
        }
      }
      // Same flow as case 5 for request errors, with reply code 25 and arguments client, view,
      // request, error.
      case 7: {
        FlutterWebViewClient client = (FlutterWebViewClient) first;
        WebView view = (WebView) second;
        WebResourceRequest request = (WebResourceRequest) third;
        WebResourceError error = (WebResourceError) fourth;
        PigeonApiHolder pigeonApi = client.api;
        ReplyCounter callback = new ReplyCounter(10);

        pigeonApi.getClass();
        view.getClass();
        request.getClass();
        error.getClass();
        PigeonRegistrar pigeonRegistrar = pigeonApi.registrar;
        pigeonRegistrar.getClass();
        boolean contains = ((NativeInstanceRegistry) pigeonRegistrar.instanceManager)
            .containsInstance(client);

        if (contains) {
          PigeonChannel channel = new PigeonChannel(
              (MessengerBridge) pigeonRegistrar.messenger,
              "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
              pigeonRegistrar.codec(),
              null);

          channel.send(
              CollectionsKt.listOf(client, view, request, error),
              new ReplyCallback(25, callback));
          break;
        } else {
          callback.onReply(25, new Result.Failure(new PigeonFlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "")));
          break;
        }
      }
      // Same flow as case 5 for HTTP errors, with reply code 18; it also runs for any kind above 7
      // or below 0.
      default: {
        FlutterWebViewClient client = (FlutterWebViewClient) first;
        WebView view = (WebView) second;
        WebResourceRequest request = (WebResourceRequest) third;
        WebResourceResponse response = (WebResourceResponse) fourth;
        PigeonApiHolder pigeonApi = client.api;
        ReplyCounter callback = new ReplyCounter(10);

        pigeonApi.getClass();
        view.getClass();
        request.getClass();
        response.getClass();
        PigeonRegistrar pigeonRegistrar = pigeonApi.registrar;
        pigeonRegistrar.getClass();
        boolean contains = ((NativeInstanceRegistry) pigeonRegistrar.instanceManager)
            .containsInstance(client);

        if (contains) {
          PigeonChannel channel = new PigeonChannel(
              (MessengerBridge) pigeonRegistrar.messenger,
              "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
              pigeonRegistrar.codec(),
              null);

          channel.send(
              CollectionsKt.listOf(client, view, request, response),
              new ReplyCallback(18, callback));
          break;
        } else {
          callback.onReply(18, new Result.Failure(new PigeonFlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "")));
          break;
        }
      }
    }
  }
}
