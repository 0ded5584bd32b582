package pointer

/**
 * Equality depends only on the runtime class, so every NullPointerIcon equals every other one and
 * subclasses never match; hashCode is a constant zero to agree with that.
 */
class NullPointerIcon : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NullPointerIcon

        // Both sides wrap no pointer icon, so they always match
        if (null != null) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AndroidPointerIcon(pointerIcon=null)"
    }
}
