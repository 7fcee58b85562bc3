package unnamed;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.SettableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class CoroutineFragmentsTest {
    /** Records what FutureResumer hands over; a cancel shows as "cancel". */
    private static List<Object> resume(Future<?> future, int mode) {
        List<Object> got = new ArrayList<>();
        new FutureResumer(future, new sc() {
            @Override
            public void resumeWith(Object result) {
                got.add(result);
            }

            @Override
            public void o(Throwable cause) {
                got.add("cancel" + cause);
            }
        }, mode).run();
        return got;
    }

    @Test
    public void futureResumerHandsOverValueFailureOrCancel() {
        for (int mode : new int[] {0, 1}) {
            SettableFuture<Object> done = SettableFuture.create();
            done.set("v");
            assertEquals(List.of("v"), resume(done, mode));
            IllegalStateException boom = new IllegalStateException();
            SettableFuture<Object> failed = SettableFuture.create();
            failed.setException(boom);
            assertSame(boom, ((ResultFailure) resume(failed, mode).get(0)).exception);
            SettableFuture<Object> cancelled = SettableFuture.create();
            cancelled.cancel(false);
            assertEquals(List.of("cancelnull"), resume(cancelled, mode));
        }
    }

    @Test
    public void futureResumerMode0WaitsThroughInterrupt() {
        SettableFuture<Object> done = SettableFuture.create();
        done.set("v");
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
                throw new ExecutionException((Throwable) null);
            }
        };
        assertThrows(zd0.class, () -> resume(noCause, 1));
    }

    @Test
    public void completedContinuationMasksCopyAndEquality() {
        mc h = new mc();
        z40 cb = new z40();
        Throwable cause = new Throwable();
        CompletedContinuation full = new CompletedContinuation("r", h, cb, "i", cause);
        assertEquals(new CompletedContinuation("r", null, null, null, cause),
                new CompletedContinuation("r", h, cb, cause, 6));
        assertEquals(new CompletedContinuation("r", h, cb, null, null),
                new CompletedContinuation("r", h, cb, cause, 16));
        CompletedContinuation kept = CompletedContinuation.copy(full, null, null, 18);
        assertEquals(full, kept);
        assertEquals(full.hashCode(), kept.hashCode());
        assertEquals(new CompletedContinuation("r", null, cb, "i", null),
                CompletedContinuation.copy(full, null, null, 0));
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
        ContextElement e = new ContextElement(new cv0());
        hj otherKey = new xb();
        gj other = () -> otherKey;
        assertSame(ContextElement.KEY, e.getKey());
        assertSame(e, e.o(ContextElement.KEY));
        assertNull(e.o(otherKey));
        assertEquals(List.of("a", e), e.q("a", (acc, el) -> List.of(acc, el)));
        assertSame(ay0.EMPTY, e.s(ContextElement.KEY));
        assertSame(e, e.s(otherKey));
        assertSame(e, e.m(ay0.EMPTY));
        ij both = e.m(other);
        assertSame(e, both.o(ContextElement.KEY));
        assertSame(other, both.o(otherKey));
        assertSame(other, both.s(ContextElement.KEY));
    }

    @Test
    public void continuationWrapperResumesCompletion() {
        List<Object> got = new ArrayList<>();
        ContinuationWrapper w = new ContinuationWrapper(got::add, null);
        w.resumeWithValue("v");
        w.resumeWithException("x");
        assertEquals(List.of("v", "x"), got);
        assertNull(w.getCallerFrame());
        class Frame implements Resumable, CallerFrame {
            @Override
            public void resumeWith(Object result) {
            }

            @Override
            public CallerFrame getCallerFrame() {
                return null;
            }
        }
        Frame caller = new Frame();
        assertSame(caller, new ContinuationWrapper(caller, null).getCallerFrame());
    }

    @Test
    public void suspendContinuationsStoreFlagAndReenter() {
        SuspendContinuation c = new SuspendContinuation(null);
        c.resultFlags = 1;
        assertEquals("r", c.l("r"));
        assertEquals(Integer.MIN_VALUE | 1, c.resultFlags);
        SuspendResumer s = new SuspendResumer((arg, resumer) -> List.of(resumer.value, resumer.flags), null);
        assertEquals(List.of("v", Integer.MIN_VALUE), s.resumeWith("v"));
    }

    @Test
    public void resumeDispatchPostsResultAsTask() {
        List<Runnable> tasks = new ArrayList<>();
        List<Object> got = new ArrayList<>();
        new ResumeDispatch(tasks::add, "value", null, got::add).a("r");
        assertTrue(got.isEmpty());
        tasks.get(0).run();
        assertEquals(List.of("r"), got);
    }
}
