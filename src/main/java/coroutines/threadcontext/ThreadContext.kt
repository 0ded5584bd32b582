package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Restores the thread context to the state it had before [updateThreadContext].
 * [oldState] is the value returned by [updateThreadContext].
 */
public fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    // Nothing was changed by updateThreadContext when there are no elements, so there is nothing
    // to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore the elements in reverse order
        for (i in oldState.elements.indices.reversed()) {
            // Each element gets back the exact value it returned from its own update, and the last
            // one updated is the first one restored.
            oldState.elements[i]!!.F(oldState.values[i])
        }
    } else {
        // a single thread context element
        val element = fold<ThreadContextElement<*>?>(null, ElementFinder) as ThreadContextElement<Any?>
        element.F(oldState)
    }
}
val NO_THREAD_ELEMENTS = ThreadMarker("NO_THREAD_ELEMENTS")
/**
 *  Updates the thread context elements of this context.
 *  [oldState] is a value returned by [threadContextElements], or null to compute it here.
 *  Returns:
 *  - [NO_THREAD_ELEMENTS]. Indicating we don't have thread context elements.
 *  - [ThreadState]. The saved states when there are several elements.
 *  - The saved state of a single thread context element.
 */
public fun CoroutineContext.updateThreadContext(oldState: Any?): Any {
    // Passing in a precomputed count or element avoids folding the context a second time.
    val countOrElement = oldState ?: threadContextElements()
    return when {
        // Compares by identity against a boxed zero, which is cheaper than an equality check.
        countOrElement === 0 -> NO_THREAD_ELEMENTS // very fast precheck for no elements
        countOrElement is Int -> {
            // The count sizes the ThreadState arrays, so it must match the number of elements the
            // fold visits.
            fold(ThreadState(this, countOrElement), ElementStateUpdater)
        }
        else -> { // a single thread context element
            countOrElement as ThreadContextElement<Any?> // cannot be anything else
            countOrElement.updateThreadContext(this)
        }
    }
}
/**
 * Returns:
 *  - 0. Indicating we don't have thread context elements.
 *  - [ThreadContextElement]. A single thread context element.
 *  - [Int]. Indicating how many thread context elements we have in the current context.
 */
public fun CoroutineContext.threadContextElements(): Any = fold(0, ElementCounter)
