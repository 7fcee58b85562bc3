/*
 * Holds one resumed result together with an optional CancelHandler, an optional Function3, an
 * idempotentResume token and an optional Throwable cause, all in final fields. The mask
 * constructor builds such a record with idempotentResume null, and copy derives a new record from
 * an existing one, swapping in only the handler and the cause. Equality, hashing and toString all
 * cover the same five fields, so two records with matching field values are interchangeable as
 * keys.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function3 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * Bits in mask null out arguments: 2 drops cancelHandler, 4 drops onCancellation, 16 drops
     * cancelCause. For example, mask = 6 keeps only result and cancelCause. idempotentResume is
     * always null here.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 onCancellation, Throwable cancelCause, int mask) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * The mask works the opposite way to the constructor's: a set bit keeps the value from state
     * and a clear bit takes the argument. Bit 2 governs cancelHandler and bit 16 governs
     * cancelCause. For example, mask = 18 returns a field-for-field copy, and mask = 0 takes both
     * arguments. result, onCancellation and idempotentResume always come from state.
     */
    public static CompletedContinuation copy(CompletedContinuation state, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
        Object result = state.result;
        CancelHandler newCancelHandler = (mask & 2) != 0 ? state.cancelHandler : cancelHandler;
        Function3 onCancellation = state.onCancellation;
        Object idempotentResume = state.idempotentResume;
        Throwable newCancelCause = (mask & 16) != 0 ? state.cancelCause : cancelCause;
        return new CompletedContinuation(result, newCancelHandler, onCancellation, idempotentResume, newCancelCause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }

        final CompletedContinuation that = (CompletedContinuation) other;
        // Intrinsics.areEqual is null-safe: two nulls are equal, and otherwise it defers to
        // equals. The fields are checked in declaration order, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.cancelCause, that.cancelCause)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Each field adds its hash, with null counting as 0, and the running total is multiplied
        // by 31 before the next field is added. A record whose fields are all null therefore
        // hashes to 0. Because the same five fields are used as in equals, equal records get equal
        // hashes.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hash1 = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function3 onCancellation = this.onCancellation;
        int hash2 = (hash1 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hash3 = (hash2 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hash3 + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }

    /**
     * This constructor stores every argument exactly as given, with no null checks. The mask
     * constructor delegates here.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }
}
