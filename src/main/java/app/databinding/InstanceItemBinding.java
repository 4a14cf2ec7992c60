/*
 * Inflates and binds one row: a ConstraintLayout with a check box and four text views for who
 * cancelled, the date, the reason and the time. inflate creates the row without attaching it and
 * checks six ids in nested order through ViewFinder.findChildView. It builds the binding only when
 * all six are found, and otherwise throws naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class InstanceItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final MaterialCheckBox checkBox;
    public final TextView cancelledByText;
    public final TextView dateText;
    public final TextView reasonText;
    public final TextView timeText;

    public InstanceItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialCheckBox checkBox,
            @NonNull TextView cancalledByText,
            @NonNull TextView dateText,
            @NonNull TextView reasonText,
            @NonNull TextView timeText
    ) {
        this.rootView = root;
        this.checkBox = checkBox;
        this.cancelledByText = cancalledByText;
        this.dateText = dateText;
        this.reasonText = reasonText;
        this.timeText = timeText;
    }

    @NonNull
    public static InstanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        @NonNull View root = inflater.inflate(LayoutIds.instance_item, parent, false);

        // id is overwritten before each lookup, so if e.g. textViewDate is absent, id still equals
        // ViewIds.textViewDate when control reaches the throw.
        int id = ViewIds.checkBoxInstance;
        MaterialCheckBox materialCheckBox = ViewFinder.findChildView(id, root);
        if (materialCheckBox != null) {
            // The cast happens only after the check box is found, so a root of another type throws
            // ClassCastException here rather than the missing-view error.
            ConstraintLayout root1 = (ConstraintLayout) root;
            id = ViewIds.spaceBottom;
            // The bottom Space is required: if it is absent, binding ends in the exception below.
            Space space = ViewFinder.findChildView(id, root);
            if (space != null) {
                id = ViewIds.textViewCancelledBy;
                TextView cancelledByText = ViewFinder.findChildView(id, root);
                if (cancelledByText != null) {
                    id = ViewIds.textViewDate;
                    TextView dateText = ViewFinder.findChildView(id, root);
                    if (dateText != null) {
                        id = ViewIds.textViewReason;
                        TextView reasonText = ViewFinder.findChildView(id, root);
                        if (reasonText != null) {
                            id = ViewIds.textViewTime;
                            TextView timeText = ViewFinder.findChildView(id, root);
                            if (timeText != null) {
                                return new InstanceItemBinding(
                                        root1, materialCheckBox, cancelledByText, dateText, reasonText, timeText);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, and the resource name of the pending id goes into the
        // message.
        @NonNull String findName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + findName);
    }
}
