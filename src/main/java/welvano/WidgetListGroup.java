/*
 * Widget group that owns a growable list of child widgets. The C override empties the list and
 * then runs the base C. The F override runs the base F and then F on each child in list order, so
 * a visitor reaches a group before its children and descends through nested groups. updateNested
 * walks the same tree, recursing only into children that are themselves WidgetListGroups.
 */
package welvano;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import visitor.ConstraintVisitor;

public class WidgetListGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void C() {
        this.children.clear();
        super.C();
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void F(ConstraintVisitor visitor) {
        super.F(visitor);
        // The size is read once, so any children added while the walk is in progress are not
        // visited.
        int size = this.children.size();
        for (int i2 = 0; i2 < size; i2++) {
            this.children.get(i2).F(visitor);
        }
    }

    public void updateNested() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        // A null list ends the call instead of throwing.
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ConstraintWidget constraintWidget = this.children.get(i2);
            // Plain widgets are passed over, and an overriding subclass's updateNested runs for
            // each nested group through dynamic dispatch. A group that contains itself, directly
            // or through other groups, would recurse until StackOverflowError.
            if (constraintWidget instanceof WidgetListGroup) {
                ((WidgetListGroup) constraintWidget).updateNested();
            }
        }
    }
}
