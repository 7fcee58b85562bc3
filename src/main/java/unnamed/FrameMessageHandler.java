package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

public final class FrameMessageHandler implements Handler.Callback {

    public final VideoRenderer renderer;
    public final Handler handler;

    public FrameMessageHandler(VideoRenderer renderer, CodecAdapter codec) {
        this.renderer = renderer;
        this.handler = MediaUtil.createHandlerForCurrentLooper(this);
        codec.setOnFrameRenderedListener(this, this.handler);
    }

    public final void onFrameRendered(long renderTimeUs) {
        VideoRenderer renderer = this.renderer;
        VideoEventDispatcher listener = renderer.eventDispatcher;
        // Callbacks from a handler that is no longer the renderer's frameRenderedHandler, or that
        // arrive while its codec is null, are dropped.
        if (this != renderer.frameRenderedHandler) {
            return;
        }
        if (renderer.codec == null) {
            return;
        }

        // Long.MAX_VALUE is not a frame time. It only sets pendingOutputEndOfStream and skips the
        // frame bookkeeping.
        if (renderTimeUs == Long.MAX_VALUE) {
            renderer.pendingOutputEndOfStream = true;
            return;
        }

        try {
            renderer.updateOutputFormatForTime(renderTimeUs);
            VideoSize size = renderer.decodedVideoSize;
            // Size is reported only when it differs from VideoSize.UNKNOWN and from the last reported
            // size.
            if (!size.equals(VideoSize.UNKNOWN) && !size.equals(renderer.reportedVideoSize)) {
                renderer.reportedVideoSize = size;
                listener.videoSizeChanged(size);
            }

            renderer.decoderCounters.renderedOutputBufferCount += 1;
            FrameReleaseControl releaseControl = renderer.frameReleaseControl;
            // The surface notice is posted and firstFrameRendered set only on the transition into state 3, not on
            // every frame.
            int started = releaseControl.firstFrameState != 3 ? 1 : 0;
            releaseControl.firstFrameState = 3;
            releaseControl.clock.getClass();
            releaseControl.lastReleaseRealtimeUs = MediaUtil.msToUs(SystemClock.elapsedRealtime());
            if (started != 0) {
                Surface surface = renderer.displaySurface;
                if (surface != null) {
                    Handler listenerHandler = listener.handler;
                    if (listenerHandler != null) {
                        long now = SystemClock.elapsedRealtime();
                        listenerHandler.post(new FirstFrameNotice(listener, surface, now));
                    }

                    renderer.firstFrameRendered = true;
                }
            }

            renderer.onProcessedOutputBuffer(renderTimeUs);
        } catch (PlaybackException exoPlaybackException) {
            renderer.pendingPlaybackException = exoPlaybackException;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 0) return false;
        int high = msg.arg1;
        int low = msg.arg2;
        // The timestamp arrives split into its high (arg1) and low (arg2) 32 bits.
        onFrameRendered((high & 4294967295L) << 32 | 4294967295L & low);
        return true;
    }
}
