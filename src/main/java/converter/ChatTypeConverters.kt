package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.jalletia.one.community.model.entity.MessageRequestResponse

/**
 * Room type converters of the chat database: a message payload is stored as its JSON text.
 */
class ChatTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromMessage(message: MessageRequestResponse?): String? = message?.let { gson.toJson(it) }

    /** Null for a null column or text that is not a message in JSON. */
    @TypeConverter
    fun toMessage(json: String?): MessageRequestResponse? = try {
        json?.let { gson.fromJson(it, MessageRequestResponse::class.java) }
    } catch (e: Exception) {
        null
    }
}
