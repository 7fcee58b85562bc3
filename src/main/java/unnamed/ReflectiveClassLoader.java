/*
 * Locates optional SDK classes at run time by trying fallback names, and builds a callback proxy
 * for a found interface that routes success and failure reports to two handlers. objectMethod and
 * defaultValue are shared with the other invocation handlers, so no proxy returns null for a
 * primitive type.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

/**
 * Finds the Alibc (Baichuan) trade SDK by reflection: candidate class names, the lookup, the
 * callback proxy, and the threads the Alibc channel works on.
 */
public final class ReflectiveClassLoader {
    public static final Handler handler;

    /** Candidate names of the trade entry (openByUrl / open). */
    public static final String[] tradeClassNames = {
            "com.alibaba.baichuan.android.trade.AlibcTrade",
            "com.alibaba.baichuan.trade.biz.AlibcTrade",
    };
    /** Candidate names of the show params (degradeType, degradeUrl). */
    public static final String[] paramsClassNames = {
            "com.alibaba.baichuan.android.trade.model.AlibcShowParams",
            "com.alibaba.baichuan.trade.biz.core.model.AlibcShowParams",
    };
    /** Candidate names of the taoke params carrying the pid. */
    public static final String[] pidClassNames = {
            "com.alibaba.baichuan.android.trade.model.AlibcTaokeParams",
            "com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams",
    };
    /** Candidate names of the page object wrapping a url. */
    public static final String[] webUrlClassNames = {
            "com.alibaba.baichuan.android.trade.page.AlibcPage",
    };
    /** Candidate names of the trade callback interface. */
    public static final String[] callbackClassNames = {
            "com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback",
    };

    static {
        HandlerThread thread = new HandlerThread("AlibcChannel");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private ReflectiveClassLoader() {
    }

    /** The first of names that loads, else null. */
    public static Class<?> findClass(String... names) {
        // Names are tried in array order and the first that loads wins; an empty list gives null.
        for (String name : names) {
            try {
                // Class.forName also initializes the class, so one that fails its static init
                // raises a LinkageError and the next name is tried.
                return Class.forName(name);
            } catch (ClassNotFoundException | LinkageError ignored) {
            }
        }
        return null;
    }

    /**
     * A proxy of the callback interface type: a method whose name holds "success" goes to
     * onSuccess, one whose name holds "fail" to onFailure; Object's own methods are answered here.
     */
    public static Object newProxy(Class<?> type, InvocationHandler onSuccess, InvocationHandler onFailure) {
        // The interface's own class loader defines the proxy so it can see the interface; the
        // proxy implements only that one type.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args);
            }
            // Locale.ROOT keeps the lowercasing independent of the device language:
            // "onTradeSuccess" becomes "ontradesuccess" and matches.
            String name = method.getName().toLowerCase(Locale.ROOT);
            // "success" is tested first, so a name holding both words goes to onSuccess.
            if (name.contains("success")) {
                return onSuccess.invoke(proxy, method, args);
            }
            if (name.contains("fail")) {
                return onFailure.invoke(proxy, method, args);
            }
            // A method matching neither word does nothing and returns the default of its type.
            return defaultValue(method.getReturnType());
        });
    }

    /** A proxy's own answer to toString, hashCode or equals. */
    static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                // The proxy has exactly one interface, so index 0 is the callback type, giving
                // text like "pkg.Callback@1b6d3586".
                return proxy.getClass().getInterfaces()[0].getName() + "@"
                        + Integer.toHexString(System.identityHashCode(proxy));
        }
    }

    /** The default value of type: 0 or false for primitives, else null. */
    static Object defaultValue(Class<?> type) {
        // Array.newInstance(int.class, 1) makes an int[1] whose element Array.get boxes as Integer
        // 0, and boolean gives false; void is excluded because no void array can be made, so it
        // and reference types give null.
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
