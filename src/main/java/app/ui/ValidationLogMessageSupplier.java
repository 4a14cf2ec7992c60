/*
 * Function0 that builds a validation, biometrics, cache-clearing or selection log message from the
 * captured value, cast by kind at invoke time.
 */
package app.ui;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.core.CipherTextWrapper;

import app.logging2.DeleteResult;

import kotlin.jvm.functions.Function0;

public final class ValidationLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public ValidationLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TextInputLayout textInputLayout = (TextInputLayout) this.value;
                return "validate: inputLayout = " + textInputLayout;
            case 1:
                return "setupBiometrics: wrapper = " + ((CipherTextWrapper) this.value);
            case 2:
                // isSuccessful is read from the DeleteResult when invoked, not when the supplier
                // is created.
                return "clearAppData:   isSuccessful = "
                        + ((DeleteResult) this.value).isSuccessful();
            default:
                // Kind 3 and any unmatched kind expect an ArrayList; another List type throws
                // ClassCastException.
                ArrayList arrayList = (ArrayList) this.value;
                return "setSelection: selection = " + arrayList;
        }
    }
}
