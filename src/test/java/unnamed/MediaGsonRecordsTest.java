/*
 * Tests media rendering helpers, a Gson factory and several small value types without starting
 * playback. The frame tests wire a VideoRenderer to a CodecAdapter through a FrameMessageHandler,
 * then report rendered frames either as Messages or as direct callbacks. The dispatcher posts its
 * events through a Handler on the main looper, so assertions on listener follow idleMainLooper.
 * The other tests build Gson instances around SingleTypeAdapterFactory and seek in a SeekTable.
 * They also check event ordering, equality and hash codes, LRU eviction and span sums.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Notification;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.*;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediaGsonRecordsTest {
    /**
     * Equals Long.MIN_VALUE + 1; WindowSpan passes it through unchanged.
     */
    static final long UNSET = -9223372036854775807L;
    final VideoEventDispatcher listener = new VideoEventDispatcher(new Handler(Looper.getMainLooper()));
    final VideoRenderer r = new VideoRenderer(listener, new FrameReleaseControl("clock"));
    final CodecAdapter codec = new CodecAdapter();

    FrameMessageHandler frames() {
        // codec must be set first: building the handler registers it as codec.listener, which the
        // first frame test asserts.
        r.codec = codec;
        return r.frameRenderedHandler = new FrameMessageHandler(r, codec);
    }

    @Test
    public void frameMessagesUpdateRendererOnce() {
        FrameMessageHandler h = frames();
        assertSame(h, codec.listener);
        r.decodedVideoSize = new VideoSize(640, 360);
        r.displaySurface = new Surface(new SurfaceTexture(0));
        // The 64-bit time travels in the Message as arg1, the high 32 bits, and arg2, the low 32
        // bits. 0x1_8000_0001 splits into 1 and 0x80000001, which is negative as an int, so the
        // low word must be read unsigned to rebuild t.
        long t = 0x1_8000_0001L;
        assertTrue(h.handleMessage(Message.obtain(null, 0, (int) (t >>> 32), (int) t)));
        assertEquals(t, r.renderedUs);
        // A second frame follows. After idling, size and first-frame events were each reported
        // once across the two frames, while the rendered count reached 2.
        h.onFrameRendered(7);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(new VideoSize(640, 360)), listener.sizes);
        assertEquals(List.of(r.displaySurface), listener.firstFrames);
        assertTrue(r.firstFrameRendered);
        assertEquals(2, r.decoderCounters.renderedOutputBufferCount);
    }

    @Test
    public void endOfStreamStaleHandlerAndFailure() {
        FrameMessageHandler h = frames();
        // Long.MAX_VALUE marks end of stream: it sets pendingOutputEndOfStream instead of counting
        // a frame.
        h.onFrameRendered(Long.MAX_VALUE);
        assertTrue(r.pendingOutputEndOfStream);
        // This handler is not the renderer's current frameRenderedHandler, so its callback is
        // ignored and the count stays 0.
        new FrameMessageHandler(r, codec).onFrameRendered(5);
        assertEquals(0, r.decoderCounters.renderedOutputBufferCount);
        PlaybackException failure = new PlaybackException("x");
        // An exception from onProcessedOutputBuffer does not leave onFrameRendered; it is kept in
        // pendingPlaybackException.
        VideoRenderer failing = new VideoRenderer(listener, new FrameReleaseControl("clock")) {
            @Override public void onProcessedOutputBuffer(long us) throws PlaybackException { throw failure; }
        };
        failing.codec = codec;
        failing.frameRenderedHandler = new FrameMessageHandler(failing, codec);
        failing.frameRenderedHandler.onFrameRendered(5);
        assertSame(failure, failing.pendingPlaybackException);
    }

    @Test
    public void factoryServesTypeHierarchyAndToken() {
        TypeAdapter<Object> adapter = new TypeAdapter<>() {
            public void write(JsonWriter out, Object v) throws IOException { out.value("#" + v); }
            public Object read(JsonReader in) throws IOException { return Double.valueOf(in.nextString().substring(1)); }
        };
        // Kind 0 matches only the exact registered type: Number goes through the adapter, while
        // Integer falls back to Gson's default.
        Gson exact = new GsonBuilder().registerTypeAdapterFactory(new SingleTypeAdapterFactory(Number.class, adapter, 0)).create();
        assertEquals("\"#5\"", exact.toJson(5, Number.class));
        assertEquals("5", exact.toJson(5, Integer.class));
        // Kind 1 matches the whole type hierarchy, so Integer is written through the adapter.
        // Reading yields the adapter's Double, which Gson rejects as JsonSyntaxException when
        // Integer was requested.
        SingleTypeAdapterFactory kind1 = new SingleTypeAdapterFactory(Number.class, adapter, 1);
        Gson tree = new GsonBuilder().registerTypeAdapterFactory(kind1).create();
        assertEquals("\"#5\"", tree.toJson(5, Integer.class));
        assertEquals(2.0, tree.fromJson("\"#2\"", Double.class), 0);
        assertThrows(JsonSyntaxException.class, () -> tree.fromJson("\"#2\"", Integer.class));
        assertEquals("Factory[typeHierarchy=java.lang.Number,adapter=" + adapter + "]", kind1.toString());
        TypeToken<?> ints = TypeToken.getParameterized(List.class, Integer.class);
        // Kind 2 matches one exact TypeToken, including generic arguments, so List<Long> keeps
        // Gson's default output.
        Gson token = new GsonBuilder().registerTypeAdapterFactory(new SingleTypeAdapterFactory(ints, adapter, 2)).create();
        assertEquals("\"#[1]\"", token.toJson(List.of(1), ints.getType()));
        assertEquals("[1]", token.toJson(List.of(1), TypeToken.getParameterized(List.class, Long.class).getType()));
    }

    @Test
    public void seekTableFindsKeyframePoints() {
        SeekTable t = new SeekTable(1, new StreamHeader(2, 100, 1, 25), null);
        assertEquals(0x63643130, t.tag);
        assertEquals(0x62643130, t.trackId);
        SeekEntry start = new SeekEntry(0, -1);
        // With no keyframes recorded, every time maps to the start entry, time 0 and position -1.
        assertEquals(new SeekRange(start, start), t.getSeekPoints(123_456));
        t.keyframeIndices = new int[] {0, 50, 75};
        t.timestamps = new long[] {100, 900, 1300};
        t.entryCount = 3;
        // The entries imply 40 000 us per frame index: index 50 gives 2 000 000 us at position
        // 900, and index 75 gives 3 000 000 us.
        SeekEntry key = new SeekEntry(2_000_000, 900);
        assertEquals(new SeekRange(key, key), t.getSeekPoints(2_000_000));
        // 800 000 us lies between index 0 (0 us) and index 50 (2 000 000 us), so the range runs
        // from the earlier keyframe to the later one.
        assertEquals(new SeekRange(new SeekEntry(0, 100), key), t.getSeekPoints(800_000));
        SeekEntry last = new SeekEntry(3_000_000, 1300);
        // Past the last keyframe, both ends of the range are the last entry.
        assertEquals(new SeekRange(last, last), t.getSeekPoints(3_900_000));
        // A new table's own arrays already hold three entries, and filling them gives the same
        // answers as replacing the arrays.
        SeekTable filled = new SeekTable(1, new StreamHeader(2, 100, 1, 25), null);
        System.arraycopy(t.keyframeIndices, 0, filled.keyframeIndices, 0, 3);
        System.arraycopy(t.timestamps, 0, filled.timestamps, 0, 3);
        filled.entryCount = 3;
        assertEquals(new SeekRange(new SeekEntry(0, 100), key), filled.getSeekPoints(800_000));
        assertEquals(new SeekRange(last, last), filled.getSeekPoints(3_900_000));
        assertThrows(IllegalArgumentException.class, () -> new SeekTable(1, new StreamHeader(3, 1, 1, 1), null));
    }

    static OrderedEvent event(int flags, long timeUs, long sequence) {
        OrderedEvent e = new OrderedEvent(0);
        e.flags = flags;
        e.timeUs = timeUs;
        e.sequence = sequence;
        return e;
    }

    @Test
    public void orderingsAndEqualities() {
        OrderedEvent a = event(0, 5, 1);
        // Ordering compares flags first, so 0 sorts before 4 despite the later time; then time;
        // then sequence, where 1 after 0 gives 1.
        assertEquals(-1, a.compareTo(event(4, 1, 0)));
        assertEquals(-1, a.compareTo(event(0, 6, 0)));
        assertEquals(1, a.compareTo(event(0, 5, 0)));
        assertEquals(0, a.compareTo(event(0, 5, 1)));
        LongTriple t = new LongTriple(1, 2, 3);
        // compareTo looks only at the first value while equals does not, so two unequal triples
        // can compare as 0.
        assertEquals(0, t.compareTo(new LongTriple(1, 9, 9)));
        assertNotEquals(t, new LongTriple(1, 9, 9));
        assertTrue(t.compareTo(new LongTriple(2, 0, 0)) < 0);
        Notification n = new Notification();
        WorkerForegroundInfo info = new WorkerForegroundInfo(1, n, 8);
        assertEquals(info, new WorkerForegroundInfo(1, n, 8));
        assertEquals(info.hashCode(), new WorkerForegroundInfo(1, n, 8).hashCode());
        // Equality and hash code depend on the last argument as well as the id and notification.
        assertNotEquals(info, new WorkerForegroundInfo(1, n, 16));
    }

    @Test
    public void lruMapKeepsFourAndWindowSpanSums() {
        // With access order, get(1) moves key 1 to the back. Putting a fifth key then evicts the
        // eldest, key 2, so four entries remain.
        LruMap m = new LruMap(8, 0.75f, true);
        for (int i = 1; i <= 4; i++) m.put(i, i);
        m.get(1);
        m.put(5, 5);
        assertEquals(List.of(3, 4, 1, 5), List.copyOf(m.keySet()));
        // durationUs is the sum of the first two arguments, 1000 + 500, unless the second is
        // UNSET, which is kept as is.
        assertEquals(1500, new WindowSpan(1000, 500, List.of("p")).durationUs);
        assertEquals(UNSET, new WindowSpan(1000, UNSET, List.of()).durationUs);
    }
}
