/*
 * Wraps an observer so that a SingleLiveEvent value is passed on only while the event's pending
 * flag is set.
 */
package com.ellevo.urdu.helper.events

import androidx.lifecycle.Observer

class SingleLiveEventHandler<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T>
) : (T) -> Unit {

    override fun invoke(value: T) {
        // compareAndSet clears the flag atomically, so only the first handler that runs gets the
        // value.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
