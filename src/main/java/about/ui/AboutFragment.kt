/*
 * Builds the about screen: onCreateView inflates the layout, checks that the required children
 * exist, wraps the root and three text views in a ConstraintThreeTextBinding, and fills the
 * version texts from the injected build wrappers. The title-bar and bottom-bar hooks act only when
 * the host activity is a MainActivity; under any other host they do nothing.
 */
package about.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ConstraintThreeTextBinding
import app.di3.DrawableResources
import app.di3.LayoutIds
import app.di3.StringIds
import app.di3.ViewIds
import app.splash.ContentActivity
import app.ui.PoppedFragmentCallback
import com.jalletia.one.view.activity.MainActivity
import androidx.appcompat.content.res.AppCompatResources
import app.config.BuildConfigWrapper
import app.device.BuildWrapper
import javax.inject.Inject

class AboutFragment : HiltFragmentBase() {
    @Inject
    lateinit var buildWrapper: BuildWrapper

    @Inject
    lateinit var buildConfigWrapper: BuildConfigWrapper

    /**
     * Set in onCreateView, and the non-null assertion on its return relies on the assignment made
     * just before it.
     */
    private var aboutBinding: ConstraintThreeTextBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.about_fragment, container, false)
        // Every view the layout must contain; a missing one stops inflation with its resource name.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        requireChild<Flow>(ViewIds.flowFree)
        // A plain cast, so a layout whose root is not a ConstraintLayout throws ClassCastException
        // here.
        val root = view as ConstraintLayout
        requireChild<ImageView>(ViewIds.imageViewLogo)
        requireChild<Space>(ViewIds.space1)
        requireChild<Space>(ViewIds.space2)
        requireChild<Space>(ViewIds.space3)
        requireChild<TextView>(ViewIds.textViewAppName)
        val textViewOsBuild = requireChild<TextView>(ViewIds.textViewOsBuild)
        val textViewOsVersion = requireChild<TextView>(ViewIds.textViewOsVersion)
        val textViewVersion = requireChild<TextView>(ViewIds.textViewVersion)
        aboutBinding = ConstraintThreeTextBinding(root, textViewOsBuild, textViewOsVersion, textViewVersion)
        textViewVersion.text = getString(StringIds.about_app_version, buildConfigWrapper.versionName)
        // The OS build line is always blanked, whatever the device.
        textViewOsBuild.text = ""
        // The platform name is passed as a literal next to the OS version from BuildWrapper, and
        // the two fill the string's two format arguments.
        textViewOsVersion.text =
            getString(StringIds.about_os_version, "Android", buildWrapper.getOsVersion())
        return aboutBinding!!.rootView
    }

    /**
     * Null when the host is anything other than MainActivity.
     */
    override fun contentActivity(): ContentActivity? {
        return activity as? MainActivity
    }

    /**
     * Under any other host the safe cast skips the whole block and leaves the title bar untouched.
     */
    override fun onConfigureTitleBar() {
        (activity as? MainActivity)?.apply {
            refreshState()
            setSubtitle(getString(StringIds.pref_title_general_about))
            // The left side gets the back chevron and no text; the right side is cleared below.
            setDrawableAsync(AppCompatResources.getDrawable(this, DrawableResources.ic_topbar_system_chevron_left))
            setTextAsync(null)
            observeViewModel()
            runWithRetry(PoppedFragmentCallback(this, 5))
            setDrawableSync(null)
            setTextSync(null)
        }
    }

    /**
     * Hands off entirely to MainActivity, and nothing happens under other hosts.
     */
    override fun onConfigureBottomBar() {
        (activity as? MainActivity)?.observeConfig()
    }
}
