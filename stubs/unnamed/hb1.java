package unnamed;

/** Stand-in for a library base class holding one int value. */
public class hb1 {
    public final int value;

    public hb1(int value) {
        this.value = value;
    }
}
