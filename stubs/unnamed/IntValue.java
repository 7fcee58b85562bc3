package unnamed;

/** Stand-in for a library base class holding one int value. */
public class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
