package app.profile

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.j4_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.w1_2
import app.di3.StringIds
import app.theme.PaletteColors
import d0.f0_2
import f3.u_2
import w0.m1_2
import w0.o1_2
import w0.p1_2
import w2.e0_2

class FloorPickerContent(
    @JvmField val visible: Boolean,
    @JvmField val floorName: w1_2<String>,
    @JvmField val editable: Boolean,
    @JvmField val onFloorClick: () -> Unit
) : Function3<f0_2, n_2, Int, Unit> {
    /**
     * Column holding a row of label, spacer, floor name and the animated edit button, then a
     * bottom spacer.
     */
    override fun invoke(scope: f0_2, composer: n_2, changed: Int) {
        val modifierCompanion = k1.i_2.a_2.a
        val fillMaxWidth = n0_2.a
        // The column fills the width; its children start at the top.
        val columnPolicy = androidx.compose.foundation.layout.g_2.a(
            androidx.compose.foundation.layout.a_2.b,
            k1.c_2.a_2.m, composer, 0
        )
        val columnKeyHash = composer.F()
        val columnLocals = composer.m()
        val columnModifier = k1.h_2.c(composer, fillMaxWidth)
        val nodeFactory = j2.e_2.a_2.b_4
        if (composer.i() == null) {
            androidx.compose.runtime.l_2.b()
            throw NullPointerException()
        }
        composer.z()
        if (composer.e()) {
            composer.A(nodeFactory)
        } else {
            composer.n()
        }
        val setMeasurePolicy = j2.e_2.a_2.e
        j4_2.a(composer, columnPolicy, setMeasurePolicy)
        val setLocals = j2.e_2.a_2.d_4
        j4_2.a(composer, columnLocals, setLocals)
        val setKeyHash = j2.e_2.a_2.f
        if (composer.e() || composer.v() != columnKeyHash) {
            p0_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = j2.e_2.a_2.c_4
        j4_2.a(composer, columnModifier, setModifier)
        val verticalAlignment = k1.c_2.a_2.k
        val horizontalAlignment = k1.c_2.a_2.n
        val alignElement = HorizontalAlignElement(horizontalAlignment)
        // Row children are aligned vertically by the alignment set above, and the row itself is
        // aligned horizontally by HorizontalAlignElement.
        val rowPolicy = i0_2.a(androidx.compose.foundation.layout.a_2.a, verticalAlignment, composer, 48)
        val rowKeyHash = composer.F()
        val rowLocals = composer.m()
        val rowModifier = k1.h_2.c(composer, alignElement)
        // The row node needs the same applier check and node setup as the column.
        if (composer.i() == null) {
            androidx.compose.runtime.l_2.b()
            throw NullPointerException()
        }
        composer.z()
        if (composer.e()) {
            composer.A(nodeFactory)
        } else {
            composer.n()
        }
        j4_2.a(composer, rowPolicy, setMeasurePolicy)
        j4_2.a(composer, rowLocals, setLocals)
        if (composer.e() || composer.v() != rowKeyHash) {
            p0_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        j4_2.a(composer, rowModifier, setModifier)
        val label = o2.d_2.b(composer, StringIds.default_floor)
        val labelSize = u_2.b(12)
        val fontWeight = e0_2.g_3
        val typographyLocal = p1_2.a_5
        val labelStyle = (composer.k(typographyLocal) as o1_2).o
        val textColor = PaletteColors.textPrimary
        m1_2.b(label, null, textColor, labelSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 200064, 0, 65490)
        // A 4-wide gap separates the label from the floor name.
        q0_2.a(composer, n0_2.m(modifierCompanion, 4f))
        // Reading the state value here makes this content recompose when the floor name changes.
        val floor = floorName.value
        val floorSize = u_2.b(12)
        val floorStyle = (composer.k(typographyLocal) as o1_2).o
        m1_2.b(floor, null, textColor, floorSize, fontWeight, 0L, c3.h_2.c, null, 0L, 0, false, 0, 0, floorStyle, composer, 100863360, 0, 65234)
        // The edit button is shown or hidden with animation by visible, while editable only
        // decides its tint and the flag passed to the button.
        d0.q_2.b(
            visible, null, null, null, "AccessScreen.showChangeFloor", null,
            f1.b_2.b(-1446422641, AnimatedEditContent(editable, onFloorClick), composer),
            composer, 1597440, 46
        )
        // Closes the row; the spacer below then belongs to the column.
        composer.p()
        // A 12-high gap under the row, inside the column.
        q0_2.a(composer, n0_2.e(modifierCompanion, 12f))
        // Closes the column node; it must be the last call.
        composer.p()
    }
}
