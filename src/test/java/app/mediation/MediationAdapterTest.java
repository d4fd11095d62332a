/*
 * Exercises MediationAdapter, whose many constructors each give it a different role chosen by the
 * argument types. Those roles include handing over a JS engine, building caption tracks,
 * forwarding load failures, requeueing a pending job, routing session-manager calls, checking
 * session status, copying request builders, selecting events, and sending web view events. Each
 * test records what it sees in the shared log list, then asserts on the whole list or on index
 * ranges, so the order of entries matters. recorder builds dynamic proxies whose calls also land
 * in that log.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import adcore.*;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import assetpacks.SessionEntry;
import assetpacks.SessionRegistry;
import builders.RequestBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.z1_2;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import requests.RequestHandle;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {
    /**
     * JUnit creates a new test instance for every test method, so each test starts with an empty
     * log and counts its indices from zero.
     */
    private final List<String> log = new ArrayList<>();

    /** An instance of the interface that logs each call as name.method[args]. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, String name) {
        // Each call is logged as name.method plus its bracketed arguments, when there are any. A
        // method returning z1_2 gets a further recorder named name.client, so calls on the
        // returned object are logged too; every other method returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            log.add(name + "." + m.getName() + (args == null ? "" : Arrays.toString(args)));
            return m.getReturnType() == z1_2.class ? recorder(z1_2.class, name + ".client") : null;
        });
    }

    @Test
    public void jsEngineHandOverAndCaptionTracks() {
        q0_2 holder = new q0_2();
        JsEngine old = () -> log.add("old destroyable");
        JsEngine fresh = () -> log.add("fresh destroyable");
        holder.f = old;
        holder.g = 5;
        MediationAdapter handOver = new MediationAdapter(holder, fresh);
        // The hand-over is triggered twice, but the old engine's method runs only once. The second
        // call therefore leaves the fresh engine alone, while the holder keeps the fresh engine
        // and g is reset to 0.
        handOver.onResult(null);
        handOver.onResult(null);
        assertSame(fresh, holder.f);
        assertEquals(0, holder.g);
        assertEquals(Collections.singletonList("old destroyable"), log);

        FormatBuilder cea608 = new FormatBuilder();
        cea608.mimeType = "application/cea-608";
        cea608.language = "en";
        FormatBuilder cea708 = new FormatBuilder();
        cea708.mimeType = "application/cea-708";
        cea708.id = "own";
        // The 608 format has no id of its own and the 708 format carries "own", which shows when a
        // generated id is used.
        MediationAdapter captions = new MediationAdapter(Arrays.asList(new TrackFormat(cea608), new TrackFormat(cea708)));
        List<TrackFormat> formats = new ArrayList<>();
        TrackSink sink = new TrackSink() {
            public void format(TrackFormat format) { formats.add(format); }
            public void sample(long timeUs, SampleBuffer data) { log.add("sample " + timeUs); }
        };
        // The counter starts at 10 and next() raises it before each track, so the two tracks get
        // ids 11 and 12.
        int[] id = {10};
        TrackIds ids = new TrackIds() {
            public void next() { id[0]++; }
            public int trackId() { return id[0]; }
            public String formatId() { return "1/" + id[0]; }
        };
        ExtractorSink extractor = (trackId, type) -> { log.add("track " + trackId + " type " + type); return sink; };
        captions.createCaptionTracks(extractor, ids);
        captions.notifyTimeUpdate(7, null);
        // A format without an id takes formatId() ("1/11"), while one with its own id keeps it.
        assertEquals(Arrays.asList("1/11", "own"), Arrays.asList(formats.get(0).id, formats.get(1).id));
        assertEquals("en", formats.get(0).language);
        // Index 0 is the old engine's entry. Both tracks are created with type 3, and
        // notifyTimeUpdate(7, null) writes one sample at time 7 to each track.
        assertEquals(Arrays.asList("track 11 type 3", "track 12 type 3", "sample 7", "sample 7"), log.subList(1, 5));

        cea608.mimeType = "text/vtt";
        try {
            // The mime type is checked when the tracks are created, not when the adapter is
            // constructed, so the exception comes from createCaptionTracks.
            new MediationAdapter(Collections.singletonList(new TrackFormat(cea608))).createCaptionTracks(extractor, ids);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid closed caption mime type provided: text/vtt", e.getMessage());
        }
    }

    @Test
    public void loadFailureReportAndPendingJobs() {
        // The message variant throws RemoteException. The log then ends with "message No fill" and
        // has no "code" entry, and no exception leaves onFailure.
        LoadCallback callback = new LoadCallback() {
            public void onLoadFailed(AdError e) { log.add("failed " + e.code + " " + e.domain); }
            public void onLoadFailedWithMessage(int code, String message) throws RemoteException {
                log.add("message " + message);
                throw new RemoteException();
            }
            public void onLoadFailedWithCode(int code) { log.add("code " + code); }
        };
        new MediationAdapter(new AdapterHolder(new Object()), callback).onFailure(new AdError(3, "No fill", "ads"));
        assertEquals(Arrays.asList("failed 3 ads", "message No fill"), log);

        x4_2 queue = new x4_2();
        PendingJob job = new PendingJob() {};
        // Traced outcomes: failure clears d and queues nothing. Completion with e at 0 clears d
        // and puts the job at the head of c. Completion with e at 1 leaves the job in d and c
        // empty.
        MediationAdapter requeue = new MediationAdapter(queue, job);
        queue.d = job;
        requeue.onFailure(new Exception());
        assertNull(queue.d);
        assertTrue(queue.c.isEmpty());
        queue.d = job;
        requeue.onCallbackComplete(null);
        assertNull(queue.d);
        assertSame(job, queue.c.peekFirst());
        queue.c.clear();
        queue.e = 1;
        requeue.onCallbackComplete(null);
        assertSame(job, queue.d);
        assertTrue(queue.c.isEmpty());

        ResultListener result = r -> log.add("result " + r);
        FailureListener failure = () -> log.add("error");
        // The completion value goes to the result listener as it is, and any failure calls the
        // no-argument failure listener.
        MediationAdapter forward = new MediationAdapter(result, failure);
        forward.onCallbackComplete("ok");
        forward.onFailure(new Exception());
        // Entries 0 and 1 come from the load-failure callback, so this test's forwarding entries
        // start at index 2.
        assertEquals(Arrays.asList("result ok", "error"), log.subList(2, 4));
    }

    @Test
    public void sessionManagerInitStatusAndRequestBuilder() {
        MediationAdapter chooser = new MediationAdapter(
                recorder(AdSessionManager.class, "first"), recorder(AdSessionManager.class, "second"));
        // The flag is read on each call, not once: true at creation sends createAdSession to the
        // first manager, and false at the start event sends the next call to the second.
        AdSettings.instance.flags.put(Flags.preferPrimaryManager, true);
        chooser.createAdSession("f", null, "iframe", "native", "dbg", null, null, "l");
        AdSettings.instance.flags.put(Flags.preferPrimaryManager, false);
        chooser.onAdSessionStarted(null);
        // The third and fourth arguments reach the manager rewritten, as an empty string and
        // "javascript", while the others pass unchanged.
        assertEquals(Arrays.asList("first.createAdSession[f, null, , javascript, dbg, null, null, l]",
                "second.onAdSessionStarted[null]"), log);

        Context app = RuntimeEnvironment.getApplication();
        // The callback receives a wrapper whose value is the application context, the session id
        // given to the constructor, and the app's package name.
        new MediationAdapter(app, "sid").initializeSession((context, sid, pkg) -> {
            assertSame(app, context.value);
            log.add(sid + " " + pkg);
        });
        assertEquals("sid " + app.getPackageName(), log.get(2));

        SessionRegistry registry = new SessionRegistry();
        SessionEntry entry = new SessionEntry();
        entry.state.status = 2;
        registry.sessions.put(4, entry);
        Bundle bundle = new Bundle();
        MediationAdapter check = new MediationAdapter(registry, bundle);
        // Traced with entry status 2 at session 4. With an empty bundle the check returns true.
        // With the bundle's "status:p" also 2 it returns false, and with 3 it returns true. With
        // the entry at 6 it returns false even though the bundle still says 3.
        assertEquals(true, check.checkSessionStatus());
        bundle.putInt("session_id", 4);
        bundle.putString("pack_name", "p");
        bundle.putInt("status:p", 2);
        assertEquals(false, check.checkSessionStatus());
        bundle.putInt("status:p", 3);
        assertEquals(true, check.checkSessionStatus());
        entry.state.status = 6;
        assertEquals(false, check.checkSessionStatus());

        RequestBuilder base = new RequestBuilder();
        RequestHandle handle = new RequestHandle() {};
        // The adapter returns a new builder holding the handle under its key and leaves the base
        // builder's handles untouched.
        RequestBuilder made = new MediationAdapter(base, "key").createRequestBuilder(handle);
        assertSame(handle, made.handles.get("key"));
        assertTrue(base.handles.isEmpty());
    }

    @Test
    public void eventSelectionWebViewEventsAndMute() {
        j2_2 player = new j2_2();
        EventInfo first = new EventInfo() {};
        EventInfo fifth = new EventInfo() {};
        player.p.put(1, first);
        player.p.put(5, fifth);
        player.p.put(9, new EventInfo() {});
        RequestInfo request = new RequestInfo() {};
        // The flags list keys 1 and 5, so only those two of the player's three events reach the
        // listener. Changing the second flag to 7, a key the player does not hold, makes the call
        // throw NullPointerException.
        int[] flagValues = {1, 5};
        EventFlags flags = new EventFlags() {
            public int size() { return flagValues.length; }
            public int get(int index) { return flagValues[index]; }
        };
        List<SparseArray<EventInfo>> got = new ArrayList<>();
        PlaybackListener listener = (p, events) -> { assertSame(request, p); got.add(events); };
        MediationAdapter selection = new MediationAdapter(player, request);
        selection.onIterationFinished(listener, flags);
        assertEquals(2, got.get(0).size());
        assertSame(first, got.get(0).get(1));
        assertSame(fifth, got.get(0).get(5));
        flagValues[1] = 7;
        try {
            selection.onIterationFinished(listener, flags);
            fail();
        } catch (NullPointerException expected) {
        }

        y1_2 webView = recorder(y1_2.class, "web");
        MediationAdapter events = new MediationAdapter(webView, "click");
        events.dispatchErrorEvent("boom");
        events.dispatchSizeChanged(1, 2, 3, 4);
        // A null web view sends nothing and throws nothing, so "not sent" never appears in the
        // log.
        new MediationAdapter((y1_2) null, "click").dispatchErrorEvent("not sent");
        MessageHandler handler = new MessageHandler() {};
        // On completion the handler is registered on the completed web view under "gmsg" through
        // its B0 method.
        new MediationAdapter("gmsg", handler).onCallbackComplete(webView);
        Controller controller = () -> log.add("finish");
        // setMuted(true) first runs the controller's method, then calls d0 and Q on the web view,
        // then s on the client object that the proxy returns.
        new MediationAdapter(controller, webView).setMuted(true);
        assertEquals(Arrays.asList("web.J[onError, {\"message\":\"boom\",\"action\":\"click\"}]",
                "web.J[onSizeChanged, {\"x\":1,\"y\":2,\"width\":3,\"height\":4}]",
                "web.B0[gmsg, " + handler + "]", "finish", "web.d0", "web.Q", "web.client.s"), log);
    }
}
