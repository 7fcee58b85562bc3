package unnamed;

import android.os.Handler;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media player's video event listener: keeps the events it is told about. */
public class g7 {
    /** Handler the events are posted to; null when there is no listener. */
    public final Handler a;
    public final List<zm1> sizes = new ArrayList<>();
    public final List<Surface> firstFrames = new ArrayList<>();

    public g7(Handler handler) {
        this.a = handler;
    }

    /** A new video size. */
    public void b(zm1 size) {
        sizes.add(size);
    }

    /** The first frame was rendered to surface at renderTimeMs. */
    public void c(Surface surface, long renderTimeMs) {
        firstFrames.add(surface);
    }
}
