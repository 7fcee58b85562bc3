package unnamed;

/**
 * Context element found under the shared static KEY. Combining, lookup and removal go through the
 * ay0 helpers.
 */
public final class ContextElement implements gj {
    public static final xb KEY = new xb();
    public final cv0 delegate;

    public ContextElement(cv0 delegate) {
        // Rejects a null delegate at construction.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final hj getKey() {
        return KEY;
    }

    @Override
    public final ij m(ij context) {
        return ay0.L(this, context);
    }

    @Override
    public final gj o(hj key) {
        return ay0.u(this, key);
    }

    @Override
    public final Object q(Object initial, x40 operation) {
        return operation.f(initial, this);
    }

    @Override
    public final ij s(hj key) {
        return ay0.G(this, key);
    }
}
