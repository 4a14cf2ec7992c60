package app.device

/**
 * The device facts that go with sign-in and trusted-device requests, behind an interface so they
 * can be replaced in tests.
 */
interface BuildWrapper {
    fun getManufacturer(): String
    fun getModel(): String
    fun getOsVersion(): String
}
