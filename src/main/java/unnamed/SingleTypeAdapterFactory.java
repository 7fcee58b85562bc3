package unnamed;

public final class SingleTypeAdapterFactory implements li1 {
    public final int matchKind;
    public final Object matchTarget;
    public final ki1 adapter;

    public SingleTypeAdapterFactory(Object matchTarget, ki1 adapter, int matchKind) {
        this.matchKind = matchKind;
        this.matchTarget = matchTarget;
        this.adapter = adapter;
    }

    @Override
    public final ki1 create(w50 gson, rj1 typeToken) {
        final int matchKind = this.matchKind;
        final ki1 adapter = this.adapter;
        bf none = null;
        final Object matchTarget = this.matchTarget;
        // Kind 0 needs the exact raw class, kind 1 accepts any subtype and wraps it in a new bf,
        // and other kinds compare whole type tokens. null means this factory does not handle the
        // type.
        switch (matchKind) {
            case 0:
                return typeToken.a != (Class) matchTarget ? null : adapter;
            case 1: {
                final Class a = typeToken.a;
                return ((Class) matchTarget).isAssignableFrom(a) ? new bf(this, a) : none;
            }
            default:
                return !typeToken.equals((rj1) matchTarget) ? null : adapter;
        }
    }

    @Override
    public String toString() {
        final int n = this.matchKind;
        final ki1 ki1 = this.adapter;
        final Object k = this.matchTarget;
        switch (n) {
            case 0: {
                return "Factory[type=" + ((Class) k).getName() + ",adapter=" + ki1 + "]";
            }
            case 1: {
                return "Factory[typeHierarchy=" + ((Class) k).getName() + ",adapter=" + ki1 + "]";
            }
            default: {
                return super.toString();
            }
        }
    }
}
