/*
 * Holds a Gson-mapped error payload of four string fields and supplies hand-written equals,
 * hashCode and toString. toString builds its text from five labels, and each label comes from a
 * decodeString call. decodeString fills a per-char value array by reflectively invoking helper
 * methods. It locates those helpers with ReflectionCache.findClass and names them with
 * decodeBytes, and it keeps each resolved Method in ReflectionCache.cache under a fixed integer
 * key. The companion holds the counters and tables these methods share. Its init block runs
 * initTables so that arr and MAX_LENGTH are set before any decoding reads them.
 */
package app.provisioning

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.analytics.events.Hashing
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.api.logger.AppLogger
import com.runtime.strings.DecodeState2
import com.runtime.strings.reflect.ReflectionCache
import java.lang.reflect.Method

data class ErrorResponse (
    @SerializedName("statusCode")
    private var statusCode : String,

    @SerializedName("errorCode")
    private var errorCode : String,

    @SerializedName("url")
    private var url : String,

    @SerializedName("traceId")
    private var traceId : String
)
{
    /**
     * Identity returns true before any field is compared, and the instanceParity update on that
     * path has no effect on the result.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
          instanceParity = (instanceCounter + 53) % 128
          return true
      }
      // A null argument or any non-ErrorResponse fails the is-check and returns false.
      if (other !is ErrorResponse ) return false
      if (statusCode != other.statusCode) {
          val next = instanceCounter + 109
          instanceParity = next % 128
          return next % 2 == 0
      }
      // A true result here needs errorCode, url and traceId all equal. An errorCode mismatch or a
      // traceId mismatch drops to the final false.
      if (errorCode == other.errorCode) {
          if (url != other.url) return false
          if (traceId == other.traceId) return true
      }

      return false
   }
/**
 * The hash starts from statusCode's own hash, folds in errorCode and url through
 * Hashing.hashString with a factor of 31, then adds traceId's hash.
 */
override fun hashCode(): Int {
      instanceParity = (instanceCounter + 77) % 128
      val prime = 31
      var result = statusCode.hashCode()
      // The first fold receives the running value already multiplied by 31. The second fold passes
      // it unchanged and supplies prime as a separate argument.
      result = Hashing.hashString(result * 31, 31, errorCode)
	  result = Hashing.hashString(result, prime, url)
      // traceId's hash is added with no multiplier, so it only shifts the total.
      result = result + traceId.hashCode()
      val next = instanceCounter + 35
      instanceParity = next % 128
      if (next % 2 == 0) {
          throw NullPointerException()
      }
      return result
   }

   /**
    * Appends each field after its decoded label in a fixed order: statusCode, errorCode, url,
    * traceId, then a closing label. Each label's three decodeString arguments come from platform
    * calls with constant inputs.
    */
   override fun toString(): String {
      val statusCode = this.statusCode
      val errorCode = this.errorCode
      val url = this.url
      val traceId = this.traceId
      // 123 is only the initial capacity, and the builder grows if the decoded labels and values
      // exceed it.
      val builder = StringBuilder(123)

      val firstChar = (Process.myTid() shr 22).toChar()
      val length = PointF.length(0.0f, 0.0f)
      // PointF.length(0, 0) is the length of a zero vector, so the sign term is 0 and firstCount
      // is 30. View.getDefaultSize(0, 0) likewise gives an offset of 0.
      val firstCount = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 30
      val firstOffset = View.getDefaultSize(0, 0)
      val firstPart = arrayOfNulls<Any>(1)
      decodeString(firstChar, firstCount, firstOffset, firstPart)
      // intern() returns the canonical pooled instance of the decoded label before it is appended.
      builder.append((firstPart[0] as String).intern())
      builder.append(statusCode)

      val minVolume = AudioTrack.getMinVolume()
      // AudioTrack.getMinVolume() returns 0.0f, so the sign term is 0 and the char code is 1361.
      val secondChar = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1361).toChar()
      val secondCount = (ViewConfiguration.getTapTimeout() shr 16) + 12
      // Any tap timeout below 65536 shifts to 0, giving a count of 12. normalizeMetaState(0) is 0,
      // giving an offset of 30.
      val secondOffset = KeyEvent.normalizeMetaState(0) + 30
      val secondPart = arrayOfNulls<Any>(1)
      decodeString(secondChar, secondCount, secondOffset, secondPart)
      AppLogger.appendField(secondPart[0] as String, errorCode, builder)

      val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val thirdChar = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
      val thirdCount = KeyEvent.getModifierMetaStateMask().toByte() + 7
      // Any touch slop below 256 shifts to 0, so thirdOffset is 42.
      val thirdOffset = (ViewConfiguration.getTouchSlop() shr 8) + 42
      val thirdPart = arrayOfNulls<Any>(1)
      decodeString(thirdChar, thirdCount, thirdOffset, thirdPart)
      val withUrl = builder.append((thirdPart[0] as String).intern()).append(url)

      val complexToFloat = TypedValue.complexToFloat(0)
      // complexToFloat(0) is 0, which makes the char 9054. Color.blue(0) is 0, which makes the
      // count 10.
      val fourthChar = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 9054).toChar()
      val fourthCount = Color.blue(0) + 10
      // Searching an empty string yields -1, so the offset is 47 + 1 = 48.
      val fourthOffset = 47 - TextUtils.indexOf("", '0', 0, 0)
      val fourthPart = arrayOfNulls<Any>(1)
      decodeString(fourthChar, fourthCount, fourthOffset, fourthPart)
      val withTraceId = withUrl.append((fourthPart[0] as String).intern()).append(traceId)

      val fifthChar = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
      // The trimmed length of an empty string is 0, giving a count of 1. The volume sign term is
      // 0, giving an offset of 58.
      val fifthCount = TextUtils.getTrimmedLength("") + 1
      val minVolume1 = AudioTrack.getMinVolume()
      val fifthOffset = (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1) + 58
      val fifthPart = arrayOfNulls<Any>(1)
      decodeString(fifthChar, fifthCount, fifthOffset, fifthPart)
      val result = StringAppender.appendInterned(fifthPart[0] as String, withTraceId)
      // instanceCounter is reset from instanceParity after the text is built. That shifts the
      // parity checks in later equals and hashCode calls.
      instanceCounter = (instanceParity + 41) % 128
      return result
   }
  companion object{
      @JvmField
      var arr: ByteArray? = null
      @JvmField
      var MAX_LENGTH = 0

      /**
       * This block runs after arr and MAX_LENGTH get their initial values and before the counters
       * below are initialized.
       */
      init { initTables() }

      // Counters that drive the branch choices in decodeString, equals and hashCode.
      @JvmField
      var decodeCounter = 0
      @JvmField
      var decodeParity = 1
      @JvmField
      var instanceCounter = 0
      @JvmField
      var instanceParity = 1
      @JvmField
      val keyChars = CharArray(0)
      @JvmField
      val keyLong = 5187096739339695058L

      /**
       * Sets the byte table read by decodeBytes and decodeString, and sets MAX_LENGTH.
       * decodeString masks MAX_LENGTH with 5: 75 and 5 is 1.
       */
      @JvmStatic
      fun initTables() {
          arr = ByteArray(0)
          MAX_LENGTH = 75
      }

      // Builds a method name from the key bytes; the result is stored in obj[0].
      @JvmStatic
      fun decodeBytes(
          j: Int,
          len: Byte,
          ofst: Short,
          obj: Array<Any?>,
      ) {
          // The output holds 1 - 2 * ofst bytes, so ofst must be zero or negative. Each byte after
          // the first is the previous value minus the next arr byte, starting at index 4 - len *
          // 4.
          var i = 3 - len * 4
          val doubled = ofst * 2
          var current = 106 - j * 2
          val bytes = ByteArray(1 - doubled)
          val last = 0 - doubled
          val key = arr
          var x = -1
          // A missing table changes only the starting value, and any byte past the first still
          // dereferences key.
          if (key == null) {
              current = i + -last
          }
          while (true) {
              x++
              bytes[x] = current.toByte()
              if (x == last) {
                  // Each byte becomes one char with a zero high byte.
                  obj[0] = String(bytes, Charsets.ISO_8859_1)
                  return
              }
              i++
              current += -key!![i]
          }
      }

      // Decodes ofst chars of keyChars, starting at key, through reflectively resolved helpers;
      // the result is stored in obj[0].
      @JvmStatic
      fun decodeString(
          len: Char,
          ofst: Int,
          key: Int,
          obj: Array<Any?>,
      ) {
          // Runs two passes over DecodeState2.index. The first stores one long per position from
          // two reflective helpers; the second turns each long into a char. Neither pass
          // increments index itself, so progress depends on the helper cached under 1025659173,
          // which receives the state twice.
          val decodeState2 = DecodeState2()
          val values = LongArray(ofst)
          decodeState2.index = 0
          // decodeCounter is set only here, so every iteration of one call takes the same branch
          // below. With decodeParity 1, it becomes 50, and next is 119, which is odd.
          decodeCounter = (decodeParity + 49) % 128
          lateinit var failure: Throwable
          while (true) {
              val index = decodeState2.index
              if (index >= ofst) {
                  val chars = CharArray(ofst)
                  decodeState2.index = 0
                  while (true) {
                      val charIndex = decodeState2.index
                      if (charIndex >= ofst) {
                          obj[0] = String(chars)
                          return
                      }
                      // Only the low 16 bits of each long survive the Int-to-Char conversion.
                      chars[charIndex] = values[charIndex].toInt().toChar()
                      try {
                          val args = arrayOfNulls<Any>(2)
                          args[1] = decodeState2
                          args[0] = decodeState2
                          val cache = ReflectionCache.cache
                          // Each helper is resolved once and reused under its integer key from any
                          // call or branch. The three lookup sites for this key compute the same
                          // findClass arguments, 3345, 18 and 579.
                          var method = cache[1025659173]
                          if (method == null) {
                              val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                              val classChar = (3344
                                      - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
                              val classLength = 18 - KeyEvent.keyCodeFromString("")
                              val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                              val owner = ReflectionCache.findClass(classChar, classLength,
                                      579 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>
                              val b: Byte = 0
                              val b1: Byte = b
                              val nameHolder = arrayOfNulls<Any>(1)
                              decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                              method = owner.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                              cache[1025659173] = method
                          }
                          (method as Method).invoke(null, *args)
                      } catch (e: Throwable) {
                          failure = e
                          break
                      }
                  }
                  break
              }
              // Only the parity of next matters: even reads keyChars at key shr index, and odd
              // reads it at key + index.
              val next = decodeCounter + 69
              decodeParity = next % 128
              val parity = next % 2
              val seed = keyLong
              val table = keyChars
              val mask = MAX_LENGTH
              val keyBytes = arr
              if (parity == 0) {
                  val ch = table[key shr index]
                  val cache: MutableMap<Any?, Any?>
                  val mixed: Long
                  try {
                      // The selected char is passed to the first helper as a boxed Int code, and
                      // its Long result is cast.
                      val args = arrayOf<Any?>(ch.code)
                      cache = ReflectionCache.cache
                      var method = cache[-1038763767]
                      if (method == null) {
                          val owner = ReflectionCache.findClass((View.MeasureSpec.getMode(0) + 5215).toChar(),
                                  TextUtils.lastIndexOf("", '0') + 20,
                                  411 - (ViewConfiguration.getWindowTouchSlop() shr 8)) as Class<*>
                          // The method-name length depends on the table size, because ofst here is
                          // size - 4. If arr is null, the !! throws inside the try and becomes the
                          // stored failure.
                          val b = keyBytes!!.size.toByte()
                          val b1 = (b - 4).toByte()
                          val nameHolder = arrayOfNulls<Any>(1)
                          decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                          method = owner.getMethod(nameHolder[0] as String, java.lang.Integer.TYPE)
                          cache[-1038763767] = method
                      }
                      mixed = (method as Method).invoke(null, *args) as Long
                  } catch (e: Throwable) {
                      failure = e
                      break
                  }
                  // The second helper receives the mixed value, the current index as a Long,
                  // keyLong and len's char code. That order matches its long, long, long, int
                  // signature.
                  val position = decodeState2.index.toLong()
                  val longValue: Long
                  try {
                      val args = arrayOfNulls<Any>(4)
                      args[3] = len.code
                      args[2] = seed
                      args[1] = position
                      args[0] = mixed
                      var method = cache[423834831]
                      if (method == null) {
                          val owner = ReflectionCache.findClass(TextUtils.indexOf("", "", 0, 0).toChar(),
                                  19 - KeyEvent.getDeadChar(0, 0), 466 - KeyEvent.keyCodeFromString("")) as Class<*>
                          // With MAX_LENGTH at 75, b is 1 and b1 is 0, so decodeBytes produces a
                          // one-char name.
                          val b = (mask and 5).toByte()
                          val b1 = (b - 1).toByte()
                          val nameHolder = arrayOfNulls<Any>(1)
                          decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                          val name = nameHolder[0] as String
                          val types = arrayOfNulls<Class<*>>(4)
                          val longType = java.lang.Long.TYPE
                          types[0] = longType
                          types[1] = longType
                          types[2] = longType
                          types[3] = java.lang.Integer.TYPE
                          method = owner.getMethod(name, *types)
                          cache[423834831] = method
                      }
                      longValue = (method as Method).invoke(null, *args) as Long
                  } catch (e: Throwable) {
                      failure = e
                      break
                  }
                  // The value is stored at the index read at the top of the iteration, before the
                  // advancing helper runs.
                  values[index] = longValue
                  try {
                      val args = arrayOfNulls<Any>(2)
                      args[1] = decodeState2
                      args[0] = decodeState2
                      var method = cache[1025659173]
                      if (method == null) {
                          val owner = ReflectionCache.findClass(((ViewConfiguration.getMinimumFlingVelocity()
                                  shr 16) + 3345).toChar(), 18 - (ViewConfiguration.getEdgeSlop() shr 16),
                                  578 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>
                          val b: Byte = 0
                          val b1: Byte = b
                          val nameHolder = arrayOfNulls<Any>(1)
                          decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                          method = owner.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                          cache[1025659173] = method
                      }
                      (method as Method).invoke(null, *args)
                      // A successful advance goes back to re-read the index. A failure skips this
                      // continue and reaches the break at 404.
                      continue
                  } catch (e: Throwable) {
                      failure = e
                  }
              } else {
                  // This branch mirrors the even one and uses the same cache keys. Only the table
                  // index and the constant-input expressions feeding findClass differ.
                  val ch = table[key + index]
                  val cache: MutableMap<Any?, Any?>
                  val mixed: Long
                  try {
                      val args = arrayOf<Any?>(ch.code)
                      cache = ReflectionCache.cache
                      var method = cache[-1038763767]
                      if (method == null) {
                          val uptimeMillis = SystemClock.uptimeMillis()
                          // The uptime is positive, so the sign term is 1 and the char is 5215.
                          // Thread priorities run from -20 to 19, which shifts to 0 and gives 19.
                          // resolveSize(0, 0) is 0, which gives 411, the same as the even branch.
                          val owner = ReflectionCache.findClass(((if (uptimeMillis < 0L) -1
                                  else if (uptimeMillis == 0L) 0 else 1) + 5214).toChar(),
                                  19 - ((Process.getThreadPriority(0) + 20) shr 6),
                                  View.resolveSize(0, 0) + 411) as Class<*>
                          val b = keyBytes!!.size.toByte()
                          val b1 = (b - 4).toByte()
                          val nameHolder = arrayOfNulls<Any>(1)
                          decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                          method = owner.getMethod(nameHolder[0] as String, java.lang.Integer.TYPE)
                          cache[-1038763767] = method
                      }
                      mixed = (method as Method).invoke(null, *args) as Long
                  } catch (e: Throwable) {
                      failure = e
                      break
                  }
                  val position = decodeState2.index.toLong()
                  val longValue: Long
                  try {
                      val args = arrayOfNulls<Any>(4)
                      args[3] = len.code
                      args[2] = seed
                      args[1] = position
                      args[0] = mixed
                      var method = cache[423834831]
                      if (method == null) {
                          val minVolume = AudioTrack.getMinVolume()
                          val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                          val owner = ReflectionCache.findClass((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                  20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                  466 - TextUtils.indexOf("", "", 0)) as Class<*>
                          val b = (mask and 5).toByte()
                          val b1 = (b - 1).toByte()
                          val nameHolder = arrayOfNulls<Any>(1)
                          decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                          val name = nameHolder[0] as String
                          val types = arrayOfNulls<Class<*>>(4)
                          val longType = java.lang.Long.TYPE
                          types[0] = longType
                          types[1] = longType
                          types[2] = longType
                          types[3] = java.lang.Integer.TYPE
                          method = owner.getMethod(name, *types)
                          cache[423834831] = method
                      }
                      longValue = (method as Method).invoke(null, *args) as Long
                  } catch (e: Throwable) {
                      failure = e
                      break
                  }
                  values[index] = longValue
                  try {
                      val args = arrayOfNulls<Any>(2)
                      args[1] = decodeState2
                      args[0] = decodeState2
                      var method = cache[1025659173]
                      if (method == null) {
                          // An empty string found in an empty string is at 0, and lastIndexOf
                          // gives -1, which yields 3345 and 18. A group-0 packed position is 0,
                          // which yields 579.
                          val classChar = (3345 - TextUtils.indexOf("", "", 0, 0)).toChar()
                          val classLength = TextUtils.lastIndexOf("", '0', 0) + 19
                          val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                          val owner = ReflectionCache.findClass(classChar, classLength,
                                  579 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)) as Class<*>
                          val b: Byte = 0
                          val b1: Byte = b
                          val nameHolder = arrayOfNulls<Any>(1)
                          decodeBytes(b.toInt(), b1, b1.toShort(), nameHolder)
                          method = owner.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                          cache[1025659173] = method
                      }
                      (method as Method).invoke(null, *args)
                      continue
                  } catch (e: Throwable) {
                      failure = e
                  }
              }
              break
          }
          // Unwrapping the cause makes a helper's own exception propagate instead of the
          // reflective wrapper.
          val cause = failure.cause
          if (cause != null) {
              throw cause
          }
          throw failure
      }
  }
}
