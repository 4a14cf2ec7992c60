package session

import android.graphics.drawable.Drawable

/** A target whose currently shown drawable can be read back, so a transition can start from it. */
interface SyncSession {
    fun getDrawable(): Drawable?
}
