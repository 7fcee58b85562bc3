package unnamed;

import android.view.Surface;

/**
 * Stand-in for the media player's video renderer: only the state its frame-rendered callback reads
 * and writes.
 */
public class VideoRenderer {
    /** Stand-in for the renderer's decoder counters. */
    public static final class Counters {
        public int renderedOutputBufferCount;
    }

    public final VideoEventDispatcher eventDispatcher;
    public FrameMessageHandler frameRenderedHandler;
    /** The codec; null until one is set. */
    public Object codec;
    /** Set when the end-of-stream frame time arrives. */
    public boolean pendingOutputEndOfStream;
    /** Decoded video size, and the size last reported. */
    public VideoSize decodedVideoSize = VideoSize.UNKNOWN;
    public VideoSize reportedVideoSize;
    public final Counters decoderCounters = new Counters();
    public final FrameReleaseControl frameReleaseControl;
    public Surface displaySurface;
    /** Set once the first frame has been rendered to the surface. */
    public boolean firstFrameRendered;
    public PlaybackException pendingPlaybackException;
    /** Frame times last passed to updateOutputFormatForTime and onProcessedOutputBuffer. */
    public long renderedUs;
    public long processedUs;

    public VideoRenderer(VideoEventDispatcher listener, FrameReleaseControl frameControl) {
        this.eventDispatcher = listener;
        this.frameReleaseControl = frameControl;
    }

    /** Records the time of the frame just rendered. */
    public void updateOutputFormatForTime(long us) {
        // Only records the time; the player's renderer also switches to any output format queued
        // for it.
        renderedUs = us;
    }

    /** Records the time of the output buffer just processed. */
    public void onProcessedOutputBuffer(long us) throws PlaybackException {
        // Only records the time and never throws here.
        processedUs = us;
    }
}
