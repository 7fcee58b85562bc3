package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Stand-in for androidx.concurrent's adapted future (CallbackToFutureAdapter's SafeFuture): a
 * future around a settable delegate, completed once by set or cancel.
 */
public final class AdaptedFuture {
    public final Delegate delegate = new Delegate();

    public boolean set(Object value) {
        return delegate.complete(value, false);
    }

    public boolean cancel() {
        return delegate.complete(null, true);
    }

    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    public Object get() throws Exception {
        return delegate.get();
    }

    /** The settable future. Its get() does not block: callers check isDone() first. */
    public static final class Delegate {
        private boolean done;
        private boolean cancelled;
        private Object value;

        synchronized boolean complete(Object value, boolean cancel) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            this.value = value;
            return true;
        }

        synchronized boolean isCancelled() {
            return cancelled;
        }

        public synchronized boolean isDone() {
            return done;
        }

        public synchronized Object get() {
            if (cancelled) {
                throw new CancellationException();
            }
            // A real future's get() waits until it completes; here an unfinished future throws
            // IllegalStateException instead.
            if (!done) {
                throw new IllegalStateException("Future is not done");
            }
            return value;
        }
    }
}
