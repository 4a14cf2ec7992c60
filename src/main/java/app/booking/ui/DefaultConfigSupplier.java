/*
 * Each invoke builds a new AlertDialogColorScheme named "default" from AppColors.base and
 * ColorDefaults.fallback.
 */
package app.booking.ui;

import graphics.ColorDefaults;

import kotlin.jvm.functions.Function0;

import app.theme2.AppColors;

public final class DefaultConfigSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return new AlertDialogColorScheme("default", AppColors.base, ColorDefaults.fallback);
    }
}
