/*
 * Fold step that finds the first ThreadContextElement in a CoroutineContext and carries that match
 * unchanged through the rest of the fold.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ElementFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        if (found != null) return found
        return if (element is ThreadContextElement<*>) element else null
    }
}
