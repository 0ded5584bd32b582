package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A coroutine context made of one [element] and the [left] context that comes before it.
 */
class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
): CoroutineContext, Serializable {

    /**
     * Keys are unique within a context, so equal sizes plus every element of this chain found in
     * the other means both hold the same elements, in any order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (other.size() != size()) return false
        // Every element of this chain must be found in the other context
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // The innermost left is expected to be a single element, never an empty context.
                val last = next as CoroutineContext.Element
                return other[last.key] == last
            }
            cur = next
        }
    }

    // Number of elements in the chain, the innermost left counted as one
    private fun size(): Int {
        var cur = this
        // Starts at two: this element plus the innermost left.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }


    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {

        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    override fun hashCode(): Int {

        // A sum ignores order, matching equals, which ignores order too.
        return left.hashCode() + element.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns this same instance when nothing was removed, so identity shows no change.
            newLeft === left -> this
            // Keeps the rule that left is never empty.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }


    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "[" + fold("", ElementJoiner) + "]"
    }

    /*
     * Joins the string forms of the elements with commas.
     */
    object ElementJoiner : Function2<String, CoroutineContext.Element, String> {
        override fun invoke(acc: String, element: CoroutineContext.Element): String {
           return if (acc.length == 0) element.toString() else "$acc, $element"
        }
    }


    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {

        // Left is folded first, so elements are visited innermost first and this element last.
        return operation(left.fold(initial, operation), element)
    }
}
