/*
 * Turns one captured value, a file, HTTP response, login type or URI chosen by kind, into a log
 * message through that value's toString.
 */
package app.ui;

import android.net.Uri;

import com.jalletia.one.utils.LoginType;

import java.io.File;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class FileLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public FileLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Casts happen on invoke, so a value of the wrong type fails only then; kind 3 and
        // unmatched kinds take the Uri branch.
        switch (this.kind) {
            case 0:
                return "createIntent: outputDir = " + ((File) this.value);
            case 1:
                return "load: response = " + ((Response) this.value);
            case 2:
                return "checkAppLock: loginType = " + ((LoginType) this.value);
            default:
                return "setImage: image: " + ((Uri) this.value);
        }
    }
}
