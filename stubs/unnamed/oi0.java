package unnamed;

import android.os.Handler;

/** Stand-in for the media player's codec: keeps the frame-rendered listener registered with it. */
public class oi0 {
    public Handler.Callback listener;
    public Handler listenerHandler;

    public void r(Handler.Callback callback, Handler handler) {
        this.listener = callback;
        this.listenerHandler = handler;
    }
}
