package unnamed;

import android.webkit.ValueCallback;

public final class ValueResultCallback implements ValueCallback {

    public final int kind;
    public final j40 callback;

    public ValueResultCallback(j40 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 0: {
                final Boolean b = (Boolean) value;
                j40 callback = this.callback;
                qj1.d(1, callback);
                callback.a(new e01(b));
                return;
            }
            default: {
                final String s = (String) value;
                j40 callback2 = this.callback;
                qj1.d(1, callback2);
                callback2.a(new e01(s));
                return;
            }
        }
    }
}
