/*
 * Suspend-style contract that takes an int limit and completes with Unit through the Continuation.
 */
package app.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MessageCacheStore {
    Object clearOldestOverLimit(int limit, Continuation<? super Unit> continuation);
}
