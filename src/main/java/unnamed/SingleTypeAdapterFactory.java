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
        // Kind 0 needs the exact raw class, kind 1 accepts any subtype and wraps it in a new
        // TypeHierarchyAdapter, and other kinds compare whole type tokens. null means this factory
        // does not handle the type.
        switch (matchKind) {
            case 0:
                return typeToken.getRawType() != (Class) matchTarget ? null : adapter;
            case 1: {
                final Class rawType = typeToken.getRawType();
                return ((Class) matchTarget).isAssignableFrom(rawType) ? new TypeHierarchyAdapter(this, rawType) : null;
            }
            default:
                return !typeToken.equals((TypeToken) matchTarget) ? null : adapter;
        }
    }

    @Override
    public String toString() {
        switch (matchKind) {
            case 0: {
                return "Factory[type=" + ((Class) matchTarget).getName() + ",adapter=" + adapter + "]";
            }
            case 1: {
                return "Factory[typeHierarchy=" + ((Class) matchTarget).getName() + ",adapter=" + adapter + "]";
            }
            default: {
                return super.toString();
            }
        }
    }
}
