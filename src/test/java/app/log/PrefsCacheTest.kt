package app.log

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lists cached in the preferences by the booking screens read back as written, until cleared. */
@RunWith(RobolectricTestRunner::class)
class PrefsCacheTest {
    private val prefs: SharedPreferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("cache-test", Context.MODE_PRIVATE)
    private val type = object : TypeToken<List<String>>() {}.type

    @Test
    fun listRoundTripsAndClearAllDropsIt() {
        assertNull(PrefsCache.readList<String>(prefs, type, "rhbf_zonelist"))

        val editor = prefs.edit()
        PrefsCache.writeList(editor, "rhbf_zonelist", listOf("Level 1", "Level 2"))
        editor.apply()
        assertEquals(listOf("Level 1", "Level 2"), PrefsCache.readList<String>(prefs, type, "rhbf_zonelist"))

        // A corrupt stored value reads as no list rather than failing.
        prefs.edit().putString("rhbf_recfreqlist", "{not a list").apply()
        assertNull(PrefsCache.readList<String>(prefs, type, "rhbf_recfreqlist"))

        PrefsCache.clearAll(prefs)
        assertNull(PrefsCache.readList<String>(prefs, type, "rhbf_zonelist"))
    }
}
