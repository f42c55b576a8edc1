package com.ellevo.urdu.helper.events

import observers.FunctionObserver

class SingleLiveEventHandler<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: FunctionObserver<T>
) : (T?) -> Unit {

    override fun invoke(value: T?) {
        // Atomically clears pending, so each value reaches the observer at most once.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
