/*
 * Adapts an android.webkit ValueCallback to a one-argument Kotlin function. Kind 0 treats the
 * received value as a Boolean and any other kind treats it as a String. In both cases the value is
 * wrapped in BoxedResult before callback is invoked.
 */
package unnamed;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ValueResultCallback implements ValueCallback {

    public final int kind;
    public final Function1 callback;

    public ValueResultCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 0: {
                final Boolean b = (Boolean) value;
                // The arity check throws when callback is not a one-argument function. The cast
                // above throws ClassCastException when the value has the other type.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(callback, 1);
                callback.invoke(new BoxedResult(b));
                return;
            }
            default: {
                final String s = (String) value;
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(callback, 1);
                callback.invoke(new BoxedResult(s));
                return;
            }
        }
    }
}
