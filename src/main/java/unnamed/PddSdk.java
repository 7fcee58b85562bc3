/*
 * Holds what this SDK channel needs: fallback names for a reflective lookup of its client class,
 * and one background handler thread, started when the class initializes, on which the channel's
 * work runs in order.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The PDD (jinbao) SDK as the PDD channel looks for it: candidate names of its PopUpClient class
 * and the background thread the channel works on.
 */
public final class PddSdk {
    /** Candidate names of the PopUpClient class, tried in order. */
    public static final String[] clientClassNames = {
            "com.xunmeng.pinduoduo.jinbao.PopUpClient",
            "com.pdd.jinbao.sdk.PopUpClient",
    };

    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("PddChannel");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private PddSdk() {
    }
}
