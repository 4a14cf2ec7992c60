package com.jalletia.one.view.utils

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.R
import app.config.BuildConfigWrapper
import app.core.CipherManager
import app.core.CipherTextWrapper
import com.google.gson.Gson
import com.google.gson.JsonObject
import mu.KotlinLogging

/**
 * Guards the stored sign-in data with the device's own security: tells which protection the
 * device offers (biometrics, or a screen lock), shows the biometric or device-credential prompt,
 * and encrypts and decrypts the sign-in data with a key-store key that, when user
 * authentication is required, can only be used shortly after such a prompt succeeded.
 */
class SecurityGuardManager(
    private val activity: FragmentActivity,
    private val cryptographyManager: CipherManager,
    private val buildConfigWrapper: BuildConfigWrapper,
) {
    private val logger = KotlinLogging.logger {}

    enum class SecurityType {
        BIOMETRIC_ENABLED,
        BIOMETRIC_NOT_ENROLLED,
        KEYGUARD_ENABLED,
        DEVICE_NOT_SECURE,
    }

    /** Why the prompt is shown: before storing newly encrypted data, or before reading it back. */
    enum class PromptReason { ENCRYPTION, DECRYPTION }

    enum class LoginPromptStatus { AUTHENTICATION_SUCCEEDED, AUTHENTICATION_FAILED, AUTHENTICATION_ERROR }

    /** Outcome of one prompt; [errorCode] is the prompt's error code (10 user cancel, 13 negative button). */
    data class LoginPromptResult(
        val status: LoginPromptStatus,
        val reason: PromptReason,
        val authenticationResult: BiometricPrompt.AuthenticationResult? = null,
        val errorCode: Int? = null,
        val errorMessage: CharSequence? = null,
    )

    /**
     * Keys of the data stored for sign-in, apart from the one used for plain preferences: one that
     * needs a recent user authentication and one that does not.
     */
    private fun keyName(userAuthRequired: Boolean): String =
        buildConfigWrapper.applicationId + if (userAuthRequired) "commonLOGIN_AUTH_KEY" else "commonLOGIN_KEY"

    fun determineSecurityType(): SecurityType {
        val biometricManager = activity.getSystemService(BiometricManager::class.java)
        val biometrics = biometricManager?.canAuthenticate(Authenticators.BIOMETRIC_STRONG)
            ?: BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        val type = when {
            biometrics == BiometricManager.BIOMETRIC_SUCCESS -> SecurityType.BIOMETRIC_ENABLED
            biometrics == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> SecurityType.BIOMETRIC_NOT_ENROLLED
            keyguardManager?.isDeviceSecure == true -> SecurityType.KEYGUARD_ENABLED
            else -> SecurityType.DEVICE_NOT_SECURE
        }
        logger.debug { "determineSecurityType: biometrics = $biometrics, type = $type" }
        return type
    }

    /** Null when [data] is null or the key store cannot encrypt. */
    fun encryptJson(data: JsonObject?, userAuthRequired: Boolean): CipherTextWrapper? {
        if (data == null) return null
        return try {
            val cipher = cryptographyManager.createEncryptCipher(keyName(userAuthRequired), userAuthRequired)
            cryptographyManager.encrypt(Gson().toJson(data), cipher)
        } catch (e: Exception) {
            logger.warn(e) { "encryptJson: failed" }
            null
        }
    }

    /** Null when [wrapper] is null or cannot be decrypted, for instance when the key was invalidated. */
    fun decryptToJson(wrapper: CipherTextWrapper?, userAuthRequired: Boolean): JsonObject? {
        if (wrapper == null) return null
        return try {
            val cipher = cryptographyManager.createDecryptCipher(userAuthRequired, wrapper.initializationVector, keyName(userAuthRequired))
            val json = cryptographyManager.decryptToString(cipher, wrapper.ciphertext)
            Gson().fromJson(json, JsonObject::class.java)
        } catch (e: Exception) {
            logger.warn(e) { "decryptToJson: failed" }
            null
        }
    }

    /**
     * Shows the prompt over [activity]. Every caller passes whether the login type is biometric:
     * with [fallbackAllowed] true the prompt asks for a biometric and has a cancel button; false
     * asks for the screen lock (PIN, pattern or password). [callback] gets one result per prompt:
     * success, an error (including cancel), or a rejected attempt.
     */
    fun authenticate(
        data: CipherTextWrapper?,
        fallbackAllowed: Boolean,
        reason: PromptReason,
        callback: (LoginPromptResult) -> Unit
    ) {
        logger.debug { "authenticate: reason = $reason, fallbackAllowed = $fallbackAllowed, data = ${data != null}" }
        val executor = ContextCompat.getMainExecutor(activity)
        val builder = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
        if (!fallbackAllowed) {
            builder.setAllowedAuthenticators(Authenticators.DEVICE_CREDENTIAL)
        } else {
            builder.setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
            builder.setNegativeButton(activity.getString(R.string.biometric_prompt_cancel), executor) { _, _ ->
                callback(
                    LoginPromptResult(
                        LoginPromptStatus.AUTHENTICATION_ERROR, reason,
                        errorCode = BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON
                    )
                )
            }
        }
        builder.build().authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback(LoginPromptResult(LoginPromptStatus.AUTHENTICATION_SUCCEEDED, reason, authenticationResult = result))
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                callback(
                    LoginPromptResult(
                        LoginPromptStatus.AUTHENTICATION_ERROR, reason,
                        errorCode = errorCode, errorMessage = errString
                    )
                )
            }

            override fun onAuthenticationFailed() {
                callback(LoginPromptResult(LoginPromptStatus.AUTHENTICATION_FAILED, reason))
            }
        })
    }
}
