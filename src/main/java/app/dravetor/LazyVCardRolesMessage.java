/*
 * Lazily builds a log string with either an AlertDialogTypography or a vCard's role list, chosen
 * by kind.
 */
package app.dravetor;

import app.booking.ui.AlertDialogTypography;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LazyVCardRolesMessage implements Function0<String> {
    public final int kind;
    public final Object value;

    public LazyVCardRolesMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String invoke() {
        switch (kind) {
            case 0:
                return "JalletiaOneDefaultTheme: alertDialogTypography = " + (AlertDialogTypography) value;
            default:
                // Any kind other than 0 lands here, and calling getRoles() means the value must be
                // a non-null VCard.
                return MessageFormatter.concat("buildVCardData: roles = ", ((VCard) value).getRoles());
        }
    }
}
