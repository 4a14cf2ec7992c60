package app.decode

internal object StringDecoder {

    // True once the shared helper reports a value of at least 100.
    suspend fun check(): Boolean {
        System.currentTimeMillis()
        return SecurePreferenceStore.getSharedHelper().runInRepository() >= 100
    }
}
