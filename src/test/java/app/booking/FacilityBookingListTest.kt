package app.booking

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.jalletia.one.view.activity.MainActivity
import java.time.LocalDate
import java.time.LocalTime
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.start.AppSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The titles the bookings tab's page [page] lists. */
private fun titles(main: MainActivity, page: Int): List<String> {
    val tab = main.supportFragmentManager.fragments.filterIsInstance<BookingListFragment>().singleOrNull() ?: return emptyList()
    val list = tab.pageFragments[page]?.get()?.binding?.recyclerViewBookings?.takeIf { it.isShown } ?: return emptyList()
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewTitle).text.toString() }
}

/** My bookings: the tabs list the user's bookings from the backend, and with the backend stopped the tab shows no connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = JalletiaApp::class)
class FacilityBookingListTest {
    companion object {
        private lateinit var server: BackendServer
        private var saved: String? = null

        /** The app reads the backend's address when it is created, before the test. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            stubs.keystore.AndroidKeyStoreProvider.install()
            saved = System.getProperty("jalletia.baseUrl")
            server = BackendServer(0).start()
            System.setProperty("jalletia.baseUrl", server.url())
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            server.stop()
            if (saved == null) System.clearProperty("jalletia.baseUrl") else System.setProperty("jalletia.baseUrl", saved!!)
        }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    @Test
    fun bookingsListThenNoConnectionWithTheBackendStopped() {
        val backend = Backend(server)
        val day = LocalDate.now().plusDays(3)
        backend.book("Interview", day, LocalTime.of(10, 0), LocalTime.of(11, 0), 102)
        // The event hall's bookings wait for approval.
        backend.book("Town hall", day, LocalTime.of(15, 0), LocalTime.of(16, 0), 103)
        val main = AppSession.signIn()
        AppSession.tap(main, R.id.navFacilities)
        assertEquals(listOf("Interview"), AppSession.until { titles(main, 0).ifEmpty { null } })
        AppSession.tap(AppSession.until { main.findViewById<TabLayout>(R.id.tabBookings).getTabAt(1)?.view })
        assertEquals(listOf("Town hall"), AppSession.until { titles(main, 1).ifEmpty { null } })

        server.stop()
        AppSession.tap(main, R.id.navAccess)
        AppSession.tap(main, R.id.navFacilities)
        AppSession.until(20) { main.findViewById<TextView>(R.id.textViewNoConnection)?.takeIf { it.isShown } }
    }
}
