/*
 * Every TypePointerIcon equals every other, matching only the exact class, so hashCode is the
 * constant zero.
 */
package pointer

class TypePointerIcon : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TypePointerIcon

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=0)"
    }
}
