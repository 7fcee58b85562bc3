package unnamed;

/**
 * Stand-in for the library's small value class holding an int.
 */
public class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
