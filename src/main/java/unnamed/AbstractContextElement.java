package unnamed;

public abstract class AbstractContextElement implements gj {
    /**
     * One shared zq0 built once at class load.
     */
    public static final zq0 DEFAULT = new zq0(28);
}
