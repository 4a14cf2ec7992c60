/*
 * Widget group that keeps its children in a fixed array, with childCount counting the used slots.
 * collectChildren first adds each used child to the solver's widgets list, skipping any already
 * there. Only then does it run WidgetSolver.solve on each child in array order, passing the
 * strategy and hook through unchanged.
 */
package welvano;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import analysis.SolverContext;
import analysis.WidgetSolver;

public class ArrayWidgetGroup extends ConstraintWidget {
    public int childCount = 0;
    /**
     * Starts with four slots. childCount must not exceed the array length, or the loops throw
     * ArrayIndexOutOfBoundsException. Slots at or past childCount are ignored.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];

    public final void collectChildren(int measureStrategy, ArrayList preSolveHook, SolverContext solver) {
        for (int i2 = 0; i2 < this.childCount; i2++) {
            ConstraintWidget constraintWidget = this.children[i2];
            ArrayList<ConstraintWidget> arrayList = solver.widgets;
            // The contains check keeps solver.widgets free of repeats. For example, with children
            // [a, b] and widgets [a], the list becomes [a, b].
            if (!arrayList.contains(constraintWidget)) {
                arrayList.add(constraintWidget);
            }
        }
        // Every child is registered before the first solve, so by the time any child is solved,
        // all its siblings are already in solver.widgets.
        for (int i3 = 0; i3 < this.childCount; i3++) {
            WidgetSolver.solve(this.children[i3], measureStrategy, preSolveHook, solver);
        }
    }

    public void resetGroup() {
    }
}
