/*
 * Invocation handler for a listener proxy that only logs calls, tagged with kind to tell listeners
 * apart.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/** Handler of the PDD listener proxy: logs each call and returns the return type's default. */
public final class SimpleInvocationHandler implements InvocationHandler {
    public final int kind;

    public SimpleInvocationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's methods are answered directly and not logged.
        if (method.getDeclaringClass() == Object.class) {
            return ReflectiveClassLoader.objectMethod(proxy, method, args);
        }
        Log.i("PddChannel", "listener (" + kind + "): " + method.getName() + Arrays.toString(args));
        // A default instead of null keeps listener methods with primitive return types from
        // throwing on return.
        return ReflectiveClassLoader.defaultValue(method.getReturnType());
    }
}
