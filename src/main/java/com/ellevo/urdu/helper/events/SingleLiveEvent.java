package com.ellevo.urdu.helper.events;

import observers.FunctionObserver;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.t0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends t0_2 {
    public static final String TAG = "SingleLiveEvent";
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void d(LifecycleOwner owner, FunctionObserver observer) {
        // This only warns; the observer is still registered below.
        if (this.c > 0) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // The caller's observer is wrapped together with this event before registration.
        SingleLiveEvent$observe$1 pendingObserver = new SingleLiveEvent$observe$1(this, observer);
        FunctionObserver wrapper = new FunctionObserver(1, pendingObserver);
        super.d(owner, wrapper);
    }

    @Override
    public final void g(Object obj) {
        // pending is raised before super.g, so it is already true for anything super.g triggers.
        this.pending.set(true);
        super.g(obj);
    }
}
