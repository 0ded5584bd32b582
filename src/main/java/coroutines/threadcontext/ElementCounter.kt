package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ElementCounter : (Any, CoroutineContext.Element) -> Any {
    /**
     * The result is 0 when there are no elements, the element itself when there is one, and an Int
     * of 2 or more when there are several.
     */
    override fun invoke(countOrElement: Any, element: CoroutineContext.Element): Any {
        return if (element is ThreadContextElement<*>) {
            // The first element is kept as is, further ones turn it into a count
            val count = countOrElement as? Int ?: 1
            if (count == 0) element
            else count + 1
        } else countOrElement
    }
}
