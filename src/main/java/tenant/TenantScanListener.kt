package tenant

/** Told the tenant id read from a scanned tenant QR code; null when the code held none. */
interface TenantScanListener {
    fun onTenantIdScanned(tenantId: Long?)
}
