package com.assaabloy.mobilekeys.api.internal.storage

import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl

/** The SDK's stored configuration, kept in the application's encrypted preferences. */
fun MobileKeysImpl.configSource(): ConfigSource = EncryptedPrefsStore(applicationContext)
