package unnamed;

/**
 * Stand-in for the coroutine library's context helpers: an element's default plus, get and
 * minusKey, with the empty context and a plain combined context.
 */
public final class ay0 {
    /** The context with no elements. */
    public static final ij EMPTY = new ij() {
        @Override
        public ij m(ij context) {
            return context;
        }

        @Override
        public gj o(hj key) {
            return null;
        }

        @Override
        public Object q(Object initial, x40 operation) {
            return initial;
        }

        @Override
        public ij s(hj key) {
            return this;
        }
    };

    private ay0() {
    }

    /** Plus: element with the elements of context added, context's winning on equal keys. */
    public static ij L(gj element, ij context) {
        return plus(element, context);
    }

    /** Get: the element if its key equals key, else null. */
    public static gj u(gj element, hj key) {
        return element.getKey().equals(key) ? element : null;
    }

    /** MinusKey: the empty context if the element's key equals key, else the element. */
    public static ij G(gj element, hj key) {
        return element.getKey().equals(key) ? EMPTY : element;
    }

    private static ij plus(ij self, ij context) {
        if (context == EMPTY) {
            return self;
        }
        return (ij) context.q(self, (acc, added) -> {
            gj element = (gj) added;
            ij rest = ((ij) acc).s(element.getKey());
            return rest == EMPTY ? element : new Combined(rest, element);
        });
    }

    /** A context of left plus one more element. */
    private static final class Combined implements ij {
        private final ij left;
        private final gj element;

        Combined(ij left, gj element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ij m(ij context) {
            return plus(this, context);
        }

        @Override
        public gj o(hj key) {
            gj found = element.o(key);
            return found != null ? found : left.o(key);
        }

        @Override
        public Object q(Object initial, x40 operation) {
            return operation.f(left.q(initial, operation), element);
        }

        @Override
        public ij s(hj key) {
            if (element.o(key) != null) {
                return left;
            }
            ij rest = left.s(key);
            return rest == left ? this : rest == EMPTY ? element : new Combined(rest, element);
        }
    }
}
