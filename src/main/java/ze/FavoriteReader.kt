package ze

/**
 * A reader the user marked as a favourite, as the favourite list keeps it (serialized with Gson): when it was
 * added, its name, its BLE address and its description.
 */
data class FavoriteReader(
    @JvmField val addedAt: Long,
    @JvmField val readerName: String,
    @JvmField val readerAddress: String,
    @JvmField val description: String,
)
