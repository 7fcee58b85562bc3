package unnamed;

import java.util.Objects;

/** Stand-in for Kotlin's boxed Result: a successful value. */
public final class e01 {
    public final Object value;

    public e01(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e01 && Objects.equals(value, ((e01) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
