package unnamed;

import android.os.Handler;

/** Stand-in for the media player's codec: keeps the frame-rendered listener registered with it. */
public class CodecAdapter {
    public Handler.Callback listener;
    public Handler listenerHandler;

    /**
     * Only stores the listener and never calls it, while a real codec calls it as each frame is
     * rendered.
     */
    public void setOnFrameRenderedListener(Handler.Callback callback, Handler handler) {
        this.listener = callback;
        this.listenerHandler = handler;
    }
}
