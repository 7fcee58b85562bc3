package unnamed;

final public class KeyedValue {
    public static final String FIELD_NAME;
    public static final String FIELD_INDEX;
    public final String name;
    public final int index;

    static {
        // Makes sure PlatformInfo is initialized before the keys are built.
        String platform = PlatformInfo.description;
        // Base 36 of 0 and 1 gives the keys "0" and "1".
        FIELD_NAME = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }

    public KeyedValue(String name, int index) {
        this.name = name;
        this.index = index;
    }

}
