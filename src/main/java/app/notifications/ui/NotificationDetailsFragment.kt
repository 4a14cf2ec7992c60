package app.notifications.ui

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalletia.one.notifications.viewmodel.NotificationViewModel
import com.jalletia.one.view.activity.MainActivity
import app.R
import app.databinding.NotificationBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment per la visualizzazione dei dettagli di una notifica specifica.
 * 
 * Utilizza NotificationBinding per gestire l'interfaccia utente e 
 * il NotificationViewModel per recuperare i dati della notifica.
 */
class NotificationDetailsFragment : HiltFragment() {

    val stateHolder = KotlinLogging.logger {}

    /**
     * ViewModel che gestisce la logica di business.
     */
    private val viewModel: NotificationViewModel by viewModels()

    /**
     * Binding che collega il layout XML alla classe del fragment.
     */
    var binding: NotificationBinding? = null

    lateinit var preferences: SharedPreferences

    /**
     * Ottiene un riferimento tipizzato all'activity principale.
     * 
     * @return Istanza di MainActivity se l'activity corrente è di quel tipo, null altrimenti.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.let {
            it.refreshState()
            it.setSubtitle(it.getString(R.string.notifications))
            it.setDrawableAsync(
                AppCompatResources.getDrawable(it, R.drawable.ic_topbar_system_chevron_left)
            )
            it.setTextAsync(null)
            it.observeViewModel()
            it.runWithRetry {
               // The left title-bar button acts as back navigation.
               it.goBack()
            }
            it.setDrawableSync(null)
            it.setTextSync(null)
            it.setProgressVisible(false)
        }
    }

    /**
     * Crea la vista del fragment inflando il layout e configurando il binding.
     * 
     * @param inflater Inflater per creare la vista dal layout XML.
     * @param container Container genitore della vista.
     * @param savedInstanceState Stato precedentemente salvato, se presente.
     * @return La vista completamente configurata.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.notification_details_fragment, container, false)

        binding = NotificationBinding.bind(v)

        return v
    }

    /**
     * Metodo chiamato quando il fragment viene visualizzato all'utente.
     * Dopo un ritardo di 500 ms recupera i dati della notifica indicata negli argomenti
     * e li osserva se il ciclo di vita della vista è disponibile.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Waits 500 ms before loading. The coroutine belongs to the fragment's lifecycleScope,
            // so it is cancelled when the fragment is destroyed, not when only its view is.
            delay(500)
            this@NotificationDetailsFragment.arguments?.let { bundle ->
                bundle.getLong("ARG_NOTIFICATION_ID").let {
                    val notification = viewModel.loadNotification(it)
                    // The view owner is null before onCreateView and after the view is destroyed.
                    // In that case the notification is loaded but not observed. Tying the observer
                    // to the view lifecycle removes it when the view goes away.
                    viewLifecycleOwnerLiveData.value?.let { owner ->
                        notification.observe(owner) { NotificationResourceObserver(this@NotificationDetailsFragment).invoke(it) }
                    }
                }
            }
        }
    }
}
