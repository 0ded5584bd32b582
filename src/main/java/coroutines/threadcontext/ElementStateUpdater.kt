/*
 * Fold step that applies each ThreadContextElement to the thread. It records the element and its
 * returned old value in the next slot of ThreadState so they can be undone later.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ElementStateUpdater : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            val index = state.index++
            state.values[index] = oldValue
            state.elements[index] = element as ThreadContextElement<Any?>
        }
        return state
    }
}
