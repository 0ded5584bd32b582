package app.layout

import a8.j3_2

import androidx.compose.ui.platform.h0

import l7.st0

/**
 * A node in the layout hierarchy.
 *
 * @param isVirtual whether this node is a virtual LayoutNode
 */
class LayoutNode(
    val nodeId: Int = t0.h_2.u.addAndGet(1),
    val isVirtual: Boolean = false,
) : ComposeUiNode {

    var childrenSet: u.a_2<LayoutNode>? = null
    var needsRemeasure = false

    //：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：
    //　子 children
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    /**
     * The children of this [LayoutNode], together with the provider notified about changes.
     */
    val childList = st0(
        u.a_2<LayoutNode>(arrayOfNulls(16)),
        ChildListProvider(this)
    )

    val cachedChildren = u.a_2<LayoutNode>(arrayOfNulls(16))
    /**
     * Starts true so the first updateChildren call fills cachedChildren.
     */
    var needsChildrenSync = true

    var measurePolicy: p0.d_2 = DefaultMeasurePolicy

    /**
     * Kotlin runs initializers in declaration order, so j3_2 sees density, layoutDirection, nodes
     * and layoutDelegate still null or zero; moving this block changes what it sees.
     */
    init {
        j3_2(this)
    }

    //：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：
    //　密度 Density
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    var density: a1.c_2 = a1.d_2(1F, 1F)

    //：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：：
    //　方向 Direction
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    var layoutDirection: a1.h_2 = a1.h_2.Ltr

    var localProvider: h0 = DefaultConfiguration

    var zIndexLimit = Int.MAX_VALUE

    var measuredByParent = 3
    var intrinsicsUsageByParent = 3

    /**
     * Modifier Node chain
     */
    val nodes: NodeChain = NodeChain(this)

    val layoutDelegate: LayoutNodeLayoutDelegate = LayoutNodeLayoutDelegate(this)

    fun draw(canvas: e0.d_2) {
        nodes.outerCoordinator.draw(canvas)
    }

    /**
     * Returns a list view of the children, created once and cached on the child vector.
     */
    fun children(): List<LayoutNode> {
        val vector = childVector()
        var list = vector.v
        // The list view is built once and stored on the vector, so later calls return the same
        // object.
        if (list == null) {
            list = u.a_2.a_3(vector)
            vector.v = list
        }
        return list
    }

    /**
     * Refills and sorts the cached children when they are out of date.
     */
    fun updateChildren(): u.a_2<LayoutNode> {
        // The cache is refilled only while needsChildrenSync is set; otherwise the previously
        // sorted vector is returned unchanged.
        if (needsChildrenSync) {
            cachedChildren.h()
            cachedChildren.e(cachedChildren.w, childVector())
            // Sorting happens after the copy, so cachedChildren is ordered by ChildComparator
            // while childList keeps insertion order.
            cachedChildren.n(ChildComparator)
            needsChildrenSync = false
        }
        return cachedChildren
    }

    @Suppress("UNCHECKED_CAST")
    fun childVector(): u.a_2<LayoutNode> {
        // Children are synced before the vector is read.
        syncChildren()
        // The cast is unchecked, so an element of another type fails only when it is read.
        return childList.v as u.a_2<LayoutNode>
    }

    fun hitTest(
        pointerPosition: Long,
        hitTestResult: HitTestResult<PointerInputNode>,
        isTouchEvent: Boolean,
        isInLayer: Boolean
    ) {
        // The pointer arrives in the parent's coordinate space and is converted before the outer
        // coordinator tests it.
        val position = nodes.outerCoordinator.fromParentPosition(pointerPosition)
        nodes.outerCoordinator.hitTest(
            NodeCoordinator.PointerInputSource,
            position,
            hitTestResult,
            isTouchEvent,
            isInLayer
        )
    }

    /**
     * Walks the coordinators from the outer one to the inner one; each of them must be a
     * [LayoutModifierNodeCoordinator].
     */
    fun checkModifierCoordinators() {
        var coordinator: NodeCoordinator? = nodes.outerCoordinator
        val inner = nodes.innerCoordinator
        // When the outer and inner coordinators are the same, the loop body never runs.
        while (coordinator != inner) {
            // Throws ClassCastException when the coordinator is of another kind.
            coordinator as LayoutModifierNodeCoordinator
            coordinator = coordinator.wrapped
        }
    }

    /**
     * children() always returns a u.a_2.a_3, so this cast holds.
     */
    override fun toString(): String =
        ae.a_2.h(this) + " children: " + (children() as u.a_2.a_3<*>).u.w + " measurePolicy: " + measurePolicy

    fun parent(): LayoutNode? = null

    val isAttached: Boolean
        get() = false

    fun requestRemeasure(force: Boolean) {}

    fun requestRelayout(force: Boolean) {}

    fun syncChildren() {}

    /**
     * Base class for the measure policies of layout nodes.
     */
    abstract class BaseMeasurePolicy : p0.d_2

    companion object {
        @JvmField
        val DefaultMeasurePolicy: p0.d_2 = object : BaseMeasurePolicy() {}

        @JvmField
        val DefaultConfiguration: h0 = object : h0 {}

        @JvmField
        val ChildComparator = NodeComparator(0)
    }
}
