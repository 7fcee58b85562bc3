/*
 * Checks coroutine plumbing classes in isolation by hand-building Kotlin continuations and
 * contexts instead of running a dispatcher. Recorder and Frame stand in as the calling
 * continuation and collect every resumeWith value. Each test therefore reads the outcome as a
 * list: a plain value on success, or a kotlin.Result.Failure holding the exception. The future
 * tests first put a CancellableContinuationImpl into its suspended state, so the resume under test
 * is the one that reaches the caller.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.SettableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuationImpl;
import org.junit.Test;

public class CoroutineFragmentsTest {
    /** A continuation that keeps what it is resumed with. */
    static class Recorder implements Continuation<Object> {
        /**
         * Successes arrive as the plain value and failures as Result.Failure, because Kotlin
         * passes Result unboxed on the JVM.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            // The empty context has no interceptor, so a resume runs straight on the calling
            // thread.
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            got.add(result);
        }
    }

    /** What FutureResumer hands a suspended cancellable continuation, as its caller receives it. */
    private static List<Object> resume(Future<?> future, int mode) {
        Recorder caller = new Recorder();
        CancellableContinuationImpl<Object> continuation = new CancellableContinuationImpl<>(caller, 1);
        // Calling getResult before any resume marks the continuation suspended. Without it, a
        // later resume would be kept for getResult instead of being passed on to caller.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), continuation.getResult());
        // run executes on this thread, so each future must already be complete or get would block
        // the test.
        new FutureResumer(future, continuation, mode).run();
        return caller.got;
    }

    @Test
    public void futureResumerHandsOverValueFailureOrCancel() {
        // Every outcome is checked under both modes, 0 and 1.
        for (int mode : new int[] {0, 1}) {
            SettableFuture<Object> done = SettableFuture.create();
            done.set("v");
            assertEquals(List.of("v"), resume(done, mode));
            IllegalStateException boom = new IllegalStateException();
            SettableFuture<Object> failed = SettableFuture.create();
            failed.setException(boom);
            // The caller receives the exact exception given to setException, unwrapped from the
            // ExecutionException.
            assertSame(boom, ((Result.Failure) resume(failed, mode).get(0)).exception);
            SettableFuture<Object> cancelled = SettableFuture.create();
            cancelled.cancel(false);
            // A cancelled future becomes a failure resume carrying CancellationException; run
            // itself does not throw.
            assertTrue(((Result.Failure) resume(cancelled, mode).get(0)).exception instanceof CancellationException);
        }
    }

    @Test
    public void futureResumerMode0WaitsThroughInterrupt() {
        SettableFuture<Object> done = SettableFuture.create();
        done.set("v");
        // The interrupt is set before resuming. Mode 0 still delivers the value and leaves the
        // flag set; Thread.interrupted both checks it and clears it for later tests.
        Thread.currentThread().interrupt();
        List<Object> got = resume(done, 0);
        assertTrue(Thread.interrupted());
        assertEquals(List.of("v"), got);
    }

    @Test
    public void futureResumerFailureWithoutCauseThrows() {
        Future<Object> noCause = new FutureTask<Object>(() -> null) {
            @Override
            public Object get() throws ExecutionException {
                // An ExecutionException with no cause: run throws KotlinNullPointerException
                // rather than resuming the caller.
                throw new ExecutionException((Throwable) null);
            }
        };
        assertThrows(KotlinNullPointerException.class, () -> resume(noCause, 1));
    }

    @Test
    public void completedContinuationMasksCopyAndEquality() {
        // Lambdas give distinct instances, so equality below turns on passing the same h and cb.
        CancelHandler h = cause -> { };
        Function3<Object, Object, Object, Unit> cb = (cause, value, context) -> Unit.INSTANCE;
        Throwable cause = new Throwable();
        CompletedContinuation full = new CompletedContinuation("r", h, cb, "i", cause);
        // Each set bit of the last argument resets one field to its default, with result as bit 0.
        // So 6 (bits 1 and 2) clears cancelHandler and onCancellation, and 16 (bit 4) clears
        // cancelCause. In both, the fourth argument lands in cancelCause and idempotentResume is
        // null.
        assertEquals(new CompletedContinuation("r", null, null, null, cause),
                new CompletedContinuation("r", h, cb, cause, 6));
        assertEquals(new CompletedContinuation("r", h, cb, null, null),
                new CompletedContinuation("r", h, cb, cause, 16));
        // copy's arguments are cancelHandler and cancelCause. Mask 18 (bits 1 and 4) keeps full's
        // values for both, so kept equals full; mask 0 takes the nulls as given.
        CompletedContinuation kept = CompletedContinuation.copy(full, null, null, 18);
        assertEquals(full, kept);
        assertEquals(full.hashCode(), kept.hashCode());
        assertEquals(new CompletedContinuation("r", null, cb, "i", null),
                CompletedContinuation.copy(full, null, null, 0));
        // Changing any one field breaks equality and, for these values, the hash code too.
        for (CompletedContinuation other : new CompletedContinuation[] {
                new CompletedContinuation("x", h, cb, "i", cause), new CompletedContinuation("r", null, cb, "i", cause),
                new CompletedContinuation("r", h, null, "i", cause), new CompletedContinuation("r", h, cb, null, cause),
                new CompletedContinuation("r", h, cb, "i", null)}) {
            assertNotEquals(full, other);
            assertNotEquals(full.hashCode(), other.hashCode());
        }
        assertEquals("CompletedContinuation(result=r, cancelHandler=" + h + ", onCancellation=" + cb
                + ", idempotentResume=i, cancelCause=" + cause + ")", full.toString());
    }

    @Test
    public void contextElementGetFoldMinusKeyPlus() {
        // The element serves as its own one-element context under the shared KEY.
        ContextElement e = new ContextElement(new ElementDelegate());
        CoroutineContext.Key<?> otherKey = new ContextKey();
        CoroutineContext.Element other = new AbstractCoroutineContextElement(otherKey) {};
        assertSame(ContextElement.KEY, e.getKey());
        assertSame(e, e.get(ContextElement.KEY));
        assertNull(e.get(otherKey));
        // fold applies the operation once, to the initial value and the element.
        assertEquals(List.of("a", e), e.fold("a", (acc, el) -> List.of(acc, el)));
        // Removing its own key leaves the empty context; removing an unrelated key returns the
        // element itself.
        assertSame(EmptyCoroutineContext.INSTANCE, e.minusKey(ContextElement.KEY));
        assertSame(e, e.minusKey(otherKey));
        assertSame(e, e.plus(EmptyCoroutineContext.INSTANCE));
        // Combining with another element gives a context where both can be looked up, and removing
        // KEY leaves only the other.
        CoroutineContext both = e.plus(other);
        assertSame(e, both.get(ContextElement.KEY));
        assertSame(other, both.get(otherKey));
        assertSame(other, both.minusKey(ContextElement.KEY));
    }

    /** A stack frame that keeps what it is resumed with. */
    static class Frame extends Recorder implements CoroutineStackFrame {
        /**
         * Frame reports no caller frame and no trace element, so only its identity is checked
         * through getCallerFrame.
         */
        @Override
        public CoroutineStackFrame getCallerFrame() {
            return null;
        }

        @Override
        public StackTraceElement getStackTraceElement() {
            return null;
        }
    }

    @Test
    public void continuationWrapperResumesCompletion() {
        Frame caller = new Frame();
        ContinuationWrapper w = new ContinuationWrapper(caller, null);
        // afterResume and afterCompletion both resume the wrapped continuation, in call order.
        w.afterResume("v");
        w.afterCompletion("x");
        assertEquals(List.of("v", "x"), caller.got);
        // The caller frame is the wrapped continuation when it is a CoroutineStackFrame, and null
        // for a plain Recorder.
        assertSame(caller, w.getCallerFrame());
        assertNull(new ContinuationWrapper(new Recorder(), null).getCallerFrame());
    }

    @Test
    public void suspendContinuationsStoreFlagAndReenter() {
        SuspendContinuation c = new SuspendContinuation(null);
        // invokeSuspend returns its argument and sets the sign bit of resultFlags, keeping the
        // lower bits: 1 becomes Integer.MIN_VALUE | 1.
        c.resultFlags = 1;
        assertEquals("r", c.invokeSuspend("r"));
        assertEquals(Integer.MIN_VALUE | 1, c.resultFlags);
        // The lambda reads the resumer's fields during the call: value already holds "v" and flags
        // has only the sign bit set.
        SuspendResumer s = new SuspendResumer((arg, resumer) -> List.of(resumer.value, resumer.flags), null);
        assertEquals(List.of("v", Integer.MIN_VALUE), s.invokeSuspend("v"));
    }

    @Test
    public void resumeDispatchPostsResultAsTask() {
        List<Runnable> tasks = new ArrayList<>();
        List<Object> got = new ArrayList<>();
        // onResume hands a task to the executor instead of calling the consumer, so the consumer
        // sees "r" only once that task runs.
        new ResumeDispatch(tasks::add, "value", null, got::add).onResume("r");
        assertTrue(got.isEmpty());
        tasks.get(0).run();
        assertEquals(List.of("r"), got);
    }
}
