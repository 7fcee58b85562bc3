/*
 * Posted cap for one waiting result: it answers that result only if nothing else has yet.
 */
package unnamed;

import com.zalridor.app.MainActivity;

/**
 * waitSplashRemoved's 1500 ms cap: a result still pending is taken out and answered with whether
 * the gate was released.
 */
public final class SplashWaitCapTask implements Runnable {
    public final MainActivity activity;
    public final ResultReplier result;

    public SplashWaitCapTask(MainActivity activity, ResultReplier result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // remove succeeds only while the result is still in pendingGates, so a result already
        // taken out when the gate opened is not answered again.
        if (activity.pendingGates.remove(result)) {
            BootLog.log("waitSplashRemoved cap 1500ms gateReleased=" + activity.gateReleased);
            result.success(activity.gateReleased);
        }
    }
}
