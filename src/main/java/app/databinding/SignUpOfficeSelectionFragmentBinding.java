/*
 * Inflates and binds an office selection screen: a ConstraintLayout root with cancel, link-office
 * and sign-out buttons and a list of offices. inflate creates the layout without attaching it and
 * checks six ids in nested order through ViewFinder.findChildView. It returns a binding only when
 * every view was found, and otherwise throws with the first missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;

import com.google.android.material.button.MaterialButton;

public final class SignUpOfficeSelectionFragmentBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final MaterialButton cancelButton;
    public final Button linkOfficeButton;
    public final MaterialButton signOutButton;
    public final RecyclerView officesRecyclerView;

    public SignUpOfficeSelectionFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton cancelButton,
            @NonNull Button linkOfficeButton,
            @NonNull MaterialButton signOutButton,
            @NonNull RecyclerView officesRecyclerView
    ) {
        this.rootView = root;
        this.cancelButton = cancelButton;
        this.linkOfficeButton = linkOfficeButton;
        this.signOutButton = signOutButton;
        this.officesRecyclerView = officesRecyclerView;
    }

    @NonNull
    public static SignUpOfficeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        @NonNull View root = inflater.inflate(LayoutIds.sign_up_office_selection_fragment, parent, false);

        // id is updated before each lookup, so on failure it holds the id that came back null,
        // e.g. ViewIds.buttonSignOut when the first two buttons exist but that one does not.
        int id = ViewIds.buttonCancel;
        MaterialButton cancelButton = ViewFinder.findChildView(id, root);
        if (cancelButton != null) {
            id = ViewIds.buttonLinkOffice;
            Button linkOfficeButton = ViewFinder.findChildView(id, root);
            if (linkOfficeButton != null) {
                id = ViewIds.buttonSignOut;
                MaterialButton signOutButton = ViewFinder.findChildView(id, root);
                if (signOutButton != null) {
                    // The cast runs only after the three buttons are found, so a root of another
                    // type throws ClassCastException instead of the missing-view error.
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    id = ViewIds.imageViewSignUpLogo;
                    // The logo image and the label are required too: if either is missing, binding
                    // ends in the exception below.
                    ImageView imageView = ViewFinder.findChildView(id, root);
                    if (imageView != null) {
                        id = ViewIds.recyclerViewOffices;
                        RecyclerView recyclerView = ViewFinder.findChildView(id, root);
                        if (recyclerView != null) {
                            id = ViewIds.textViewSignUpLabel;
                            TextView textView = ViewFinder.findChildView(id, root);
                            if (textView != null) {
                                return new SignUpOfficeSelectionFragmentBinding(
                                        constraintLayout, cancelButton, linkOfficeButton, signOutButton, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        String findName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + findName);
    }
}
