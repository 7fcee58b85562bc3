package unnamed;

/** Stand-in for Kotlin's TypeIntrinsics: the check before a cast to a function type. */
public final class qj1 {
    private qj1() {
    }

    /** Returns fn when it is null or a function of the given arity, else throws ClassCastException. */
    public static Object d(int arity, Object fn) {
        if (fn != null && !(arity == 1 && fn instanceof j40)) {
            throw new ClassCastException(fn.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
        return fn;
    }
}
