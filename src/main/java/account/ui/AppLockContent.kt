package account.ui

import androidx.compose.runtime.Composer
import app.logging2.SessionPrefs
import app.profile2.ProfileEditContent
import app.splash.FragmentCallback
import com.jalletia.one.profile.model.UserProfile

class AppLockContent(val owner: UserProfileFragment) : Function2<Composer?, Int?, Unit> {

    override fun invoke(composer: Composer?, changed: Int?) {
        val changed = changed!!
        // When the low two bits equal 2 the inputs are unchanged. If the composer can also skip,
        // the body is bypassed and C() skips the group.
        if ((((changed and 3) != 2) || !composer!!.h())) {
            run {
                val fragment = owner
                val preferences = fragment.sharedPreferences
                val logger = SessionPrefs.logger
                // The flag reads false when the preference has never been written.
                val prefFlag = preferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", false)!!
                val imagePath = fragment.dialogState.value as String?
                val profile = fragment.profileState.value as UserProfile
                // Each K/E pair wraps one remembered callback. The numeric keys identify the
                // groups, so they must stay distinct and fixed.
                composer!!.K(-72407620)
                val firstChanged = composer!!.x(fragment)
                var firstRemembered = composer!!.v()
                // The callback is rebuilt only when the fragment changed or nothing has been
                // remembered yet, which is the empty sentinel.
                if (firstChanged || (firstRemembered == Composer.a_2.a)) {
                    firstRemembered = FragmentCallback(fragment, 2)
                    composer!!.o(firstRemembered)
                }
                val firstCallback = firstRemembered as Function0<Unit>
                composer!!.E()
                composer!!.K(-72403482)
                val secondChanged = composer!!.x(fragment)
                var secondRemembered = composer!!.v()
                if (secondChanged || (secondRemembered == Composer.a_2.a)) {
                    // Kind 0 routes this callback to the profile-save branch.
                    secondRemembered = ProfileSaveAction(fragment, 0)
                    composer!!.o(secondRemembered)
                }
                val invoke = secondRemembered as Function2<UserProfile?, String?, Unit>
                composer!!.E()
                composer!!.K(-72397027)
                val thirdChanged = composer!!.x(fragment)
                var thirdRemembered = composer!!.v()
                if (thirdChanged || (thirdRemembered == Composer.a_2.a)) {
                    thirdRemembered = ViewActionRunnable(fragment, 0)
                    composer!!.o(thirdRemembered)
                }
                val viewLifecycleOwner = thirdRemembered as Function0<Unit>
                composer!!.E()
                ProfileEditContent(
                    prefFlag,
                    imagePath,
                    profile,
                    null,
                    firstCallback,
                    invoke,
                    viewLifecycleOwner,
                    composer!!,
                    0,
                    8
                )
                return
            }
        }
        composer!!.C()
    }
}
