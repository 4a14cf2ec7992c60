package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of sign_up_account_info_fragment that the sign-up account info screen uses. The fragment looks the
 * views up itself and calls the constructor; inflate and bind do the same lookups.
 */
public final class AccountBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final MaterialButton buttonBack;
    @NonNull
    public final Button buttonCreateAccount;
    @NonNull
    public final CheckBox checkBoxConsent;
    @NonNull
    public final TextInputEditText textInputEditBuilding;
    @NonNull
    public final TextInputEditText textInputEditConfirmPassword;
    @NonNull
    public final TextInputEditText textInputEditFullName;
    @NonNull
    public final TextInputEditText textInputEditMobileNumber;
    @NonNull
    public final TextInputEditText textInputEditNewPassword;
    @NonNull
    public final TextInputEditText textInputEditOffice;
    @NonNull
    public final TextInputEditText textInputEditUsername;
    @NonNull
    public final TextInputLayout textInputLayoutBuilding;
    @NonNull
    public final TextInputLayout textInputLayoutConfirmPassword;
    @NonNull
    public final TextInputLayout textInputLayoutOffice;
    @NonNull
    public final TextView textViewPasswordInfo;

    public AccountBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton buttonBack,
            @NonNull Button buttonCreateAccount,
            @NonNull CheckBox checkBoxConsent,
            @NonNull TextInputEditText textInputEditBuilding,
            @NonNull TextInputEditText textInputEditConfirmPassword,
            @NonNull TextInputEditText textInputEditFullName,
            @NonNull TextInputEditText textInputEditMobileNumber,
            @NonNull TextInputEditText textInputEditNewPassword,
            @NonNull TextInputEditText textInputEditOffice,
            @NonNull TextInputEditText textInputEditUsername,
            @NonNull TextInputLayout textInputLayoutBuilding,
            @NonNull TextInputLayout textInputLayoutConfirmPassword,
            @NonNull TextInputLayout textInputLayoutOffice,
            @NonNull TextView textViewPasswordInfo) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonCreateAccount = buttonCreateAccount;
        this.checkBoxConsent = checkBoxConsent;
        this.textInputEditBuilding = textInputEditBuilding;
        this.textInputEditConfirmPassword = textInputEditConfirmPassword;
        this.textInputEditFullName = textInputEditFullName;
        this.textInputEditMobileNumber = textInputEditMobileNumber;
        this.textInputEditNewPassword = textInputEditNewPassword;
        this.textInputEditOffice = textInputEditOffice;
        this.textInputEditUsername = textInputEditUsername;
        this.textInputLayoutBuilding = textInputLayoutBuilding;
        this.textInputLayoutConfirmPassword = textInputLayoutConfirmPassword;
        this.textInputLayoutOffice = textInputLayoutOffice;
        this.textViewPasswordInfo = textViewPasswordInfo;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_up_account_info_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonBack;
            MaterialButton buttonBack = rootView.findViewById(id);
            if (buttonBack == null) break missingId;
            id = R.id.buttonCreateAccount;
            Button buttonCreateAccount = rootView.findViewById(id);
            if (buttonCreateAccount == null) break missingId;
            id = R.id.checkBoxConsent;
            CheckBox checkBoxConsent = rootView.findViewById(id);
            if (checkBoxConsent == null) break missingId;
            id = R.id.textInputEditBuilding;
            TextInputEditText textInputEditBuilding = rootView.findViewById(id);
            if (textInputEditBuilding == null) break missingId;
            id = R.id.textInputEditConfirmPassword;
            TextInputEditText textInputEditConfirmPassword = rootView.findViewById(id);
            if (textInputEditConfirmPassword == null) break missingId;
            id = R.id.textInputEditFullName;
            TextInputEditText textInputEditFullName = rootView.findViewById(id);
            if (textInputEditFullName == null) break missingId;
            id = R.id.textInputEditMobileNumber;
            TextInputEditText textInputEditMobileNumber = rootView.findViewById(id);
            if (textInputEditMobileNumber == null) break missingId;
            id = R.id.textInputEditNewPassword;
            TextInputEditText textInputEditNewPassword = rootView.findViewById(id);
            if (textInputEditNewPassword == null) break missingId;
            id = R.id.textInputEditOffice;
            TextInputEditText textInputEditOffice = rootView.findViewById(id);
            if (textInputEditOffice == null) break missingId;
            id = R.id.textInputEditUsername;
            TextInputEditText textInputEditUsername = rootView.findViewById(id);
            if (textInputEditUsername == null) break missingId;
            id = R.id.textInputLayoutBuilding;
            TextInputLayout textInputLayoutBuilding = rootView.findViewById(id);
            if (textInputLayoutBuilding == null) break missingId;
            id = R.id.textInputLayoutConfirmPassword;
            TextInputLayout textInputLayoutConfirmPassword = rootView.findViewById(id);
            if (textInputLayoutConfirmPassword == null) break missingId;
            id = R.id.textInputLayoutOffice;
            TextInputLayout textInputLayoutOffice = rootView.findViewById(id);
            if (textInputLayoutOffice == null) break missingId;
            id = R.id.textViewPasswordInfo;
            TextView textViewPasswordInfo = rootView.findViewById(id);
            if (textViewPasswordInfo == null) break missingId;
            return new AccountBinding((NestedScrollView) rootView, buttonBack, buttonCreateAccount, checkBoxConsent, textInputEditBuilding, textInputEditConfirmPassword, textInputEditFullName, textInputEditMobileNumber, textInputEditNewPassword, textInputEditOffice, textInputEditUsername, textInputLayoutBuilding, textInputLayoutConfirmPassword, textInputLayoutOffice, textViewPasswordInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
