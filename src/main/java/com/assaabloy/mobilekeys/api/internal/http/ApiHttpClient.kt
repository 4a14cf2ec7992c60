/*
 * Sends HTTP requests through one OkHttp client that is built once in the constructor and then
 * reused. That client has fixed timeouts, the MODERN_TLS connection spec, redirect following, a
 * shared cookie store and optional per-host certificate pins. Every public send variant funnels
 * into send: it logs the request with sensitive JSON fields stripped, builds the call in newCall,
 * runs it synchronously and turns the response into a RequestResult in toResult. Any failure,
 * including a 503 status, reaches the caller as StorageException. Log messages, header names and
 * content types are held encoded in the companion and rebuilt at runtime by decode and decipher,
 * whose helpers are found by reflection and cached by integer key.
 */
package com.assaabloy.mobilekeys.api.internal.http

import com.assaabloy.mobilekeys.api.analytics.device.IntMath
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder.CredentialType
import com.assaabloy.mobilekeys.api.tsm.Environment
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty
import com.lorrivel.util.CipherState
import com.lorrivel.util.DecodeState3
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException
import java.lang.reflect.Method
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.bouncycastle.util.encoders.Base64

/**
 * Open for subclassing, but each CredentialHolder operation is final, so a subclass can add
 * members yet cannot change how requests are built or sent.
 */
open class ApiHttpClient : CredentialHolder {
  private val httpClient: OkHttpClient
  /**
   * Passed to OkHttp as the cookie jar, so cookies set by one response go out with later requests
   * from this same instance.
   */
  private val cookieStore = CookieStore()
  /**
   * Resolved at construction through invokeCached, which passes this class as the only argument;
   * later instances reuse the Method cached under the same key.
   */
  private val logger = invokeCached(
    358260692,
    { (ReflectionCache.loadClass(0.toChar(), 755, 43) as Class<*>).getMethod("", Class::class.java) },
    ApiHttpClient::class.java
  ) as Log4KeysLogger

  /**
   * JvmOverloads gives Java callers the shorter constructors; timeouts are in milliseconds (6 s
   * connect, 15 s read, 5 s write by default), and a null list leaves pinning off.
   */
  @JvmOverloads
  constructor(
          environments: List<Environment>? = null,
          connectTimeout: Int = 6000,
          readTimeout: Int = 15000,
          writeTimeout: Int = 5000
  ) {
    // This is the only spec handed to the builder, so OkHttp has no cleartext spec and refuses
    // plain http URLs.
    val connectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .build()
    val builder = OkHttpClient.Builder()
    builder.connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
    builder.readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
    builder.writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
    // Redirects are followed even between http and https, and a failed connection is retried
    // before the call reports an error.
    builder
      .retryOnConnectionFailure(true)
      .followRedirects(true)
      .followSslRedirects(true)
      .cookieJar(cookieStore)
      .connectionSpecs(listOf(connectionSpec))
    environments?.let {
      val certificatePinner = CertificatePinner.Builder()
      for (env in it) {
        // Each environment adds one pin for its host; when two environments share a host, a
        // certificate matching either pin is accepted.
        certificatePinner.add(env.host(), env.publicKey())
      }
      builder.certificatePinner(certificatePinner.build())
    }
    this.httpClient = builder.build()
  }

  /**
   * URL parsing, execution and toResult all run inside the try, so any exception leaves as
   * StorageException with the original as cause; the 503 StorageException from toResult is wrapped
   * once more.
   */
  @Throws(StorageException::class)
  final override fun send(
          url: String,
          contentType: String,
          body: String?,
          method: CredentialType,
          authorization: String?,
          headers: Map<String, String>
  ): RequestResult {
    // Logging comes before URL parsing, so a malformed URL is still logged before the failure.
    logRequest(url, body, method)
    val result: RequestResult
    try {
      val parsedUrl = URL(url)
      // execute blocks the calling thread until a response arrives or one of the constructor's
      // timeouts expires.
      result = toResult(newCall(method, parsedUrl, contentType, body, authorization, headers).execute(), parsedUrl)
    } catch (ex: Exception) {
      logger.warn(decode(21, "", 39), ex)
      throw StorageException(ex.message, ex)
    }
    return result
  }

  private fun logRequest(
    url: String,
    body: String?,
    method: CredentialType
  ) { logger.debug(decode(38, "", 31), method.name, url, sanitize(body)) }

  /**
   * Success statuses, as judged by RequestResult.isSuccess, are logged at debug level and the rest
   * at warn; the two messages take url and status in opposite argument order.
   */
  private fun logResponse(url: URL, statusCode: Int, responseBody: String?) {
    var loggedBody = responseBody
    // Bodies starting with this marker are left out of the log
    if (loggedBody != null && loggedBody.startsWith(decode(12, "", 9))) {
      loggedBody = null
    }
    if (RequestResult.isSuccess(statusCode)) {
      logger.debug(decipher("", 39), statusCode, url.toString(), loggedBody)
      return
    }
    logger.warn(decipher("", 78), url.toString(), statusCode, loggedBody)
  }

  @Throws(IOException::class, StorageException::class)
  private fun toResult(
      response: Response,
      url: URL,
  ): RequestResult {
    val statusCode = response.code
    val body = response.body
    // string() reads the whole body into memory and closes it; a response without a body yields
    // null here and in the result.
    val responseBody: String? = body?.string()
    logResponse(url, statusCode, responseBody)
    // A 503 is logged like any other response but then raised, so callers never receive a
    // RequestResult for that status.
    return if (statusCode == 503) {
      throw StorageException(decipher("", 21))
    } else {
      RequestResult(statusCode, responseBody)
    }
  }

  /**
   * A cheap case-insensitive search for either key name runs first; only bodies that mention one
   * are parsed, stripped and re-serialized. Bodies that are not a JSON object, such as plain text
   * or an array, make parsing or asJsonObject throw, and then null is logged in place of the body.
   */
  private fun sanitize(body: String?): String? {
    if (body == null) {
      return null
    }
    val containsAccessToken = body.contains(EndpointApiProperty.ACCESS_TOKEN.toString(), true)
    if (!body.contains(EndpointApiProperty.PUSH_ID.toString(), true) && !containsAccessToken) {
      return body
    }
    return try {
      val jsonObject = Gson().fromJson(
        body,
        JsonElement::class.java
      ).asJsonObject
      // A missing member gives null and nothing is removed; a member that is not an object makes
      // asJsonObject throw, which ends in the null return.
      removeSensitiveFields(jsonObject.get(decode(17, "", 10))?.asJsonObject)
      jsonObject.toString()
    } catch (ex: Exception) {
      null
    }
  }

  /**
   * Removes by exact key name, unlike the case-insensitive search in sanitize; a null object is a
   * no-op.
   */
  private fun removeSensitiveFields(bundle: JsonObject?) {
    bundle?.apply {
      remove(EndpointApiProperty.ACCESS_TOKEN.toString())
      remove(EndpointApiProperty.PUSH_ID.toString())
    }
  }

  companion object {
    private val methodNameBytes: ByteArray? = byteArrayOf()
    private val substitutionTable: CharArray? = charArrayOf()
    /**
     * tableWidthKey is run through mapChar to give the grid width in decode; the round and mix
     * keys feed the rounds in decipher.
     */
    private val tableWidthKey = '\u52e7'
    private val secondRoundKey = '\u9ca4'
    private val secondMixKey = '\u6e94'
    private val firstRoundKey = '\u8e5f'
    private val firstMixKey = '\u231b'

    /**
     * Both values are decoded once, at class initialisation; toMediaTypeOrNull yields null rather
     * than throwing when the text does not parse as a media type.
     */
    private val charset = Charset.forName(decode(49, "", 5))
    private val defaultMediaType = decode(49, "", 31).toMediaTypeOrNull()

    // Looks up a method once, caches it by key and invokes it statically
    private fun invokeCached(cacheKey: Int, lookup: () -> Method, vararg args: Any?): Any? {
      // Lookup and store are separate steps, so concurrent first calls may each resolve the Method
      // before one is kept.
      try {
        val cache = ReflectionCache.methods
        var method = cache[cacheKey]
        if (method == null) {
          method = lookup()
          cache[cacheKey] = method
        }
        // The receiver is null, so every cached Method must be static.
        return (method as Method).invoke(null, *args)
      } catch (ex: Throwable) {
        // Unwraps InvocationTargetException and similar, so callers see the invoked method's own
        // exception.
        throw ex.cause ?: ex
      }
    }

    private fun mapChar(value: Char): Char =
      invokeCached(
        162923692,
        { (ReflectionCache.loadClass(58211.toChar(), 840, 16) as Class<*>).getMethod("", Int::class.javaPrimitiveType) },
        value.code
      ) as Char

    private fun mixChar(value: Int, mixed: Int, shifted: Int, key: Int): Char =
      invokeCached(
        1531987314,
        {
          (ReflectionCache.loadClass(0.toChar(), 1397, 19) as Class<*>).getMethod(
            methodName(-1, 0, 0xe),
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType
          )
        },
        value, mixed, shifted, key
      ) as Char

    // Decodes a string stored with the pairwise substitution cipher
    private fun decode(key: Int, data: String, length: Int): String {
      val input = data.toCharArray()
      val state = CipherState()
      var table = substitutionTable
      if (table != null) {
        // The mapped copy is rebuilt on every call; the companion table itself is never modified.
        val mapped = CharArray(table.size)
        for (position in table.indices) {
          mapped[position] = mapChar(table[position])
        }
        table = mapped
      }
      val width = mapChar(tableWidthKey).code
      val output = CharArray(length)
      val pairedLength: Int
      // For an odd length the last character is only shifted back by key. With length 5, output[4]
      // = input[4] - key, and pairs (0,1) and (2,3) go through the grid.
      if (length % 2 != 0) {
        pairedLength = length - 1
        output[pairedLength] = (input[pairedLength].code - key).toChar()
      } else {
        pairedLength = length
      }
      if (pairedLength > 1) {
        state.index = 0
        while (state.index < pairedLength) {
          val position = state.index
          val first = input[position]
          state.first = first
          val second = input[position + 1]
          state.second = second
          // Identical characters bypass the grid: each is just shifted back by key.
          if (first == second) {
            output[position] = (first.code - key).toChar()
            output[position + 1] = (second.code - key).toChar()
          } else {
            val column = invokeCached(
              1649662992,
              {
                (ReflectionCache.loadClass(0.toChar(), 1286, 27) as Class<*>).getMethod(
                  methodName(-1, 0, 0x13),
                  Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                  Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                  Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                  Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                  Any::class.java
                )
              },
              state, state, width, state, state, width, state, state, width, state, state, width, state
            ) as Int
            val secondColumn = state.secondColumn
            // Same column: the first index comes from the reflected helper, and the second is row
            // * width + column taken from the state it filled in.
            if (column == secondColumn) {
              val firstIndex = invokeCached(
                2123651890,
                {
                  (ReflectionCache.loadClass(0.toChar(), 1006, 15) as Class<*>).getMethod(
                    methodName(-1, 0, 0),
                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                  )
                },
                state, state, width, width, state, state, width, width, state, width, state
              ) as Int
              val secondIndex = state.secondRow * width + state.secondColumn
              val target = state.index
              output[target] = table!![firstIndex]
              output[target + 1] = table!![secondIndex]
            } else {
              val firstRow = state.firstRow
              val secondRow = state.secondRow
              // Same row: both columns are moved through IntMath.addMod with the width and a step
              // of 1, and the new cells are read from the table.
              if (firstRow == secondRow) {
                val firstColumn = IntMath.addMod(state.firstColumn, width, 1, width)
                state.firstColumn = firstColumn
                val shiftedSecondColumn = IntMath.addMod(secondColumn, width, 1, width)
                state.secondColumn = shiftedSecondColumn
                val target = state.index
                output[target] = table!![firstRow * width + firstColumn]
                output[target + 1] = table!![secondRow * width + shiftedSecondColumn]
              } else {
                // Otherwise the pair swaps columns. With width 5, first at (1,2) and second at
                // (3,4), the outputs are table[1*5+4] = table[9] and table[3*5+2] = table[17].
                val secondIndex = secondRow * width + state.firstColumn
                val target = state.index
                output[target] = table!![firstRow * width + secondColumn]
                output[target + 1] = table!![secondIndex]
              }
            }
          }
          state.index += 2
        }
      }
      // Every character, including an odd trailing one, is XORed with 0x359a as the final step.
      for (position in 0 until length) {
        output[position] = (output[position].code xor 0x359a).toChar()
      }
      return String(output)
    }

    // Decodes a string stored with the 16-round block cipher
    private fun decipher(data: String, length: Int): String {
      // Works on two-character blocks, so the input length must be even. Each of the 16 rounds
      // first updates the right half from the left and then the left from the new right. The round
      // sum starts at 58224 and drops by 40503 each round, giving 17721 in round 1 and -22782 in
      // round 2.
      val input = data.toCharArray()
      val state = DecodeState3()
      val output = CharArray(input.size)
      state.index = 0
      val block = CharArray(2)
      while (state.index < input.size) {
        val position = state.index
        block[0] = input[position]
        block[1] = input[position + 1]
        var sum = 58224
        for (round in 0 until 16) {
          val right = block[1]
          val left = block[0]
          val leftMix = (left.code + sum) xor
            ((left.code shl 4) + (firstRoundKey.code.toLong() xor 0x4e3f407314d47848L).toInt().toChar().code)
          val leftShift = left.code ushr 5
          val newRight = mixChar(right.code, leftMix, leftShift, firstMixKey.code)
          block[1] = newRight
          val currentLeft = block[0]
          val rightMix = (newRight.code + sum) xor
            ((newRight.code shl 4) + (secondRoundKey.code.toLong() xor 0x4e3f407314d47848L).toInt().toChar().code)
          val rightShift = newRight.code ushr 5
          block[0] = mixChar(currentLeft.code, rightMix, rightShift, secondMixKey.code)
          sum -= 40503
        }
        val target = state.index
        output[target] = block[0]
        output[target + 1] = block[1]
        // The loop never advances state.index itself; moving to the next block depends on this
        // reflected call made with the state.
        invokeCached(
          1679226610,
          { (ReflectionCache.loadClass(0.toChar(), 907, 16) as Class<*>).getMethod("", Any::class.java, Any::class.java) },
          state, state
        )
      }
      // The output is cut to length, so padding in the last block is dropped.
      return String(output, 0, length)
    }

    /**
     * Builds a name byte by byte. The first byte is seed * 3 + 65, raised by lengthFactor * 3 when
     * the byte table is null. Each further byte adds the next table entry, starting at offset + 5.
     * With lengthFactor 0 the loop never runs and the result is a single character.
     */
    private fun methodName(offset: Int, lengthFactor: Int, seed: Int): String {
      var value = seed * 3 + 65
      val bytes = methodNameBytes
      var position = offset + 4
      val last = lengthFactor * 3
      val output = ByteArray(last + 1)
      if (bytes == null) {
        value += last
      }
      var index = 0
      output[index] = value.toByte()
      position++
      while (index != last) {
        index++
        value += bytes!![position]
        output[index] = value.toByte()
        position++
      }
      // Each byte is masked with 0xff so values above 127 become characters 128 to 255 rather than
      // negative codes.
      return String(CharArray(output.size) { (output[it].toInt() and 0xff).toChar() })
    }
  }

  @Throws(StorageException::class)
  fun sendWithoutBody(
          url: String,
          method: CredentialType,
          authorization: String?
  ): RequestResult {
    // The headers argument is omitted here, so its value comes from the default declared on
    // CredentialHolder.send.
    return send(url, decode(116, "", 16), null, method, authorization)
  }

  @Throws(StorageException::class)
  final override fun sendBody(
          url: String,
          body: String?,
          method: CredentialType,
          authorization: String?
  ): RequestResult {
    return send(url, decode(116, "", 16), body, method, authorization)
  }

  @Throws(StorageException::class)
  final override fun prepareSend(
          url: String,
          method: CredentialType
  ): () -> RequestResult {
    // Nothing is sent when this returns; each call of the lambda sends a new request and may throw
    // StorageException at that point.
    return { sendWithoutBody(url, method, null) }
  }

  @Throws(StorageException::class)
  final override fun sendWithHeaders(
          url: String,
          method: CredentialType,
          authorization: String?,
          headers: Map<String, String>
  ): RequestResult {
    return send(url, decode(116, "", 16), null, method, authorization, headers)
  }

  /**
   * Builds the call without running it. Request.Builder.header replaces earlier values, so caller
   * headers can override the two content-type headers, and the authorization header set later
   * overrides a caller header of the same name.
   */
  private fun newCall(
          method: CredentialType,
          url: URL,
          contentType: String,
          body: String?,
          authorization: String?,
          headers: Map<String, String>
  ): Call {
    val rqBuilder = Request.Builder()
      .url(url)
    rqBuilder.header(decode(59, "", 12), contentType)
    rqBuilder.header(decipher("", 6), contentType)
    headers.forEach { rqBuilder.header(it.key, it.value) }
    // GET never carries a body, and other methods with a null body send none; OkHttp rejects a
    // body-requiring method such as POST without one, and send turns that into StorageException.
    val requestBody: RequestBody? = if (method != CredentialType.GET && body != null) {
      // A non-empty body whose content type equals the decoded default uses the cached
      // defaultMediaType; an empty body uses whatever contentType parses to.
      if (body.length > 0 && contentType == decode(116, "", 16)) {
        body.toRequestBody(defaultMediaType)
      } else {
        body.toRequestBody(contentType.toMediaTypeOrNull())
      }
    } else {
      null
    }
    rqBuilder.method(method.verb, requestBody)
    // An explicit authorization value wins. Otherwise URL user info is used, and only when no
    // extra headers were passed: for "a:b" the Base64 part is "YTpi", appended to a decoded
    // prefix.
    if (authorization != null) {
      logger.debug(decode(16, "", 29))
      rqBuilder.header(decipher("", 13), authorization)
    } else if (url.userInfo != null) {
      if (headers.isEmpty()) {
        logger.debug(decode(92, "", 30))
        val bytes = url.userInfo.toByteArray(charset)
        val encoded = Base64.encode(bytes, 0, bytes.size)
        rqBuilder.header(decipher("", 13), decode(117, "", 6) + String(encoded, charset))
      }
    }
    return httpClient.newCall(rqBuilder.build())
  }
}
