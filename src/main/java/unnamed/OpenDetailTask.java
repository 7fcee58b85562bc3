/*
 * Opens a product detail url through one of two optional shopping SDKs found by reflection at run
 * time, then reports through ResultReplier. A mode of 0 takes the JD path, which builds a
 * KeplerCallBack proxy and calls a matching parseUrl on a KeplerUtil instance. Any other mode
 * takes the PDD path, which calls a static open-style method on a PopUpClient class. A missing
 * class, an unmatched signature or a thrown error ends with callback.success("unavailable") rather
 * than an exception, so the caller can fall back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpenDetailTask implements Runnable {
    /**
     * Selects the channel: 0 for JD, any other value for PDD.
     */
    public final int mode;
    public final Activity activity;
    public final ResultReplier callback;
    public final String url;

    public OpenDetailTask(Activity activity, String url, ResultReplier callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Class utilClass;
        Object instance;
        switch (mode) {
            case 0:
                // JD: hand the url to the kepler SDK's parseUrl, found by reflection
                try {
                    utilClass = ReflectiveClassLoader.findClass("com.jd.kepler.jdkepler.KeplerUtil");
                    if (utilClass == null) {
                        Log.i("JdChannel", "openDetail unavailable: KeplerUtil class missing — falling back");
                        callback.success("unavailable");
                        return;
                    }
                    // Without the callback interface the parseUrl signature can't be matched, so
                    // its absence also counts as unavailable.
                    Class callbackClass = ReflectiveClassLoader.findClass("com.jd.kepler.jdkepler.KeplerCallBack");
                    if (callbackClass != null) {
                        try {
                            // A failed getInstance is kept as a Result.Failure rather than thrown,
                            // so the constructor fallback below can run.
                            instance = utilClass.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                        } catch (Throwable e) {
                            instance = new Result.Failure(e);
                        }
                        // no singleton available: build an instance through the private constructor
                        if (ErrorChecker.exceptionOrNull(instance) != null) {
                            // Runs only when getInstance failed, for example when KeplerUtil has
                            // no such public method; a failing constructor throws into the outer
                            // catch.
                            Constructor declaredConstructor = utilClass.getDeclaredConstructor(new Class[0]);
                            declaredConstructor.setAccessible(true);
                            instance = declaredConstructor.newInstance(new Object[0]);
                        }
                        // The handler is given the activity and callback; on the JD success path
                        // this method never calls callback itself, so any reply after the hand-off
                        // depends on this handler.
                        Object callbackProxy = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[]{callbackClass}, new ReplyInvocationHandler(1, activity, callback));
                        // getDeclaredMethods returns methods in no guaranteed order and leaves out
                        // inherited ones, so the first matching parseUrl declared on KeplerUtil
                        // itself is used.
                        Method[] declaredMethods = utilClass.getDeclaredMethods();
                        int count = declaredMethods.length;
                        int index = 0;
                        while (index < count) {
                            Method method = declaredMethods[index];
                            if (Intrinsics.areEqual(method.getName(), "parseUrl")) {
                                Class[] parameterTypes = method.getParameterTypes();
                                // The first parameter may be Context or any subtype of it, the
                                // second must be exactly String, and the last must be exactly the
                                // KeplerCallBack type.
                                if (parameterTypes.length == 5 && Context.class.isAssignableFrom(parameterTypes[0]) && Intrinsics.areEqual(parameterTypes[1], String.class)) {
                                    Class<Boolean> booleanType = Boolean.TYPE;
                                    if (Intrinsics.areEqual(parameterTypes[2], booleanType) && Intrinsics.areEqual(parameterTypes[3], booleanType) && Intrinsics.areEqual(parameterTypes[4], callbackClass)) {
                                        Object[] arguments = new Object[5];
                                        arguments[0] = activity;
                                        arguments[1] = url;
                                        // Both boolean flags are passed as false.
                                        arguments[2] = Boolean.FALSE;
                                        arguments[3] = Boolean.FALSE;
                                        arguments[4] = callbackProxy;
                                        // An exception thrown inside parseUrl arrives wrapped in
                                        // InvocationTargetException and ends in the outer catch as
                                        // unavailable.
                                        method.invoke(instance, arguments);
                                        Log.i("JdChannel", "openDetail handed to JD kepler (parseUrl)");
                                        return;
                                    }
                                }
                            }
                            index++;
                        }
                        Log.w("JdChannel", "openDetail unavailable: no parseUrl signature matched — falling back");
                        callback.success("unavailable");
                        return;
                    }
                    Log.i("JdChannel", "openDetail unavailable: KeplerCallBack missing — falling back");
                    callback.success("unavailable");
                    return;
                } catch (Throwable e) {
                    // Covers reflection errors and SDK exceptions alike; the nested try keeps a
                    // throwing callback from escaping run.
                    Log.w("JdChannel", "openDetail soft-failed: " + e.getClass().getSimpleName() + ": " + e.getMessage() + " — falling back", e);
                    try {
                        callback.success("unavailable");
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            default:
                // PDD: call a static open method of the PopUpClient class
                try {
                    String[] classNames = PddSdk.clientClassNames;
                    // Tries the candidate names in PddSdk.clientClassNames; a copy is passed, so
                    // the shared static array itself is not handed out.
                    Class clientClass = ReflectiveClassLoader.findClass(Arrays.copyOf(classNames, classNames.length));
                    if (clientClass == null) {
                        Log.i("PddChannel", "openDetail unavailable: PopUpClient class missing — falling back");
                        callback.success("unavailable");
                        return;
                    }
                    Method[] clientMethods = clientClass.getDeclaredMethods();
                    int methodCount = clientMethods.length;
                    int methodIndex = 0;
                    while (true) {
                        if (methodIndex < methodCount) {
                            Method openMethod = clientMethods[methodIndex];
                            // Only these three method names are considered, in whatever order
                            // getDeclaredMethods returns them.
                            if (CollectionsKt.listOf(new String[]{"openUrl", "open", "showUrl"}).contains(openMethod.getName())) {
                                Class[] openParameterTypes = openMethod.getParameterTypes();
                                // Needs an Activity-compatible first parameter and a String second
                                // one; any further parameters stay null unless the last is an
                                // interface.
                                if (openParameterTypes.length >= 2 && Activity.class.isAssignableFrom(openParameterTypes[0]) && Intrinsics.areEqual(openParameterTypes[1], String.class)) {
                                    Object[] openArguments = new Object[openParameterTypes.length];
                                    openArguments[0] = activity;
                                    openArguments[1] = url;
                                    // a trailing listener interface gets a proxy implementation
                                    Class<?> listenerType = openParameterTypes[openParameterTypes.length - 1];
                                    // With exactly two parameters the last one is the String url,
                                    // which is not an interface, so the url stays in place.
                                    if (listenerType.isInterface()) {
                                        Class[] proxyInterfaces = {listenerType};
                                        ClassLoader classLoader = listenerType.getClassLoader();
                                        openArguments[openParameterTypes.length - 1] = Proxy.newProxyInstance(classLoader, proxyInterfaces, new SimpleInvocationHandler(1));
                                    }
                                    // Passing null as the receiver needs a static method; an
                                    // instance method makes invoke throw NullPointerException,
                                    // which ends as unavailable.
                                    openMethod.invoke(null, Arrays.copyOf(openArguments, openParameterTypes.length));
                                    Log.i("PddChannel", "openDetail handed to PDD jinbao SDK (" + openMethod.getName() + ")");
                                    // Unlike the JD path, success is reported as soon as the call
                                    // returns, without waiting for the listener.
                                    callback.success("opened");
                                    return;
                                }
                            }
                            methodIndex++;
                        } else {
                            Log.w("PddChannel", "openDetail unavailable: no PopUpClient open signature matched — falling back");
                            callback.success("unavailable");
                            return;
                        }
                    }
                } catch (Throwable e) {
                    Log.w("PddChannel", "openDetail soft-failed: " + e.getClass().getSimpleName() + ": " + e.getMessage() + " — falling back", e);
                    try {
                        callback.success("unavailable");
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
        }
    }
}
