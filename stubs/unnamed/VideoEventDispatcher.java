package unnamed;

import android.os.Handler;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media player's video event listener: keeps the events it is told about. */
public class VideoEventDispatcher {
    /** Handler the events are posted to; null when there is no listener. */
    public final Handler handler;
    public final List<VideoSize> sizes = new ArrayList<>();
    public final List<Surface> firstFrames = new ArrayList<>();

    public VideoEventDispatcher(Handler handler) {
        this.handler = handler;
    }

    /** A new video size. */
    public void videoSizeChanged(VideoSize size) {
        // Stored at once, even with a null handler, which the player's dispatcher would skip.
        sizes.add(size);
    }

    /** The first frame was rendered to surface at renderTimeMs. */
    public void renderedFirstFrame(Surface surface, long renderTimeMs) {
        firstFrames.add(surface);
    }
}
