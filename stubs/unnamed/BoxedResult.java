package unnamed;

import java.util.Objects;

/** Stand-in for Kotlin's boxed Result: a successful value. */
public final class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxedResult && Objects.equals(value, ((BoxedResult) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
