package unnamed;

import android.view.Surface;

/**
 * Stand-in for the media player's video renderer: only the state its frame-rendered callback reads
 * and writes.
 */
public class gj0 {
    /** Stand-in for the renderer's decoder counters: e counts rendered output buffers. */
    public static final class Counters {
        public int e;
    }

    public final g7 X0;
    public FrameMessageHandler H1;
    /** The codec; null until one is set. */
    public Object b0;
    /** Set when the end-of-stream frame time arrives. */
    public boolean I0;
    /** Decoded video size, and the size last reported. */
    public zm1 C1 = zm1.d;
    public zm1 D1;
    public final Counters K0 = new Counters();
    public final dm1 a1;
    public Surface m1;
    /** Set once the first frame has been rendered to the surface. */
    public boolean p1;
    public aw J0;
    /** Frame times last passed to C0 and h0. */
    public long renderedUs;
    public long processedUs;

    public gj0(g7 listener, dm1 frameControl) {
        this.X0 = listener;
        this.a1 = frameControl;
    }

    /** Records the time of the frame just rendered. */
    public void C0(long us) {
        renderedUs = us;
    }

    /** Records the time of the output buffer just processed. */
    public void h0(long us) throws aw {
        processedUs = us;
    }
}
