package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for the Flutter embedding's activity; the engine cannot run here. Its content view is
 * the render SurfaceView, subclasses register channels on the messenger in
 * configureFlutterEngine, and the first frame is reported once the surface is created.
 */
public class FlutterActivity extends Activity implements SurfaceHolder.Callback {
    public final MessengerBridge messenger = new MessengerBridge();
    private boolean firstFrameReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
        configureFlutterEngine(messenger);
    }

    public void configureFlutterEngine(MessengerBridge messenger) {
    }

    public void onFirstFrame() {
    }

    /** The first frame is drawn after every callback has seen the new surface. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!firstFrameReported) {
            firstFrameReported = true;
            // Posted as soon as the surface exists, with no frame drawn, whereas the Flutter
            // embedding reports the first frame only after the engine has rendered one.
            new Handler(getMainLooper()).post(this::onFirstFrame);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
