package unnamed;

import com.google.common.util.concurrent.Uninterruptibles;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Moves the future's outcome into the continuation. Mode 0 blocks on get(); every other mode reads
 * the value through Uninterruptibles.getUninterruptibly.
 */
public final class FutureResumer implements Runnable {

    public final int mode;
    public final Future future;
    public final CancellableContinuation continuation;

    public FutureResumer(Future future, CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!future.isCancelled()) {
                    // Waits without giving up on interrupts, restoring the interrupt flag afterwards.
                    boolean interrupted = false;
                    Object value;
                    while (true) {
                        try {
                            value = future.get();
                            break;
                        } catch (final InterruptedException ex) {
                            // An interrupt does not end the wait; get() is retried. The flag is
                            // restored on every exit path so the caller still sees it.
                            interrupted = true;
                        } catch (final ExecutionException ex) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            final Throwable rootCause = ex.getCause();
                            // Throws NullPointerException here if the ExecutionException carries
                            // no cause.
                            rootCause.getClass();
                            // A failure is handed over wrapped in Result.Failure rather than thrown from
                            // run().
                            continuation.resumeWith(new Result.Failure(rootCause));
                            return;
                        } catch (final Throwable ex) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw ex;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    continuation.resumeWith(value);
                    return;
                }
                // A cancelled future resumes nothing; the continuation is cancelled instead.
                continuation.cancel(null);
                return;
            default:
                if (future.isCancelled()) {
                    continuation.cancel(null);
                } else {
                    try {
                        continuation.resumeWith(Uninterruptibles.getUninterruptibly(future));
                    } catch (final ExecutionException ex) {
                        final Throwable rootCause = ex.getCause();
                        // Without a cause there is nothing to resume with, so a
                        // KotlinNullPointerException is thrown out of run().
                        if (rootCause == null) {
                            KotlinNullPointerException error = new KotlinNullPointerException();
                            StackTraces.dropFrames(error, StackTraces.class.getName());
                            throw error;
                        }
                        continuation.resumeWith(new Result.Failure(rootCause));
                    }
                }
                return;
        }
    }
}
