package unnamed;

/** Stand-in for the media player's video size. */
public final class zm1 {
    /** The unknown size. */
    public static final zm1 d = new zm1(0, 0);

    public final int width;
    public final int height;

    public zm1(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zm1 && ((zm1) o).width == width && ((zm1) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
