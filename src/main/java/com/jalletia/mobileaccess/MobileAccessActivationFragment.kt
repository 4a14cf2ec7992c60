/*
 * Runs mobile-access activation inside a full-screen dialog. onViewCreated reads the invitation
 * code and options from the arguments, then starts endpoint setup with this fragment as the
 * progress callback. The SDK reports back through the handleLorvoTorTransaction methods, whose
 * handling depends on currentState: ACTIVATING during setup, TRANSFER after
 * registerEndpointCallback starts an endpoint update. A completed setup posts
 * ActivationStepRunnable. activateCard then either posts the invitation code and seos id to the
 * backend and watches the reply through LiveData, or continues by activationType without that
 * post. Every UI change goes through a runnable on the main-thread executor, and the host must
 * implement MobileAccessActivationCallback.
 */
package com.jalletia.mobileaccess

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import app.functions.ActivationStepRunnable
import app.functions.ActivationStatusObserver
import app.functions.DismissClickListener
import app.functions.ShowErrorRunnable
import activation.ConnectionLogger
import activation.R
import app.functions.ShowLoadingRunnable

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.ProgressEventWrapper

import app.executor.AppExecutors
import com.jalletia.common.model.Resource
import sync.SyncCallback
import sync.SyncClient
import sync.SyncSession
import tasks.ActivationTask
import tasks.SuccessStatusTask

class MobileAccessActivationFragment : DialogFragment(), OrigoLorvoTorProgressCallback {

  /**
   * Static helpers that read the shared LorvoTorSession without needing a fragment instance.
   */
  companion object {
    const val INVITATION_CODE = "MobileAccessActivationFragment.INVITATION_CODE"
    const val ACKNOWLEDGE_BACKEND_AFTER_ACTIVATED =
      "MobileAccessActivationFragment.ACKNOWLEDGE_BACKEND_AFTER_ACTIVATED"
    const val ACTIVATION_TYPE = "MobileAccessActivationFragment.ACTIVATION_TYPE"
    const val CARD_VERSION = "MobileAccessActivationFragment.CARD_VERSION"

    /**
     * Returned by getSeosId when the endpoint info cannot be read, so callers get a string instead
     * of an exception.
     */
    private const val SEOS_ID_NOT_AVAILABLE = "0"
    /**
     * Starting and setup-phase value of currentState; SDK callbacks compare against it to decide
     * whether they update the dialog.
     */
    private const val ACTIVATING = 0

    /**
     * Reads the seos id from the shared session's endpoint info. An OrigoLorvoTorException is
     * logged and turned into SEOS_ID_NOT_AVAILABLE; other exceptions propagate to the caller.
     */
    fun getSeosId(): String {
      ConnectionLogger.channel.debug { "getSeosId()" }

      return try {
        val origoLorvoTor = LorvoTorSession.sharedInstance.origoLorvoTor
        val seosId = origoLorvoTor.endpointInfo.seosId

        seosId
      } catch (e: OrigoLorvoTorException) {
        ConnectionLogger.channel.error(e) {
          "Endpoint is not setup, cannot get the seos id at this time"
        }
        SEOS_ID_NOT_AVAILABLE
      }
    }

    /**
     * Copies the session's key list into a fresh ArrayList. A null or empty list, or any exception
     * from listLorvoTor, yields an empty list, so callers never receive null.
     */
    fun getLorvoTor(): ArrayList<OrigoMobileKey> {
      ConnectionLogger.channel.debug { "getLorvoTor()" }

      val keys = ArrayList<OrigoMobileKey>()

      try {
        val origoMobileKeyList =
          LorvoTorSession.sharedInstance.origoLorvoTor.listLorvoTor()
        if (origoMobileKeyList != null && origoMobileKeyList.isNotEmpty()) {

          ConnectionLogger.channel.debug { "Keys present" }

          keys.addAll(origoMobileKeyList)
        } else {
          ConnectionLogger.channel.debug { "No keys present" }
        }
      } catch (e: Exception) {
        ConnectionLogger.channel.error(e) { "getLorvoTor failed from listLorvoTor" }
      }

      return keys
    }
  }

  /**
   * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
   */
  lateinit var invitationCode: String
  @JvmField
  var activationType = 2
  /**
   * When true, activateCard posts to the backend; when false, it branches on activationType
   * instead.
   */
  var acknowledgeBackendAfterActivated = true
  var cardVersion = 2
  /**
   * Resolved in onAttach, which throws if no host implements the interface.
   */
  var callback: MobileAccessActivationCallback? = null
  var messageView: TextView? = null
  var okButton: TextView? = null
  var progressBar: ProgressBar? = null

  // Number of activation attempts sent to the backend
  @JvmField
  var activationAttempts = 0
  /**
   * Activity-scoped SyncSession, assigned in onViewCreated only when activity is non-null;
   * activateCard reads it and so must run after that assignment.
   */
  lateinit var mobileAccessViewModel: SyncSession

  /**
   * State set by registerEndpointCallback; while it holds, completed and failed SDK callbacks only
   * log.
   */
  val TRANSFER = 1
  var currentState = ACTIVATING

  interface MobileAccessActivationCallback {
    fun onActivationResult(seosId: String?, success: Boolean)
  }

  /**
   * Order matters here. A target fragment replaces the parent fragment's result even when its cast
   * fails and yields null, and the activity is tried only if callback is still null after both
   * checks.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (parentFragment != null) {
      ConnectionLogger.channel.info { "Setting callback from parent fragment" }
      callback = parentFragment as? MobileAccessActivationCallback
    }

    if (targetFragment != null) {
      ConnectionLogger.channel.info { "Setting callback from target fragment" }
      callback = targetFragment as? MobileAccessActivationCallback
    }

    if (callback == null && activity != null) {
      ConnectionLogger.channel.info { "Setting callback from target activity" }
      ConnectionLogger.channel.info { "Attaching to activity context" }
      callback = activity as? MobileAccessActivationCallback
    }

    if (callback == null) {
      // Failing here stops the dialog from running without anything to receive the activation
      // result.
      throw RuntimeException("$context must implement MobileAccessActivationCallback")
    }
  }

  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    // No frame plus a no-title theme leaves the layout's own title bar as the dialog header.
    setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog_NoTitle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = layoutInflater.inflate(
      R.layout.fragment_mobile_access_activation, container, false
    )

    // Hide the back button
    view.findViewById<View>(R.id.title_bar_btn_back).visibility = View.INVISIBLE

    // Set the title of the customized title bar.
    val textView = view.findViewById<TextView>(R.id.title_bar_text)
    textView.text = getString(R.string.mobile_access)

    return view
  }

  /**
   * Runs on every start, so size and background are reapplied each time; context!! throws if the
   * fragment is detached.
   */
  override fun onStart() {
    super.onStart()

    dialog?.let {
      // Make the dialog size to be that of its parent, i.e. the Activity.
      it.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

      it.window?.setBackgroundDrawable(
        ColorDrawable(
          ContextCompat.getColor(
            context!!, R.color.color_mobile_access_activation_bg))
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    messageView = view.findViewById(R.id.tvMessage)
    okButton = view.findViewById(R.id.btnOk)
    progressBar = view.findViewById(R.id.progress)

    // The Ok button dismisses through DismissClickListener, which is given this fragment.
    okButton?.setOnClickListener(DismissClickListener(this))

    // Get the invitation code from the arguments
    invitationCode = arguments?.getString(INVITATION_CODE) ?: ""
    // An absent or empty code stops activation with an exception before any SDK call is made.
    if (invitationCode.isEmpty()) {
      throw RuntimeException("$invitationCode is null.")
    }

    // Bundle.getInt returns 0 for a missing key, so the fallback 2 applies only when arguments is
    // null; cardVersion behaves the same way.
    activationType = arguments?.getInt(ACTIVATION_TYPE) ?: 2

    cardVersion = arguments?.getInt(CARD_VERSION) ?: 2

    // getBoolean returns false for a missing key, while null arguments make the !! throw.
    acknowledgeBackendAfterActivated = arguments?.getBoolean(ACKNOWLEDGE_BACKEND_AFTER_ACTIVATED)!!

    if (activity == null) {
      ConnectionLogger.channel.debug { "Activity is null in onViewCreated" }
      return
    } else {
      // Scoping the provider to the activity shares one SyncSession instance with anything else
      // using that activity's store.
      val activationViewModel = ViewModelProvider(activity!!)
      mobileAccessViewModel = activationViewModel[SyncSession::class.java]
    }

    ConnectionLogger.channel.debug { "OnView created" }

    val session = LorvoTorSession.sharedInstance
    // Without a set-up client (see LorvoTorSession) no endpoint setup can run.
    if (!session.lorvoTorFactory.isInitialized) {
      showError(getString(R.string.mobile_endpoint_not_setup))
      return
    }
    try {
      // Check if Endpoint is setup or not, if not do endpoint setup
      if (!session.origoLorvoTor.isEndpointSetupComplete) {
        ConnectionLogger.channel.debug { "Performing endpoint setup and registration" }

        // Not registered yet, so register
        showStatus(getString(R.string.registering_device))
        currentState = ACTIVATING
        session.origoLorvoTor.endpointSetup(this, invitationCode)
      } else {
        // The endpoint is already set up here: the type is only logged, then setup runs again
        // exactly as in the first branch.
        when (activationType) {
          2 -> {
            ConnectionLogger.channel.debug { "Activate via deep link." }
          }
          0 -> {
            ConnectionLogger.channel.debug { "Activate via app start." }
          }
          1 -> {
            ConnectionLogger.channel.debug { "Activate via staff authorization." }
          }
        }

        showStatus(getString(R.string.registering_device))
        currentState = ACTIVATING
        session.origoLorvoTor.endpointSetup(this, invitationCode)
      }
    } catch (e: OrigoLorvoTorException) {
      ConnectionLogger.channel.error(e) { "Failed during endpoint setup" }
      // The exception's causeMessage becomes the dialog's error text.
      showError(e.causeMessage)
    }
  }

  /**
   * Refreshes an endpoint that is already set up. Switching to TRANSFER before updateEndpoint
   * makes the resulting SDK callbacks log only instead of changing the dialog. Exceptions are
   * logged and nothing is shown to the user.
   */
  fun registerEndpointCallback() {
    ConnectionLogger.channel.debug { "registerEndPointCallback()" }

    // Check if the endpoint setup was completed
    try {
      val session = LorvoTorSession.sharedInstance
      if (session.origoLorvoTor.isEndpointSetupComplete) {
        ConnectionLogger.channel.debug { "Endpoint setup already, so update endpoint" }
        currentState = TRANSFER
        session.updateEndpoint(this)
      } else {
        ConnectionLogger.channel.debug { "Error in setup - device is not setup" }
        // Setup did not complete
        showError(getString(R.string.mobile_endpoint_not_setup))
      }
    } catch (e: Exception) {
      ConnectionLogger.channel.error(e) { "Failed when getting OrigoLorvoTor from the Session" }
    }
  }

  /**
   * While ACTIVATING, an invalid invitation code shows a dedicated message and any other code
   * shows causeMessage; result!! throws if the SDK passes null. In TRANSFER the failure is only
   * logged.
   */
  override fun handleLorvoTorTransactionFailed(result: OrigoLorvoTorException?) {
    if (currentState == ACTIVATING) {
      ConnectionLogger.channel.error(result) { "HandleLorvoTorFailure while activating the device" }
      ConnectionLogger.channel.debug { "Error code check for invalid invitation code, result = $result" }

      val errorCode = result!!.errorCode

      if (errorCode == OrigoLorvoTorApiErrorCode.INVALID_INVITATION_CODE) {
        ConnectionLogger.channel.debug { "Invalid invitation code" }
        showError(getString(R.string.mobile_access_activation_code_invalid))
      } else {
        showError(result.causeMessage)
      }
    } else {
      ConnectionLogger.channel.error(result) { "HandleLorvoTorFailure while in state = TRANSFER, use status bar for display errors" }
    }
  }

  override fun handleLorvoTorTransactionProgress(result: ProgressEventWrapper?) {
    // Only logs the progress
    ConnectionLogger.channel.debug { "handleLorvoTorProgressEvent result = $result" }
  }

  /**
   * On setup completion, shows the registered status with the current seos id (or "0" if it cannot
   * be read), then posts ActivationStepRunnable to the main thread for the next step.
   */
  override fun handleLorvoTorTransactionCompleted() {
    if (currentState == ACTIVATING) {
      ConnectionLogger.channel.debug { "Endpoint has been activated successfully" }
      showStatus(getString(R.string.device_registered, getSeosId()))

      AppExecutors.getInstance().mainThreadExecutor
        .execute(ActivationStepRunnable(this))
    } else {
      ConnectionLogger.channel.debug { "State = TRANSFER, ignoring" }
    }
  }

  /**
   * showError, showStatus and showSuccess all post a runnable to the main-thread executor, so they
   * can be called from any thread.
   */
  fun showError(message: String?) {
    AppExecutors.getInstance().mainThreadExecutor.execute(
      ShowErrorRunnable(
        this, message
      )
    )
  }

  fun showStatus(message: String?) {
    AppExecutors.getInstance().mainThreadExecutor.execute(
      ShowLoadingRunnable(
        this, message
      )
    )
  }

  fun showSuccess(message: String?) {
    AppExecutors.getInstance().mainThreadExecutor.execute(
      SuccessStatusTask(
        1, this, message
      )
    )
  }

  fun activateCard(invitationCode: String, seosId: String) {
    if (acknowledgeBackendAfterActivated) {
      // Example: the first call shows the plain activating text, and the second appends " (2)".
      activationAttempts++
      showStatus(
        getString(
          R.string.activating_card,
          if (activationAttempts > 1) " ($activationAttempts)" else ""
        )
      )

      val activationUrl =
        LorvoTorSession.sharedInstance.configuration.activationURL

      ConnectionLogger.channel.debug { "Activate, POST seosId $seosId" }

      val viewModel = mobileAccessViewModel

      val responseLiveData = MutableLiveData<Resource<JsonElement>>()

      // The body is a JSON object holding invitationCode and seosId, posted to the configured
      // activationURL.
      val activationRequest = JsonObject()
      activationRequest.addProperty("invitationCode", invitationCode)
      activationRequest.addProperty("seosId", seosId)

      val call = SyncClient
        .getInstance()
        .post(activationUrl, activationRequest)
      // SyncCallback writes the response into responseLiveData. Observing with this fragment as
      // lifecycle owner ties delivery to its lifecycle, and ActivationStatusObserver handles the
      // result.
      call.enqueue(SyncCallback(responseLiveData, viewModel))
      responseLiveData.observe(
        this,
        ActivationStatusObserver(responseLiveData, this, invitationCode)
      )
    } else {
      // Without acknowledgement, type 2 shows success directly, while 0 and 1 run ActivationTask
      // with that number on the network executor; any other value does nothing.
      when (activationType) {
        2 -> {
          ConnectionLogger.channel.debug { "ToBeImplemented" }
          showSuccess(getString(R.string.activation_success))
        }
        0 -> {
          ConnectionLogger.channel.debug { "Continue to normal flow, and acknowledge activation" }
          AppExecutors.getInstance().networkExecutor
            .execute(ActivationTask(this, 0))
        }
        1 -> {
          ConnectionLogger.channel.debug { "Continue to normal flow, and acknowledge activation" }
          AppExecutors.getInstance().networkExecutor
            .execute(ActivationTask(this, 1))
        }
      }
    }
  }
}
