package unnamed;

/**
 * Stand-in for the coroutine library's context element: a context holding just itself, with the
 * library's default plus, get, fold and minusKey.
 */
public interface gj extends ij {
    hj getKey();

    @Override
    default ij m(ij context) {
        return ay0.L(this, context);
    }

    @Override
    default gj o(hj key) {
        return ay0.u(this, key);
    }

    @Override
    default Object q(Object initial, x40 operation) {
        return operation.f(initial, this);
    }

    @Override
    default ij s(hj key) {
        return ay0.G(this, key);
    }
}
