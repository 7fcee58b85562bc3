package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class FrameMessageHandler implements Handler.Callback {

    public final gj0 renderer;
    public final Handler handler;

    public FrameMessageHandler(gj0 renderer, oi0 codec) {
        this.renderer = renderer;
        this.handler = tl1.q(this);
        codec.r(this, this.handler);
    }

    public final void onFrameRendered(long renderTimeUs) {
        gj0 r = this.renderer;
        g7 listener = r.X0;
        // Callbacks from a handler that is no longer the renderer's H1, or that arrive while b0 is
        // null, are dropped.
        if (this != r.H1) {
            return;
        }
        if (r.b0 == null) {
            return;
        }

        // Long.MAX_VALUE is not a frame time. It only sets I0 and skips the frame bookkeeping.
        if (renderTimeUs == Long.MAX_VALUE) {
            r.I0 = true;
            return;
        }

        try {
            r.C0(renderTimeUs);
            zm1 size = r.C1;
            // Size is reported only when it differs from zm1.d and from the last reported D1.
            if (!size.equals(zm1.d) && !size.equals(r.D1)) {
                r.D1 = size;
                listener.b(size);
            }

            r.K0.e += 1;
            dm1 s = r.a1;
            // The surface notice is posted and p1 set only on the transition into state 3, not on
            // every frame.
            int started = s.e != 3 ? 1 : 0;
            s.e = 3;
            s.l.getClass();
            s.g = tl1.O(SystemClock.elapsedRealtime());
            if (started != 0) {
                Surface surface = r.m1;
                if (surface != null) {
                    Handler listenerHandler = listener.a;
                    if (listenerHandler != null) {
                        long now = SystemClock.elapsedRealtime();
                        listenerHandler.post(new tm1(listener, surface, now));
                    }

                    r.p1 = true;
                }
            }

            r.h0(renderTimeUs);
        } catch (aw exoPlaybackException) {
            r.J0 = exoPlaybackException;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 0) return false;
        int high = msg.arg1;
        int low = msg.arg2;
        String ignored = tl1.a;
        // The timestamp arrives split into its high (arg1) and low (arg2) 32 bits.
        onFrameRendered((high & 4294967295L) << 32 | 4294967295L & low);
        return true;
    }
}
