/*
 * Binds an account list screen: four MaterialButtons, a RecyclerView and two TextViews under a
 * root kept as a plain View. inflate creates the layout and calls bind, which looks up seven ids
 * in order. bind throws with the resource name of the first missing one, and otherwise builds the
 * binding through the private constructor. Five extra fields alias the add and verify-tenant
 * buttons, the list, the header and the shopper info, so each of those views has two names that
 * always refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout account_selection_fragment: the list of the user's accounts with its header and shopper info, and the add, manage, verify-tenant and close buttons.
 */
public final class ScrollButtonsListBinding {
    /**
     * Exposed through getRoot, and never cast by bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton buttonAdd;
    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final MaterialButton buttonManage;
    @NonNull
    public final MaterialButton buttonVerfiyTenant;
    @NonNull
    public final RecyclerView recyclerViewAccounts;
    @NonNull
    public final TextView textViewHeader;
    @NonNull
    public final TextView textViewShopperInfo;
    /** The add button, as {@link #buttonAdd}. */
    public final MaterialButton firstButton;
    /** The verify-tenant button, as {@link #buttonVerfiyTenant}. */
    public final MaterialButton secondButton;
    /** The account list, as {@link #recyclerViewAccounts}. */
    public final RecyclerView recyclerView;
    /** The header, as {@link #textViewHeader}. */
    public final TextView titleText;
    /** The shopper info, as {@link #textViewShopperInfo}. */
    public final TextView subtitleText;

    /**
     * Private, so every binding comes from bind with all seven views found. buttonClose and
     * buttonManage are the only views without an alias.
     */
    private ScrollButtonsListBinding(@NonNull View rootView, @NonNull MaterialButton buttonAdd, @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonManage, @NonNull MaterialButton buttonVerfiyTenant, @NonNull RecyclerView recyclerViewAccounts, @NonNull TextView textViewHeader, @NonNull TextView textViewShopperInfo) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonClose = buttonClose;
        this.buttonManage = buttonManage;
        this.buttonVerfiyTenant = buttonVerfiyTenant;
        this.recyclerViewAccounts = recyclerViewAccounts;
        this.textViewHeader = textViewHeader;
        this.textViewShopperInfo = textViewShopperInfo;
        this.firstButton = buttonAdd;
        this.secondButton = buttonVerfiyTenant;
        this.recyclerView = recyclerViewAccounts;
        this.titleText = textViewHeader;
        this.subtitleText = textViewShopperInfo;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollButtonsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with no parent and no attach, so the caller must add getRoot() to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollButtonsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false the call returns the layout root itself, and the addView below attaches it on
        // request.
        View root = inflater.inflate(R.layout.account_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollButtonsListBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so a break leaves the failing id; e.g. with no
        // R.id.textViewHeader in the layout, the message names textViewHeader.
        int id;
        missingId: {
            id = R.id.buttonAdd;
            MaterialButton buttonAdd = rootView.findViewById(id);
            if (buttonAdd == null) break missingId;
            id = R.id.buttonClose;
            MaterialButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) break missingId;
            id = R.id.buttonManage;
            MaterialButton buttonManage = rootView.findViewById(id);
            if (buttonManage == null) break missingId;
            id = R.id.buttonVerfiyTenant;
            MaterialButton buttonVerfiyTenant = rootView.findViewById(id);
            if (buttonVerfiyTenant == null) break missingId;
            id = R.id.recyclerViewAccounts;
            RecyclerView recyclerViewAccounts = rootView.findViewById(id);
            if (recyclerViewAccounts == null) break missingId;
            id = R.id.textViewHeader;
            TextView textViewHeader = rootView.findViewById(id);
            if (textViewHeader == null) break missingId;
            id = R.id.textViewShopperInfo;
            TextView textViewShopperInfo = rootView.findViewById(id);
            if (textViewShopperInfo == null) break missingId;
            // The root is passed unchanged, so a root of any view type binds.
            return new ScrollButtonsListBinding(rootView, buttonAdd, buttonClose, buttonManage, buttonVerfiyTenant, recyclerViewAccounts, textViewHeader, textViewShopperInfo);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
