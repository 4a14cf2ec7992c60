/*
 * Builds debug text only when invoke is called. The type code decides which class the target is
 * cast to and which message comes back.
 */
package app.ui

import com.jalletia.one.qr.model.QrCode
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.SplashActivity
import com.jalletia.one.viewxt.BarcodeScannerActivity
import java.util.Date

class DebugInfoSupplier(val target: Any?, val type: Int) : () -> Any?
{
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                "onCreate: extraOptions = ${(target as BarcodeScannerActivity).extraOptions}"
            }
            1 -> {
                "onStart: loginPromptShown = ${(target as SplashActivity).loginPromptShown}"
            }
            2 -> {
                // The nullable cast accepts a null code, which the template renders as "null".
                return "getQrCode: offlineQrCode = ${target as QrCode?}"
            }
            3 -> {
                return "putDate: IAU_FUCD => ${target as Date}"
            }
            // Code 4 calls openScreen(null) on the activity and returns that call's result instead
            // of a string.
            4 -> {
                (target as MainActivity).openScreen( null )
            }
            else -> {
                "checkEmulatorBuildConfig: info = ${ (target as List<*>).joinToString( separator = "\n\t" ) }"
            }
        }
    }
}
