/*
 * A MutableLiveData that raises its pending flag on each setValue and wraps every observer in a
 * SingleLiveEventHandler built with this event, so each delivery goes through that handler.
 */
package com.ellevo.urdu.helper.events;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final String TAG = "SingleLiveEvent";
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            // This only logs; the new observer is still registered below.
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        SingleLiveEventHandler<T> pendingObserver = new SingleLiveEventHandler<>(this, observer);
        // The wrapper, not the caller's observer, is what super stores.
        Observer<T> wrapper = pendingObserver::invoke;
        super.observe(owner, wrapper);
    }

    @Override
    public final void setValue(T value) {
        // pending is raised before super.setValue, so it is already true for anything it triggers.
        this.pending.set(true);
        super.setValue(value);
    }
}
