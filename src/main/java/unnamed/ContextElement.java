/*
 * A CoroutineContext.Element that always reports the shared static KEY and wraps a non-null
 * ElementDelegate. fold applies the operation exactly once, to this element alone.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context element found under the shared static KEY. Combining, lookup and removal go through the
 * Element.DefaultImpls helpers.
 */
public final class ContextElement implements CoroutineContext.Element {
    public static final ContextKey KEY = new ContextKey();
    public final ElementDelegate delegate;

    public ContextElement(ElementDelegate delegate) {
        // getClass() throws NullPointerException on a null delegate, so no instance can exist
        // without one.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // As a single element, the fold consists of exactly one call: operation(initial, this).
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
