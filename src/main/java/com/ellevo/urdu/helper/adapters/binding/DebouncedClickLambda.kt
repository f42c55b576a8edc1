/*
 * Adapts a DebouncedClickAction to a no-argument function type by forwarding each invocation.
 */
package com.ellevo.urdu.helper.adapters.binding

import actions.DebouncedClickAction

internal class DebouncedClickLambda(private val block: DebouncedClickAction) : () -> Unit {
    override operator fun invoke() {
        block.invoke()
    }
}
