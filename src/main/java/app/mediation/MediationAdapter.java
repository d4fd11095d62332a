/*
 * Implements many unrelated callback and service interfaces in one class, with the role of each
 * instance fixed by the type code its constructor sets. Each role's constructor stores two
 * collaborators in primary and secondary, and every method casts them back to the types that role
 * expects. The session-manager methods forward to whichever of two stored managers currentDelegate
 * picks from a settings flag. The caption path needs an order: the list constructor sizes the sink
 * array, createCaptionTracks fills it, and notifyTimeUpdate hands the filled array on. The
 * dispatch methods build a JSONObject and send it under an event name through J on the stored web
 * view.
 */
package app.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import logging.AdLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.z1_2;

import requests.RequestBuilderSource;
import requests.RequestHandle;

import keys.KeyFormat;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import assetpacks.SessionCheck;
import assetpacks.SessionEntry;
import assetpacks.SessionRegistry;

import builders.RequestBuilder;

import adcore.AdSessionManager;
import adcore.AdSettings;
import adcore.AdapterHolder;
import adcore.Controller;
import adcore.EventDispatcher;
import adcore.EventFlags;
import adcore.EventInfo;
import adcore.EventSink;
import adcore.ExtractorSink;
import adcore.FailureListener;
import adcore.Flag;
import adcore.FlagEventListener;
import adcore.Flags;
import adcore.FutureListener;
import adcore.InitService;
import adcore.JsEngine;
import adcore.LoadCallback;
import adcore.LoadedEngine;
import adcore.MessageHandler;
import adcore.MessageTarget;
import adcore.PendingJob;
import adcore.PlaybackListener;
import adcore.RemoteTask;
import adcore.RequestInfo;
import adcore.ResultListener;
import adcore.SampleBuffer;
import adcore.StateListener;
import adcore.TrackFormat;
import adcore.FormatBuilder;
import adcore.TrackIds;
import adcore.TrackSink;
import adcore.Transform;
import adcore.TransitionSpec;
import adcore.ValueProvider;

import captions.CaptionData;

import androidx.collection.ArrayMap;

import status.StatusRules;

import wrap.Wrapped;
import wrap.WrappedObject;

/**
 * Calling a method under a role whose constructor stored different types fails with
 * ClassCastException, because fields are cast without checks; the caller must pair each instance
 * with the methods of its own role.
 */
public class MediationAdapter
        implements FlagEventListener, ResultListener, com.google.android.gms.ads.mediation.MediationAdLoadCallback, RemoteTask,
        FutureListener, EventDispatcher, AdSessionManager, StateListener,
            RequestBuilderSource, SessionCheck {

    /** Selects which of the combined behaviours this instance carries out. */
    public final int type;

    /**
     * Meaning depends on type: for example a Context for type 6, a JsEngine for type 3, a caption
     * format List for type 15.
     */
    public Object primary;
    public Object secondary;

    /**
     * For any type other than 1, primary starts as an empty AtomicReference and secondary as an
     * empty ArrayMap. Type 1 leaves both null.
     */
    public MediationAdapter(int type) {
        this.type = type;
        if (type != 1) {
            primary = new AtomicReference<>();
            secondary = new ArrayMap<>();
        }
    }

    @Override
    public void onResult(Object resultTrack) {
        // Only type 3 acts; every other type just casts the argument, so a value that is not a
        // PlaybackListener throws ClassCastException there.
        switch (type) {
            case 3:
                LoadedEngine engine = (LoadedEngine) resultTrack;
                // The reset and the engine swap happen under the lock object reached through
                // secondary, so code locking the same object never sees one without the other.
                synchronized (((q0_2) secondary).a) {
                    ((q0_2) secondary).g = 0;
                    // The old engine is marked only when one exists and differs from the engine
                    // stored at construction; if f already equals primary, nothing is marked and f
                    // is rewritten with the same value.
                    if (((q0_2) secondary).f != null
                            && (JsEngine) primary
                                    != ((q0_2) secondary).f) {
                        AdLog.debug(
                                "New JS engine is loaded, marking previous one as"
                                        + " destroyable.");
                        ((q0_2) secondary).f.markDestroyable();
                    }
                    ((q0_2) secondary).f = (JsEngine) primary;
                }
                break;

            default:
                PlaybackListener playbackListener = (PlaybackListener) resultTrack;
                break;
        }
    }

    public void createCaptionTracks(ExtractorSink knownFmts, TrackIds knownSummerFmts) {
        // The array was sized from the format list in the List constructor, so there is one sink
        // slot per caption format and the loop reads list element i for slot i.
        int sinkCount = ((TrackSink[]) secondary).length;

        for (int i = 0; sinkCount != i; ++i) {
            // next() runs before trackId() and formatId() in each pass, so both read the state
            // after that pass's advance.
            knownSummerFmts.next();
            // Each sink is opened under the current id with the track type argument 3.
            TrackSink r = knownFmts.track(knownSummerFmts.trackId(), 3);

            TrackFormat format = (TrackFormat) ((List) primary).get(i);
            // Only CEA-608 and CEA-708 formats pass; for "text/vtt" the check receives false and
            // the message "Invalid closed caption mime type provided: text/vtt".
            boolean is608 = "application/cea-608".equals(format.mimeType);
            String valueOf = String.valueOf(format.mimeType);
            com.google.android.gms.internal.ads.c_2.b(
                    is608 || "application/cea-708".equals(format.mimeType),
                    valueOf.length() != 0
                            ? "Invalid closed caption mime type provided: ".concat(valueOf)
                            : new String("Invalid closed caption mime type provided: "));

            // A format without its own id takes the id source's formatId() instead.
            String string = format.id != null ? format.id : knownSummerFmts.formatId();

            // Only these six fields are copied into the new format; any other field of the listed
            // format does not reach the sink.
            FormatBuilder base = new FormatBuilder();
            base.id = string;
            base.mimeType = format.mimeType;
            base.selectionFlags = format.selectionFlags;
            base.language = format.language;
            base.accessibilityChannel = format.accessibilityChannel;
            base.initializationData = format.initializationData;
            r.format(new TrackFormat(base));
            ((TrackSink[]) secondary)[i] = r;
        }
    }

    @Override
    public void onFailure(AdError status) {
        // The three callbacks run in this order; a RemoteException from any of them skips the rest
        // and is logged.
        try {
            String name = ((AdapterHolder) secondary).adapter.getClass().getCanonicalName();
            int errorCode = status.code;
            String errorMessage = status.message;
            String errorDomain = status.domain;
            AdLog.info(name + "failed to load mediation ad: ErrorCode = " + errorCode
                    + ". ErrorMessage = " + errorMessage + ". ErrorDomain = " + errorDomain);

            ((LoadCallback) primary).onLoadFailed(status.toInternal());
            ((LoadCallback) primary).onLoadFailedWithMessage(status.code, status.message);
            ((LoadCallback) primary).onLoadFailedWithCode(status.code);
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public void onCallbackComplete(Object payload) {
        // Type 7 forwards to the stored listener, type 10 hands the stored string and handler to
        // the payload, and every other type, including 13, runs the default branch on the stored
        // queue.
        switch (type) {
            case 7:
                ((ResultListener) primary).onResult(payload);
                break;

            case 10:
                ((y1_2) payload).B0((String) primary, (MessageHandler) secondary);
                break;

            default:
                Void unused = (Void) payload;
                // The same object is locked in onFailure, so clearing d here and there cannot
                // interleave; the stored job goes to the front of c, ahead of anything already
                // queued.
                synchronized (((x4_2) secondary)) {
                    x4_2 delegate = (x4_2) secondary;
                    delegate.d = null;
                    delegate.c.addFirst((PendingJob) primary);
                    if (((x4_2) secondary).e == 1) {
                        ((x4_2) secondary).a();
                    }
                }
                break;
        }
    }

    /**
     * The flag is read on every call, so a change takes effect on the next call; true selects
     * primary, false selects secondary. A null flag value throws NullPointerException on unboxing.
     */
    public AdSessionManager currentDelegate() {
        Flag flag = Flags.preferPrimaryManager;
        return ((Boolean) AdSettings.instance.flags.get(flag)).booleanValue()
                ? (AdSessionManager) primary
                : (AdSessionManager) secondary;
    }

    @Override
    public void onIterationFinished(Object listener, EventFlags flags) {
        j2_2 player = (j2_2) primary;
        RequestInfo request = (RequestInfo) secondary;
        PlaybackListener playbackListener = (PlaybackListener) listener;
        // Builds a map holding only the flags in this iteration; flags [3, 7] yield entries for
        // keys 3 and 7 copied from the player's map in that order.
        SparseArray<EventInfo> infos = player.p;
        SparseArray<EventInfo> selected = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int flag = flags.get(i);
            EventInfo info = infos.get(flag);
            // A flag with no stored EventInfo stops the dispatch with NullPointerException, so the
            // listener never sees a partial map.
            Objects.requireNonNull(info);
            selected.append(flag, info);
        }
        playbackListener.onEvents(request, selected);
    }

    @Override
    public void onFailure(Throwable t) {
        // Type 7 notifies the failure listener without passing the Throwable, type 10 ignores the
        // failure, and the default branch only clears d under the queue's lock.
        switch (type) {
            case 7:
                ((FailureListener) secondary).onError();
                break;

            case 10:
                break;

            default:
                synchronized ((x4_2) secondary) {
                    ((x4_2) secondary).d = null;
                }
                break;
        }
    }

    @Override
    public void initializeSession(InitService sessionSource) {
        // The Context goes in wrapped and its package name is passed alongside the stored string.
        sessionSource.initialize(
                new WrappedObject<>((Context) primary),
                (String) secondary,
                ((Context) primary).getPackageName());
    }

    @Override
    public Object checkSessionStatus() {
        // Returns a Boolean: true when there is no known session to compare, false when the stored
        // status is 6, otherwise the inverse of StatusRules.matches.
        SessionRegistry registry = (SessionRegistry) primary;
        Bundle bundle = (Bundle) secondary;
        Objects.requireNonNull(registry);
        // Bundle.getInt yields 0 for a missing key, so a bundle without "session_id" falls through
        // to return true.
        int sessionId = bundle.getInt("session_id");
        if (sessionId != 0 && registry.sessions.containsKey(sessionId)) {
            SessionEntry sessionState = registry.sessions.get(sessionId);
            if (sessionState.state.status == 6) {
                return false;
            }

            // The reported status key is "status" joined with the packed key from the same bundle;
            // a missing entry reads as 0.
            int reportedStatus =
                    bundle.getInt(
                            KeyFormat.join(
                                    "status",
                                    SessionRegistry.packKey(bundle)));

            return !StatusRules.matches(sessionState.state.status, reportedStatus);
        }

        return true;
    }

    public MediationAdapter(Context context, String s) {
        type = 6;
        primary = context;
        secondary = s;
    }

    /**
     * Type 3: the engine in primary becomes the current engine of secondary when onResult runs.
     */
    public MediationAdapter(q0_2 instance, JsEngine engine) {
        type = 3;
        secondary = instance;
        primary = engine;
    }

    public MediationAdapter(y1_2 adWebView, String s) {
        type = 5;
        primary = adWebView;
        secondary = s;
    }

    public MediationAdapter(j2_2 player, RequestInfo request) {
        type = 2;
        primary = player;
        secondary = request;
    }

    /**
     * Type 13 reaches the default branches of onCallbackComplete and onFailure, which requeue the
     * job or clear d.
     */
    public MediationAdapter(x4_2 queue, PendingJob job) {
        type = 13;
        secondary = queue;
        primary = job;
    }

    public MediationAdapter(String s, MessageHandler handler) {
        type = 10;
        primary = s;
        secondary = handler;
    }

    public MediationAdapter(String s, Transform transform) {
        type = 16;
        primary = s;
        secondary = transform;
    }

    /**
     * Type 15: every slot of the sink array stays null until createCaptionTracks fills it.
     */
    public MediationAdapter(List list) {
        type = 15;
        primary = list;
        secondary =
                new TrackSink[list.size()];
    }

    public MediationAdapter(JSONObject json, EventSink events) {
        type = 9;
        primary = json;
        secondary = events;
    }

    public MediationAdapter(SessionRegistry registry, Bundle bundle) {
        type = 18;
        primary = registry;
        secondary = bundle;
    }

    public MediationAdapter(RequestBuilder builder, String s) {
        type = 17;
        primary = builder;
        secondary = s;
    }

    public MediationAdapter(AdapterHolder tapAction, LoadCallback event) {
        type = 4;
        secondary = tapAction;
        primary = event;
    }

    /**
     * Type 11: primary is used while the flag is true, secondary otherwise.
     */
    public MediationAdapter(AdSessionManager primaryManager, AdSessionManager interceptor) {
        type = 11;
        primary = primaryManager;
        secondary = interceptor;
    }

    public MediationAdapter(ResultListener resultListener, FailureListener failureListener) {
        type = 7;
        primary = resultListener;
        secondary = failureListener;
    }

    public MediationAdapter(EventInfo oldTrackGroupArray, TransitionSpec transition) {
        type = 8;
        primary = oldTrackGroupArray;
        secondary = transition;
    }

    public MediationAdapter(Controller controller, y1_2 adWebView) {
        type = 12;
        primary = controller;
        secondary = adWebView;
    }

    /**
     * Type 14 sets only secondary; primary stays null.
     */
    public MediationAdapter(ValueProvider provider) {
        type = 14;
        secondary = provider;
    }

    /**
     * Each session call re-reads the flag, so calls for one session reach different managers if
     * the flag changes between them.
     */
    @Override
    public void onAdDestroyed(Wrapped adSession) {
        currentDelegate().onAdDestroyed(adSession);
    }

    @Override
    public boolean isAdReady(Context context) {
        return currentDelegate().isAdReady(context);
    }

    @Override
    public void registerAdView(Wrapped adSession, View view) {
        currentDelegate().registerAdView(adSession, view);
    }

    @Override
    public String getAdVersion(Context ctx) {
        return currentDelegate().getAdVersion(ctx);
    }

    /**
     * The argument is not read; the controller's finish() runs first, then d0() and the call on
     * Q()'s result, in that order.
     */
    @Override
    public void setMuted(boolean z) {
        ((Controller) primary).finish();
        ((y1_2) secondary).d0();
        ((z1_2) ((y1_2) secondary).Q()).s();
    }

    @Override
    public Wrapped
            createAdSession(
                    String frameId,
                    WebView webView,
                    String inIframe,
                    String talkiePath,
                    String debugInfo,
                    y0_2
                            originNode,
                    x0_2
                            format,
                    String labels) {
        // inIframe and talkiePath are replaced with "" and "javascript"; the other arguments pass
        // through unchanged.
        return currentDelegate()
                .createAdSession(frameId, webView, "", "javascript", debugInfo,
                        originNode, format, labels);
    }

    @Override
    public Wrapped createAdSessionWithExtras(String adViewId, WebView webView,
                                             String tpWebViewId, String tpApiFramework,
                                             String tpElementVastId, String configurationJson,
                                             y0_2 tpWebView, x0_2 message,
                                             String params) {
        // tpWebViewId and tpApiFramework are replaced with "" and "javascript", as in
        // createAdSession.
        return currentDelegate().createAdSessionWithExtras(adViewId, webView, "", "javascript",
                tpElementVastId, configurationJson, tpWebView, message, params);
    }

    @Override
    public void unregisterAdView(Wrapped adSession, View view) {
        currentDelegate().unregisterAdView(adSession, view);
    }

    @Override
    public RequestBuilder createRequestBuilder(RequestHandle handle) {
        // The key from secondary is put on the result of copy(), not on the stored builder.
        RequestBuilder builder = ((RequestBuilder) primary).copy();
        builder.put(
                (String) secondary,
                handle);
        return builder;
    }

    public void notifyTimeUpdate(long timestamp, SampleBuffer callback) {
        // Passes the sink array from createCaptionTracks, so that method must run first for the
        // slots to hold sinks.
        CaptionData.consume(timestamp, callback, (TrackSink[]) secondary);
    }

    public void dispatchErrorEvent(String errorMessage) {
        try {
            // Sends {"message": errorMessage, "action": the stored string}; if primary is null
            // nothing is sent and no error is logged.
            JSONObject result =
                    new JSONObject()
                            .put("message", errorMessage)
                            .put("action", (String) secondary);
            MessageTarget webView = (y1_2) primary;
            if (webView != null) {
                webView.J("onError", result);
            }
        } catch (JSONException e) {
            AdLog.error("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Arguments (0, 0, 320, 50) send {"x":0,"y":0,"width":320,"height":50} under "onSizeChanged".
     */
    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject result =
                    new JSONObject()
                            .put("x", x)
                            .put("y", y)
                            .put("width", width)
                            .put("height", height);
            ((y1_2) primary).J("onSizeChanged", result);
        } catch (JSONException e) {
            AdLog.error("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String state) {
        try {
            JSONObject result = new JSONObject().put("state", state);
            ((y1_2) primary).J("onStateChanged", result);
        } catch (JSONException e) {
            AdLog.error("Error occurred while dispatching state change.", e);
        }
    }

    public void dispatchScreenInfo(
            int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        // JSONObject.put rejects a NaN or infinite density with JSONException, so then nothing is
        // sent and only the log entry is written.
        try {
            JSONObject result =
                    new JSONObject()
                            .put("width", width)
                            .put("height", height)
                            .put("maxSizeWidth", maxWidth)
                            .put("maxSizeHeight", maxHeight)
                            .put("density", density)
                            .put("rotation", rotation);
            ((y1_2) primary).J("onScreenInfoChanged", result);
        } catch (JSONException e) {
            AdLog.error("Error occurred while obtaining screen information.", e);
        }
    }

    @Override
    public void onAdSessionStarted(Wrapped adSession) {
        currentDelegate()
                        .onAdSessionStarted(adSession);
    }
}
