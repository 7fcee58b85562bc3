package unnamed;

/**
 * Stand-in for the library's small value class holding an int.
 */
public class zq0 {
    public final int a;

    public zq0(int a) {
        this.a = a;
    }
}
