/*
 * Exposes UNSET, a shared instance holding -1. The constructor still accepts any other value.
 */
package unnamed;

public final class UnsetIndex extends IntValue {

    public static final UnsetIndex UNSET;

    static {
        UNSET = new UnsetIndex(-1);
    }

    public UnsetIndex(int i) {
        super(i);
    }
}
