/*
 * Success branch of the trade callback proxy: newProxy sends it only non-Object methods whose
 * lowercased name holds "success", and it logs them at info level.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/** The Alibc trade callback's success outcome: logs what the SDK reported. */
public final class TradeSuccessHandler implements InvocationHandler {
    public final int kind;

    public TradeSuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Log.i("AlibcChannel", "trade succeeded (" + kind + "): " + method.getName() + Arrays.toString(args));
        // The SDK receives the return type's default, which is never null for a primitive.
        return ReflectiveClassLoader.defaultValue(method.getReturnType());
    }
}
