/*
 * Draws a ContentDrawScope's content with one horizontal strip around y 0 clipped out. The strip's
 * length comes from the Size in color, and its start comes from inset's left padding. The canvas
 * is saved before the clip and restored afterwards, so the cut affects only this content.
 */
package app.booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class EdgeLineDrawer(
    private val color: Size,
    private val inset: PaddingValues,
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(p1: ContentDrawScope) {
        val drawScope = p1
        val lineColor = color
        val lineWidth = lineColor.width
        // A zero, negative or NaN width fails this test, so the content is drawn whole.
        if (!(lineWidth > 0f)) {
            drawScope.drawContent()
            return
        }

        val inputLineHeight = with(drawScope) { 4.dp.toPx() }
        val padding = with(drawScope) {
            inset.calculateLeftPadding(drawScope.layoutDirection).toPx()
        } - inputLineHeight
        // At density 1 in LTR, a 16 px left padding gives padding 12, and a width of 50 gives 50 +
        // 12 + 8 = 70, so the strip spans x 12 to 70. In RTL it spans from size.width − 70 to
        // size.width − 12.
        val height = lineWidth + padding + inputLineHeight * 2f
        val startX = when (drawScope.layoutDirection) {
            LayoutDirection.Rtl -> drawScope.size.width - height
            else -> padding.coerceAtLeast(0f)
        }
        val endX = when (drawScope.layoutDirection) {
            LayoutDirection.Rtl -> drawScope.size.width - padding.coerceAtLeast(0f)
            else -> height
        }
        val lineHeight = lineColor.height
        // The strip is centred on y 0, with half its height above the top edge and half below.
        val startY = -lineHeight / 2f
        val endY = lineHeight / 2f

        val drawContext = drawScope.drawContext
        val previousDrawBlock = drawContext.size
        drawContext.canvas.save()

        try {
            // Leaves the area between start and end out of the drawn content
            drawContext.transform.clipRect(
                startX,
                startY,
                endX,
                endY,
                ClipOp.Difference,
            )
            drawScope.drawContent()
        } finally {
            // Runs in finally, so a throwing drawContent still has the clip removed and the size
            // reset.
            drawContext.canvas.restore()
            drawContext.size = previousDrawBlock
        }
    }
}
