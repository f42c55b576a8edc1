/*
 * Runs one of many unrelated jobs from a single `Runnable`, chosen by `kind` when `run()` starts.
 * The fields `owner`, `target` and `payload` carry that job's inputs and are cast to the types the
 * chosen branch expects, so a caller must pair each kind with matching objects or the cast fails
 * at run time. Some kinds chain: kind 3 calls a `Callable` and posts a new kind 2 `h_2` to a
 * `Handler` so a `Consumer` gets the result on that handler's thread, and kind 15 hands itself
 * back to `s0_2.m` while a fling is still moving. Kinds 12 and 13 share the app instance id lookup
 * but return it differently, one through a callback and one through a monitor-guarded
 * `AtomicReference`.
 */
package android.support.v4.media;

import analytics.ComponentLogger;
import analytics.ConfigStore;
import analytics.EventDispatcher;
import analytics.EventLogger;
import analytics.EventUtils;
import analytics.MeasurementImpl;
import analytics.MeasurementService;
import analytics.ReferrerHolder;
import analytics.ReferrerService;
import analytics.RemoteService;
import analytics.ServiceComponent;

import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import appbar.HeaderBehavior;

import async.ViewFinder;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.internal.ads.wc_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;

import concurrent.ResultFuture;

import functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import layout.LayoutDelegate;

import lifecycle.CallbackState;

import model.Request;

import reports.ReportSender;

import u0.k1_2;
import u0.s0_2;

import v6.t0_2;

import work.Dispatcher;

public final class h_2 implements Runnable {
   /**
    * Not final, but `run()` copies it once before the switch, so the branch taken is fixed for
    * that run. A value with no case, such as 17, falls to the default report-sending branch.
    */
   public int kind;
   /**
    * What these three fields hold depends on kind. For kind 4, `owner` is the `ResultFuture`,
    * `target` the `Dispatcher` and `payload` the `Request`. For kind 15, `owner` is the
    * `HeaderBehavior`, `target` the `CoordinatorLayout` and `payload` the header `View`.
    */
   public final Object owner;
   public final Object target;
   public final Object payload;


    /**
     * Stores the arguments unchecked; a wrong type for the chosen kind only shows up as a
     * `ClassCastException` inside `run()`.
     */
    public h_2(int kind, Object owner, Object target, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 17 has no case of its own, so these arguments reach the default branch: `reportSender`
     * as `owner`, `report` as `target`, `completionSource` as `payload`.
     */
    public h_2(ReportSender reportSender, l9.u_2 report, f7.i_2 completionSource) {
        this(17, reportSender, report, completionSource);
    }

    /**
     * The argument order differs from the field mapping: the future, passed last, goes into
     * `owner`, while the dispatcher and request go into `target` and `payload`.
     */
    public h_2(Dispatcher dispatcher, Request request, androidx.work.impl.utils.futures.b_2 future) {
        this.kind = 4;
        this.target = dispatcher;
        this.payload = request;
        this.owner = future;
    }

   @Override
   public final void run() {
      int kind = this.kind;
      switch(kind) {
         case 0: {
            // The `ComponentName` and `IBinder` in `target` and `payload` are only read to build
            // the debug log line when `r_2.b` is set.
            boolean DEBUG = r_2.b;
            Object payload = this.payload;
            Object owner = this.owner;
            if (DEBUG) {
                Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + ((ComponentName) this.target) + " binder=" + ((IBinder) payload));
                ((j_2) owner).getClass();
                throw null;
            } else {
                j_2 mediaServiceConnection = (j_2) owner;
                if (mediaServiceConnection.a("onServiceConnected")) {
                    mediaServiceConnection.getClass();
                    throw null;
                }
                return;
            }
        }
        case 1: {
            r0.j_2 callback = (r0.j_2) this.target;
            Typeface typeface = (Typeface) this.payload;
            // Delivers the `Typeface` held in `payload` to `callback.b` on whatever thread runs
            // this job.
            callback.b(typeface);
            return;
        }
        case 2: {
            Consumer consumer = (Consumer) this.target;
            Object value = this.payload;
            consumer.accept(value);
            return;
        }
        case 3: {
            // If the `Callable` throws, the exception is dropped and the consumer is still called,
            // with null. The kind 2 job built below is posted to the `Handler` in `owner`, so
            // `consumer.accept` runs on that handler's thread. The new job's `owner` is this
            // `h_2`, which case 2 never reads.
            Object result = null;
            try {
                result = ((Callable) this.target).call();
            } catch (Exception e) {
            }
            Consumer consumer = (Consumer) this.payload;
            ((Handler) this.owner).post(new h_2(2, this, consumer, result));
            return;
        }
        case 4: {
            boolean bool;
            try {
                // An interrupted wait and a failed future are both reported to `onExecuted` as
                // true, the same as a future that completed with true.
                bool = (Boolean) ((ResultFuture) this.owner).get();
            } catch (InterruptedException e2) {
                bool = true;
            } catch (ExecutionException e3) {
                bool = true;
            }
            Dispatcher dispatcher = (Dispatcher) this.target;
            Request request = (Request) this.payload;
            dispatcher.onExecuted(request, bool);
            return;
        }
        case 5: {
            CallbackState state = (CallbackState) this.owner;
            // Replays the callback stages in order up to the recorded state. At 1 or more, `e`
            // gets the saved sub-bundle stored under the key in `payload`. 2 adds `h`, 3 adds `f`,
            // 4 adds `i`. For example, a state of 3 calls `e`, `h` and `f` but not `i`. A null
            // `savedState` gives `e` a null bundle.
            int currentLifecycleState = state.lifecycleState;
            Object callbackObject = this.target;
            Bundle bundle = null;
            if (currentLifecycleState >= 1) {
                LifecycleCallback callback = (LifecycleCallback) callbackObject;
                Bundle savedState = state.savedState;
                if (savedState != null) {
                    bundle = savedState.getBundle((String) this.payload);
                }
                callback.e(bundle);
            }
            // Each check rereads `state.lifecycleState`, so a change made during an earlier
            // callback decides whether the later stages run.
            if (state.lifecycleState >= 2) {
                ((LifecycleCallback) callbackObject).h();
            }
            if (state.lifecycleState >= 3) {
                ((LifecycleCallback) callbackObject).f();
            }
            if (state.lifecycleState >= 4) {
                ((LifecycleCallback) callbackObject).i();
            }
            if (state.lifecycleState >= 5) {
                ((LifecycleCallback) callbackObject).getClass();
            }
            return;
        }
        case 6: {
            zzd newState = (zzd) this.owner;
            // Same staged replay as kind 5, with the state in `zzd.t0` and the saved bundle in
            // `zzd.u0`; each check rereads `t0`.
            int currentLifecycleState = newState.t0;
            Object callbackObject = this.target;
            Bundle bundle = null;
            if (currentLifecycleState >= 1) {
                LifecycleCallback callback = (LifecycleCallback) callbackObject;
                Bundle savedState = newState.u0;
                if (savedState != null) {
                    bundle = savedState.getBundle((String) this.payload);
                }
                callback.e(bundle);
            }
            if (newState.t0 >= 2) {
                ((LifecycleCallback) callbackObject).h();
            }
            if (newState.t0 >= 3) {
                ((LifecycleCallback) callbackObject).f();
            }
            if (newState.t0 >= 4) {
                ((LifecycleCallback) callbackObject).i();
            }
            if (newState.t0 >= 5) {
                ((LifecycleCallback) callbackObject).getClass();
            }
            return;
        }
        case 7: {
            ReferrerHolder referrerHolder = (ReferrerHolder) this.owner;
            ReferrerService referrerService = referrerHolder.service;
            String packageName = referrerHolder.packageName;
            q0_2 provider = (q0_2) this.target;
            MeasurementImpl measurement = referrerService.measurement;
            ServiceComponent scheduler = measurement.scheduler;
            // This branch must run on the measurement worker thread; the scheduler checks that
            // before the referrer service is used.
            MeasurementImpl.checkInitialized(scheduler);
            scheduler.checkOnWorkerThread();
            ComponentLogger logger = measurement.logger;
            if (provider != null) {
                Bundle request = new Bundle();
                // The request bundle carries only the package name taken from the
                // `ReferrerHolder`.
                request.putString("package_name", packageName);
                try {
                    wc_2 referrerBinder = (r0_2) provider;
                    Parcel data = referrerBinder.H0();
                    o0_2.c(data, request);
                    Parcel reply = referrerBinder.d2(data, 1);
                    Bundle readBundle = (Bundle) o0_2.a(reply, Bundle.CREATOR);
                    // The reply parcel is recycled as soon as the `Bundle` has been read from it.
                    // Only a null result is logged; a non-null bundle is not used further here.
                    reply.recycle();
                    if (readBundle == null) {
                        MeasurementImpl.checkInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e4) {
                    MeasurementImpl.checkInitialized(logger);
                    String message = e4.getMessage();
                    logger.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                }
            } else {
                // A null provider only logs a warning; control still continues to the
                // worker-thread check and `onReferrerChecked`.
                MeasurementImpl.checkInitialized(logger);
                logger.warning.log("Attempting to use Install Referrer Service while it is not initialized");
            }
            MeasurementImpl measurement2 = referrerService.measurement;
            ServiceComponent scheduler2 = measurement2.scheduler;
            MeasurementImpl.checkInitialized(scheduler2);
            scheduler2.checkOnWorkerThread();
            measurement2.onReferrerChecked();
            throw null;
        }
        case 8: {
            EventDispatcher dispatcher3 = (EventDispatcher) this.owner;
            // `engine.T()` runs first. Then the event goes to `engine.n` when `event.x.d()` is
            // null, otherwise to `engine.F`, both with the `zzo` from `payload`.
            dispatcher3.engine.T();
            zzad event = (zzad) this.target;
            Object value = event.x.d();
            Object app = this.payload;
            if (value == null) {
                dispatcher3.engine.n(event, (zzo) app);
            } else {
                dispatcher3.engine.F(event, (zzo) app);
            }
            return;
        }
        case 9: {
            EventDispatcher dispatcher = (EventDispatcher) this.owner;
            dispatcher.engine.T();
            zzbg event2 = (zzbg) this.target;
            Object origin = this.payload;
            dispatcher.engine.q(event2, (String) origin);
            return;
        }
        case 10: {
            EventDispatcher dispatcher4 = (EventDispatcher) this.owner;
            zzbg event2 = (zzbg) this.target;
            dispatcher4.getClass();
            boolean filtered = false;
            // A `_cmp` event whose `_cis` parameter is "referrer broadcast" or "referrer API" is
            // logged as filtered and replaced by an `_cmpx` event that keeps fields `w`, `x` and
            // `y`. A null or empty parameter set is never filtered.
            if ("_cmp".equals(event2.v)) {
                zzbb params = event2.w;
                if (params != null && params.v.size() != 0) {
                    String source = params.k("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        filtered = true;
                    }
                }
            }
            if (filtered) {
                ComponentLogger filterLogger = dispatcher4.engine.j();
                String description = event2.toString();
                filterLogger.debug.logValue(description, "Event has been filtered ");
                event2 = new zzbg("_cmpx", event2.w, event2.x, event2.y);
            }
            String eventName = event2.v;
            zzo app = (zzo) this.payload;
            com.google.android.gms.measurement.internal.b_2 engine = dispatcher4.engine;
            ConfigStore configStore = engine.v;
            EventUtils eventUtils = engine.B;
            com.google.android.gms.measurement.internal.b_2.i(configStore);
            // Without a config for `app.v`, the event goes straight to `dispatchEvent`; only apps
            // with a config run the cached program.
            if (!configStore.hasConfig(app.v)) {
                dispatcher4.dispatchEvent(event2, app);
            } else {
                EventLogger verboseLogger = engine.j().verbose;
                String appId = app.v;
                verboseLogger.logValue(appId, "EES config found for");
                ConfigStore configStore2 = engine.v;
                com.google.android.gms.measurement.internal.b_2.i(configStore2);
                com.google.android.gms.internal.measurement.y_2 program = null;
                // An empty app id skips the cache lookup, so `program` stays null and the event is
                // dispatched unchanged.
                if (!TextUtils.isEmpty(appId)) {
                    program = (com.google.android.gms.internal.measurement.y_2) configStore2.programCache.lookup(appId);
                }
                if (program == null) {
                    engine.j().verbose.logValue(appId, "EES not loaded for");
                    dispatcher4.dispatchEvent(event2, app);
                } else {
                    boolean applied = false;
                    try {
                        if (false) {
                            throw (zzc) null;
                        }
                        com.google.android.gms.measurement.internal.b_2.i(eventUtils);
                        // The program gets the event's parameters as a map, and a name run through
                        // `t0_2.h0` with the two `wa.a_2` tables. When `h0` returns null, the
                        // original event name is used.
                        HashMap map = EventUtils.toMap(event2.w.h(), true);
                        String mappedName = t0_2.h0(eventName, wa.a_2.c, wa.a_2.a);
                        String name = mappedName == null ? eventName : mappedName;
                        applied = program.b(new com.google.android.gms.internal.measurement.e_2(name, event2.y, map));
                    } catch (zzc e5) {
                        engine.j().error.logValues(app.w, eventName, "EES error. appId, eventName");
                    }
                    if (!applied) {
                        engine.j().verbose.logValue(eventName, "EES was not applied to event");
                        dispatcher4.dispatchEvent(event2, app);
                    } else {
                        com.google.android.gms.internal.measurement.d_2 programState = program.c;
                        // The event counts as edited when the program state's `b` differs from its
                        // `a` by `equals`. In that case, the event rebuilt from `b` is dispatched
                        // instead of the original.
                        boolean edited = !programState.b.equals(programState.a);
                        com.google.android.gms.internal.measurement.d_2 programState2 = program.c;
                        if (edited) {
                            engine.j().verbose.logValue(eventName, "EES edited event");
                            com.google.android.gms.measurement.internal.b_2.i(eventUtils);
                            dispatcher4.dispatchEvent(EventUtils.toEvent(programState2.b), app);
                        } else {
                            dispatcher4.dispatchEvent(event2, app);
                        }
                        // After the main event, each event the program added to its state's `c`
                        // list is logged and dispatched, in list order.
                        if (!program.c.c.isEmpty()) {
                            for (com.google.android.gms.internal.measurement.e_2 createdEvent : (ArrayList<com.google.android.gms.internal.measurement.e_2>) programState2.c) {
                                ComponentLogger createdLogger = engine.j();
                                String createdName = createdEvent.a;
                                createdLogger.verbose.logValue(createdName, "EES logging created event");
                                com.google.android.gms.measurement.internal.b_2.i(eventUtils);
                                dispatcher4.dispatchEvent(EventUtils.toEvent(createdEvent), app);
                            }
                        }
                    }
                }
            }
            return;
        }
        case 11: {
            EventDispatcher dispatcher = (EventDispatcher) this.owner;
            dispatcher.engine.T();
            zznc property = (zznc) this.target;
            // A null `property.d()` sends only the property's `w` field to `engine.u`; otherwise
            // `engine.r` gets the whole property. `engine.T()` runs first, as in kinds 8 and 9.
            Object value = property.d();
            Object app = this.payload;
            if (value == null) {
                dispatcher.engine.u(property.w, (zzo) app);
            } else {
                dispatcher.engine.r(property, (zzo) app);
            }
            return;
        }
        case 12: {
            Object app = this.target;
            Object resultCallback = this.payload;
            MeasurementService measurementService = (MeasurementService) this.owner;
            String appInstanceId = null;
            // The result is always delivered to the callback, also when the lookup fails.
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                if (measurementService.prefs().consent().allowsAnalyticsStorage()) {
                    RemoteService remoteService = measurementService.service;
                    // Returning here still runs the `finally` block, so the callback receives null
                    // when no remote service is connected.
                    if (remoteService == null) {
                        measurementService.logger().error.log("Failed to get app instance id");
                        return;
                    }
                    ViewFinder.requireNonNull((zzo) app);
                    appInstanceId = remoteService.getAppInstanceId((zzo) app);
                    if (appInstanceId != null) {
                        measurementService.identity().setAppInstanceId(appInstanceId);
                        measurementService.prefs().instanceId.set(appInstanceId);
                    }
                    measurementService.recordServiceUse();
                } else {
                    // With consent denied, the stored id is cleared in both identity and prefs,
                    // and the callback receives null.
                    measurementService.logger().info.log("Analytics storage consent denied; will not get app instance id");
                    measurementService.identity().setAppInstanceId(null);
                    measurementService.prefs().instanceId.set(null);
                }
            } catch (RemoteException e6) {
                measurementService.logger().error.logValue(e6, "Failed to get app instance id");
            } finally {
                measurementService.utils().deliverResult(appInstanceId, (b1_2) resultCallback);
            }
            return;
        }
        case 13: {
            AtomicReference atomicReference = (AtomicReference) this.target;
            // The whole lookup runs while holding the reference's monitor, which `notify()`
            // requires. A thread waiting on this reference wakes only after this block releases
            // the monitor.
            synchronized (atomicReference) {
                MeasurementService measurementService = (MeasurementService) this.owner;
                // Waiting threads are always woken up, whatever the outcome.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (measurementService.prefs().consent().allowsAnalyticsStorage()) {
                        RemoteService remoteService = measurementService.service;
                        // With no connected service, the reference keeps whatever value it had;
                        // the `finally` block still calls `notify()`.
                        if (remoteService == null) {
                            measurementService.logger().error.log("Failed to get app instance id");
                            return;
                        }
                        ViewFinder.requireNonNull((zzo) this.payload);
                        atomicReference.set(remoteService.getAppInstanceId((zzo) this.payload));
                        String appInstanceId = (String) atomicReference.get();
                        if (appInstanceId != null) {
                            measurementService.identity().setAppInstanceId(appInstanceId);
                            measurementService.prefs().instanceId.set(appInstanceId);
                        }
                        measurementService.recordServiceUse();
                    } else {
                        measurementService.logger().info.log("Analytics storage consent denied; will not get app instance id");
                        measurementService.identity().setAppInstanceId(null);
                        measurementService.prefs().instanceId.set(null);
                        // Consent denied stores null, so a waiting reader sees null, the same as a
                        // lookup that found no id.
                        atomicReference.set(null);
                    }
                } catch (RemoteException e8) {
                    measurementService.logger().error.logValue(e8, "Failed to get app instance id");
                } finally {
                    atomicReference.notify();
                }
            }
            return;
        }
        case 14: {
            Object app = this.target;
            MeasurementService measurementService = (MeasurementService) this.owner;
            RemoteService remoteService = measurementService.service;
            // With no connected service, the parameters are dropped after logging. A
            // `RemoteException` from the send is also only logged.
            if (remoteService == null) {
                measurementService.logger().error.log("Failed to send default event parameters to service");
                return;
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ViewFinder.requireNonNull((zzo) app);
                remoteService.setDefaultEventParameters((Bundle) this.payload, (zzo) app);
            } catch (RemoteException e9) {
                measurementService.logger().error.logValue(e9, "Failed to send default event parameters to service");
            }
            return;
        }
        case 15: {
            View header = (View)this.payload;
            // While `computeScrollOffset()` reports the fling still running, each run moves the
            // header to the scroller's current Y and hands this same runnable to `s0_2.m` with the
            // header. Once it stops, `behavior.C` is called and nothing is handed on. A null
            // header or scroller ends the job silently.
            if (header != null) {
                HeaderBehavior behavior = (HeaderBehavior)this.owner;
                OverScroller scroller = behavior.scroller;
                if (scroller != null) {
                    boolean computeScrollOffset = scroller.computeScrollOffset();
                    Object parent = this.target;
                    if (computeScrollOffset) {
                        behavior.setHeaderTopBottomOffset((CoordinatorLayout) parent, header, behavior.scroller.getCurrY());
                        WeakHashMap viewMap = k1_2.a;
                        s0_2.m(header, this);
                    } else {
                        behavior.C(header, (CoordinatorLayout) parent);
                    }
                }
            }
            return;
        }
        case 16: {
            Object anchor = this.target;
            Object container = this.payload;
            LayoutDelegate layoutDelegate = (LayoutDelegate)this.owner;
            // The anchor view comes from `target` and its `FrameLayout` container from `payload`.
            layoutDelegate.updateAnchor((View)anchor, (FrameLayout)container);
            return;
        }
        default: {
            ReportSender reportSender = (ReportSender) this.owner;
            l9.u_2 report = (l9.u_2) this.target;
            reportSender.send(report, (f7.i_2) this.payload);
            // After each send, the dropped counter is reset to 0 and the thread sleeps for a
            // backoff delay before the job ends.
            reportSender.counter.dropped.set(0);
            // The delay in ms is (60000 / `ratePerMinute`) × `base`^`currentStep()`, capped at
            // 3600000, one hour. For example, a rate of 1, base 2 and step 3 give 60000 × 8 =
            // 480000 ms, logged as 480.00 s. Step 7 would give 7680000, which is cut to 3600000. A
            // zero rate gives infinity, which the cap also turns into 3600000 when `base`^`step`
            // is positive.
            double d = 60000.0d / reportSender.ratePerMinute;
            double d2 = reportSender.currentStep();
            double d3 = Math.pow(reportSender.base, d2) * d;
            double d4 = Math.min(3600000.0d, d3);
            Object[] objArr = new Object[1];
            // The delay is logged in seconds with two decimals. `Locale.US` keeps the decimal
            // separator a dot on every device.
            objArr[0] = d4 / 1000.0d;
            i9.e_2.c.b("Delay for: " + String.format(Locale.US, "%.2f", objArr) + " s for report: " + report.c(), null);
            try {
                // The sleep blocks whichever thread runs this job; the cast drops any fraction of
                // a millisecond. An interruption ends the wait early with no log.
                Thread.sleep(((long)d4));
            } catch (InterruptedException interruptedException) {
            }
            return;
        }
      }
   }
}
