/*
 * Inflates the root_preferences screen and turns taps on six keyed entries into new screens on the
 * host. Two entries open in-app fragments, and four open a document dialog whose URL and title
 * come from string resources. onCreatePreferences must run before any tap, because it fills the
 * lateinit keys that onPreferenceTreeClick matches against. Every route, and the header reset in
 * onViewCreated, acts through MainActivity, so nothing opens under another host.
 */
package about.ui

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import mu.KLogger
import mu.KotlinLogging
import app.di3.StringIds
import app.di3.XmlIds
import app.ui.LazyPreferenceLog
import app.accountswitch.PreferenceLogSupplier
import app.ui.callbacks.DocumentDialog
import com.jalletia.one.view.activity.MainActivity
import java.util.Date

class GeneralSettingsFragment : HiltPreferenceFragmentBase() {

    /**
     * Reading any of these before onCreatePreferences throws UninitializedPropertyAccessException.
     */
    lateinit var keyContact: String
    lateinit var keyFeedback: String
    lateinit var keyAbout: String
    lateinit var keyHelp: String
    lateinit var keyTerms: String
    lateinit var keyPrivacy: String

    @JvmField
    val eventBus: KLogger = KotlinLogging.logger {}

    override fun onPreferenceTreeClick(preference: Preference): Boolean{
        eventBus.debug(PreferenceLogSupplier(preference, 3))
        eventBus.debug(LazyPreferenceLog(preference, 6))
        var processed = false

        // Branches are tried in order, so if two key resources held the same string only the
        // earlier branch would fire; a null key matches none.
        when (preference.key) {
            keyAbout -> {
                // The tap is reported as handled even when the host is not MainActivity and
                // nothing opens.
                val activity = getMainActivity()
                activity?.addFragment(AboutFragment(), true, false)
                processed = true
            }
            keyContact -> {
                openWebUrl(StringIds.url_support, StringIds.pref_title_general_contact_info)
                processed = true
            }
            keyHelp -> {
                openWebUrl(StringIds.url_help_articles, StringIds.pref_title_general_help)
                processed = true
            }
            keyFeedback -> {
                val activity = getMainActivity()
                activity?.addFragment(FeedbackFragment(), true, false)
                processed = true
            }
            keyTerms -> {
                openWebUrl(StringIds.url_terms, StringIds.pref_title_legal_tnc)
                processed = true
            }
            keyPrivacy -> {
                openWebUrl(StringIds.url_privacy, StringIds.pref_title_legal_pp)
                processed = true
            }
        }
        // Unmatched keys go to the base class, which decides whether the tap is consumed.
        return if (processed) true else super.onPreferenceTreeClick(preference)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        keyContact = getString(StringIds.pref_key_general_contact_info)
        keyFeedback = getString(StringIds.pref_key_general_feedback)
        keyAbout = getString(StringIds.pref_key_general_about)
        keyHelp = getString(StringIds.pref_key_general_help)
        keyTerms = getString(StringIds.pref_key_legal_tnc)
        keyPrivacy = getString(StringIds.pref_key_legal_pp)
        // A key missing from this XML makes findPreference return null, so that entry's title line
        // below does nothing.
        setPreferencesFromResource(XmlIds.root_preferences, rootKey)

        // Each entry's title is set again from its own value.
        findPreference<Preference>(keyContact)?.let { it.title = it.title }
        findPreference<Preference>(keyFeedback)?.let { it.title = it.title }
        findPreference<Preference>(keyAbout)?.let { it.title = it.title }
        findPreference<Preference>(keyHelp)?.let { it.title = it.title }
        findPreference<Preference>(keyTerms)?.let { it.title = it.title }
        findPreference<Preference>(keyPrivacy)?.let { it.title = it.title }
    }

    fun getMainActivity(): MainActivity?{
        return this.activity as? MainActivity
    }

    fun openWebUrl(urlResId: Int, titleResId: Int){
        val activity = getMainActivity() ?: return
        // The current time in milliseconds is passed as a format argument. It reaches the URL only
        // where the resource string has a placeholder for it, so each open can yield a different
        // URL.
        val url = getString(urlResId, Date().time)
        val documentDialogFragment = DocumentDialog.newInstance(url, getString(titleResId))
        activity.addFragment(documentDialogFragment, true, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = getMainActivity()
        // Runs on every view creation with a MainActivity host: refreshes it, sets the support
        // subtitle and passes null to its two async and two sync setters.
        mainActivity?.let {activity ->
            activity.refreshState()
            activity.setSubtitle(activity.getString(StringIds.title_support))

            activity.setDrawableAsync(null)

            activity.setTextAsync(null)

            activity.setDrawableSync(null)



            activity.setTextSync(null)
        }
        getMainActivity()?.reloadData()
    }
}
