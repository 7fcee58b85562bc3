package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    /**
     * One shared IntHolder built once at class load.
     */
    public static final IntHolder DEFAULT = new IntHolder(28);
}
