package app.semantics

import bounds.IntRect
import checks.throwIllegalState
import collection.NodeStack
import filters.NodeFilters
import layout.boundsInRoot
import nodetree.ProvisioningData2
import nodetree.QrSyncCompleteAction
import nodetree.SemanticsKeys
import nodetree.getOrNull

object SemanticsWalker {

    @JvmStatic
    fun collectNodes(root: ProvisioningData2, depth: Int, onNode: NodeVisitor) {
        // Depth-first walk over the descendants of root; a matching node is reported and
        // its own subtree is walked by a nested call with a greater depth.
        val nodesToCheck = NodeStack(arrayOfNulls<ProvisioningData2>(16))
        // Seeds the stack with root's direct children only; root itself is never tested or
        // reported.
        nodesToCheck.addAll(nodesToCheck.size, root.children(false, false))
        while (nodesToCheck.isNotEmpty()) {
            // Popping from the end makes this LIFO, so siblings are visited in reverse of the
            // order children() returned them.
            val node = nodesToCheck.removeAt(nodesToCheck.size - 1)
            if (!NodeFilters.isRelevant(node) || QrSyncCompleteAction.key in node.config) {
                // Skipped nodes are not descended into.
                continue
            }
            val coordinator = node.coordinator()
                ?: throwIllegalState("Expected semantics node to have a coordinator.")
            // Bounds are in root coordinates, not relative to any parent, despite the
            // relativeBounds name.
            val device = coordinator.boundsInRoot()
            // Rounding each edge separately means a node under half a pixel wide can round to zero
            // width, e.g. 10.4..10.6 gives 10..11, but 10.6..10.9 gives 11..11 and is dropped
            // below.
            val left = Math.round(device.left)
            val top = Math.round(device.top)
            val right = Math.round(device.right)
            val bottom = Math.round(device.bottom)

            val relativeBounds = IntRect(left, top, right, bottom)

            // Nodes with empty bounds are skipped together with their children.
            if (!(left < right && top < bottom)) {
                continue
            }

            val config = node.config
            val scrollAction = config.getOrNull(SemanticsKeys.scrollBy)
            val range = config.getOrNull(QrSyncCompleteAction.floatKey)
            // A node counts only when it has a scroll action and its range reports a positive
            // value; a range of exactly 0f is treated as not scrollable, so its children are
            // walked instead.
            if (scrollAction != null && range != null && range.action.invoke() > 0f) {
                val childDepth = depth + 1
                val snapshot = EventDetailsFragment(
                    mergedSemotics = node,
                    depth = childDepth,
                    viewSpaceRelativeBounds = relativeBounds,
                    coordinator = coordinator
                )

                // Report this node.
                onNode.invoke(snapshot)

                // A reported node's children are not pushed here; the nested call walks them with
                // childDepth, so each node is visited once.
                collectNodes(node, childDepth, onNode)
                continue
            }

            // Not a match: keep looking among its children.
            nodesToCheck.addAll(nodesToCheck.size, node.children(includeFakeNodes = false, includeDeactivated = false))
        }
    }

}
