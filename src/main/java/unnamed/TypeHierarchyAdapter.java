/*
 * Gson adapter that delegates both directions to the factory's adapter and adds a type check on
 * read, so a value of the wrong runtime class is rejected instead of returned.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Type hierarchy adapter of a {@link SingleTypeAdapterFactory}: writes and reads through the
 * factory's adapter, and rejects a read value that is not a {@code rawType}.
 */
public final class TypeHierarchyAdapter extends TypeAdapter {
    public final SingleTypeAdapterFactory factory;
    public final Class rawType;

    public TypeHierarchyAdapter(SingleTypeAdapterFactory factory, Class rawType) {
        this.factory = factory;
        this.rawType = rawType;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Writing has no check; any value goes to the delegate.
        factory.adapter.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Object result = factory.adapter.read(in);
        // JSON null passes through; with rawType Integer, a read String throws "Expected a
        // java.lang.Integer but was java.lang.String; at path $.x", where the path is that of the
        // value just read.
        if (result != null && !rawType.isInstance(result)) {
            throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + in.getPreviousPath());
        }
        return result;
    }
}
