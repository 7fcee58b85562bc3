package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final int matchKind;
    public final Object matchTarget;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Object matchTarget, TypeAdapter adapter, int matchKind) {
        this.matchKind = matchKind;
        this.matchTarget = matchTarget;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        final int matchKind = this.matchKind;
        final TypeAdapter adapter = this.adapter;
        bf none = null;
        final Object matchTarget = this.matchTarget;
        // Kind 0 needs the exact raw class, kind 1 accepts any subtype and wraps it in a new bf,
        // and other kinds compare whole type tokens. null means this factory does not handle the
        // type.
        switch (matchKind) {
            case 0:
                return typeToken.getRawType() != (Class) matchTarget ? null : adapter;
            case 1: {
                final Class a = typeToken.getRawType();
                return ((Class) matchTarget).isAssignableFrom(a) ? new bf(this, a) : none;
            }
            default:
                return !typeToken.equals((TypeToken) matchTarget) ? null : adapter;
        }
    }

    @Override
    public String toString() {
        final int n = this.matchKind;
        final TypeAdapter ki1 = this.adapter;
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
