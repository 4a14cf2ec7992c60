package app.mobileaccess

import android.content.Context
import com.jalletia.mobileaccess.MobileAccessConnectionListener

/**
 * The app's mobile access connection listener; the session calls it on BLE and HCE events and the
 * inherited handlers log them.
 */
class MobileAccessListener(val context: Context) : MobileAccessConnectionListener()
