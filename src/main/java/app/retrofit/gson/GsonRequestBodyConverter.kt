/*
 * Serialises a value to UTF-8 JSON in memory and wraps the bytes as an OkHttp request body for
 * Retrofit.
 */
package app.retrofit.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/** Request body converter that writes the value as JSON with the given Gson and adapter.
 */
class GsonRequestBodyConverter<T>(private val mGson: Gson,
                                  private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        // The writer encodes as UTF-8, which matches the charset declared in JSON_MEDIA_TYPE.
        val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        val jsonWriter = mGson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes any characters still held by the writers into the buffer. Reading the
        // buffer before this could drop the end of the JSON.
        jsonWriter.close()
        // This drains the whole buffer into an immutable ByteString, so the body has a fixed
        // length.
        val content = buffer.readByteString()
        return content.toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        /**
         * The media type is parsed once and shared by every request body this class builds.
         */
        private val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
