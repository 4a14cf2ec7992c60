package com.assaabloy.mobilekeys.api.ble.adapter

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.runtime.codec.CharDecoder2
import com.runtime.codec.DecodeState2
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

class LongEventFunction(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DataException::class.java, referenceName(), referenceSignature(), 0
), (Any?) -> Any? {

    private fun handle(l: Long) {
        val i = startAuthentication + 65
        startState = i % 128
        if (i % 2 != 0) {
            val args = arrayOfNulls<Any>(2)
            val target = receiver as DataException
            args[0] = target
            args[1] = l
            DataException.getCloudId(args, 607815113, -607815112, System.identityHashCode(target))
            startAuthentication = (startState + 61) % 128
            return
        }
        val args = arrayOfNulls<Any>(2)
        val target = receiver as DataException
        args[0] = target
        args[1] = l
        DataException.getCloudId(args, 607815113, -607815112, System.identityHashCode(target))
        throw NullPointerException()
    }

    override fun invoke(p1: Any?): Any? {
        val i = startAuthentication + 43
        startState = i % 128
        val parity = i % 2
        val number = p1 as Number
        if (parity == 0) {
            handle(number.toLong())
            throw NullPointerException()
        }
        handle(number.toLong())
        return Unit
    }

    companion object {
        private var primaryBytes: ByteArray? = null
        private var primarySeed = 0
        private var secondaryBytes: ByteArray? = null
        private var secondarySeed = 0
        private var innerCounter = 0
        private var outerCounter = 0
        private var startAuthentication = 0
        private var startState = 0
        private var xorKey = 0L
        private var alphabet: CharArray? = null
        private var alphabetOffset = 0
        private var reverseMode = false
        private var byteMode = false

        init {
            initSecondaryBytes()
            innerCounter = 0
            outerCounter = 1
            initPrimaryBytes()
            startAuthentication = 0
            startState = 1
            xorKey = -7606722106770628175L
            alphabet = charArrayOf()
            alphabetOffset = -834329662
            reverseMode = true
            byteMode = true
        }

        private fun referenceName(): String {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val key = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 8804
            val holder = arrayOfNulls<Any>(1)
            decodeKeyed("", key, holder)
            return (holder[0] as String).intern()
        }

        private fun referenceSignature(): String {
            val key = 51407 - (ViewConfiguration.getScrollBarSize() shr 8)
            val holder = arrayOfNulls<Any>(1)
            decodeKeyed("", key, holder)
            return (holder[0] as String).intern()
        }

        /**
         * Returns four slots: the token, the token possibly xored with a detection flag,
         * an optional line read from a file and a code from a reflectively cached method.
         */
        @JvmStatic
        fun probeEnvironment(token: Int, tag: Int): Array<Any?> {
            startState = (startAuthentication + 13) % 128
            var result: Array<Any?>
            try {
                val names = arrayOfNulls<String>(2)
                val firstKey = 22189 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val firstName = arrayOfNulls<Any>(1)
                decodeKeyed("", firstKey, firstName)
                names[0] = (firstName[0] as String).intern()
                val secondOffset = 127 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val secondName = arrayOfNulls<Any>(1)
                decodeTable(null, secondOffset, null, "", secondName)
                names[1] = (secondName[0] as String).intern()
                var index = 0
                var flagged = false
                while (index < 2) {
                    val name = names[index]
                    val classKey = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 22109
                    val className = arrayOfNulls<Any>(1)
                    decodeKeyed("", classKey, className)
                    val cls = Class.forName((className[0] as String).intern())
                    if (cls.getMethod(name).invoke(cls) as Boolean) {
                        flagged = true
                        break
                    }
                    index++
                }
                if (flagged) {
                    result = arrayOfNulls(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[1] = second
                    result[3] = IntArray(1)
                    first[0] = token
                    second[0] = token xor 1
                    result[2] = null
                    val inverted = token.inv()
                    val shared = (0x23e2392f or inverted).inv()
                    val check = ((inverted or 0x1eb56528).inv() or 0xc00882d0.toInt() or shared) * 594 +
                            ((0x2a02128 or (0x1eb56528 or token).inv() or shared) * 594 +
                                    (((0xe14a9ad7.toInt() or inverted).inv() or 0x2a02128) * -1188 - 908135080))
                    val code: Int
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = check
                        args[1] = 16
                        args[0] = tag
                        val cache = ReflectionCache.cache
                        var method = cache.get(-92680163)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val cls = ReflectionCache.loadClass(
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1843,
                                20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            val nameHolder = arrayOfNulls<Any>(1)
                            buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                            val methodName = nameHolder[0] as String
                            val parameterTypes = arrayOfNulls<Class<*>>(3)
                            val intType = Int::class.javaPrimitiveType
                            parameterTypes[0] = intType
                            parameterTypes[1] = intType
                            parameterTypes[2] = intType
                            method = cls.getMethod(methodName, *parameterTypes)
                            cache.put(-92680163, method)
                        }
                        code = (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    (result[3] as IntArray)[0] = code
                } else {
                    result = arrayOfNulls(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[1] = second
                    result[3] = IntArray(1)
                    first[0] = token
                    second[0] = token
                    result[2] = null
                    val inverted = token.inv()
                    val check = ((0x36a4aa63 or token).inv() or 0x32802a62 or (0x3bd17e6a or inverted).inv()) * 904 +
                            (((inverted or 0xfbdb7ffe.toInt()).inv() or (0xf6aeabf7.toInt() or token).inv()) * 904 +
                                    (((0xc42e8195.toInt() or token).inv() or (0xc95b559c.toInt() or inverted).inv()) * -1808 +
                                            913107830))
                    val code: Int
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = check
                        args[1] = 0
                        args[0] = tag
                        val cache = ReflectionCache.cache
                        var method = cache.get(-92680163)
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                1843 - TextUtils.indexOf("", "", 0, 0),
                                20 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            val nameHolder = arrayOfNulls<Any>(1)
                            buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                            val methodName = nameHolder[0] as String
                            val parameterTypes = arrayOfNulls<Class<*>>(3)
                            val intType = Int::class.javaPrimitiveType
                            parameterTypes[0] = intType
                            parameterTypes[1] = intType
                            parameterTypes[2] = intType
                            method = cls.getMethod(methodName, *parameterTypes)
                            cache.put(-92680163, method)
                        }
                        code = (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    (result[3] as IntArray)[0] = code
                }
            } catch (e: Exception) {
                result = arrayOfNulls(4)
                val first = IntArray(1)
                result[0] = first
                val second = IntArray(1)
                result[1] = second
                result[3] = IntArray(1)
                first[0] = token
                second[0] = token xor 2
                result[2] = null
                val inverted = token.inv()
                val check = ((token or 0xd35b0935.toInt()).inv() or 0x31d1cad1) * 519 +
                        (((inverted or 0xdf7f3d3f.toInt()).inv() or (0xf3dbcbf5.toInt() or token).inv()) * -519 +
                                (((0xce2e352e.toInt() or inverted).inv() or 0xd35b0935.toInt()) * 519 - 2025128996))
                val code: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = check
                    args[1] = 16
                    args[0] = tag
                    val cache = ReflectionCache.cache
                    var method = cache.get(-92680163)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            View.MeasureSpec.getSize(0).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 1843,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        val nameHolder = arrayOfNulls<Any>(1)
                        buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                        val methodName = nameHolder[0] as String
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val intType = Int::class.javaPrimitiveType
                        parameterTypes[0] = intType
                        parameterTypes[1] = intType
                        parameterTypes[2] = intType
                        method = cls.getMethod(methodName, *parameterTypes)
                        cache.put(-92680163, method)
                    }
                    code = (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result[3] as IntArray)[0] = code
            }
            if (token != (result[1] as IntArray)[0]) {
                return result
            }
            val cache = ReflectionCache.cache
            val longValue: Long
            try {
                var method = cache.get(1080681465)
                if (method == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val cls = ReflectionCache.loadClass(
                        (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                        MotionEvent.axisFromString("") + 2002,
                        ExpandableListView.getPackedPositionType(0L) + 20
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val nameHolder = arrayOfNulls<Any>(1)
                    buildPrimaryName(b1.toInt(), b2.toInt(), (b2 + 1).toByte(), nameHolder)
                    method = cls.getMethod(nameHolder[0] as String)
                    cache.put(1080681465, method)
                }
                longValue = (method as Method).invoke(null) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val mask = -1280989041L
            val allOnes = -1L
            val invertedValue = longValue xor allOnes
            val invertedUnion = (token.toLong() or longValue) xor allOnes
            val mixedValue = 196 * ((allOnes xor ((mask xor allOnes) or invertedValue)) or invertedUnion) +
                    (392 * (longValue or mask) +
                            (-196 * (((invertedValue or mask) xor allOnes) or invertedUnion) + (-195 * longValue + -391 * mask))) +
                    1308704574
            val mixed = (0xe83d7f9a.toInt() or token).inv() or 0x15c28045
            val inverted = token.inv()
            val highMask = (0x3de7d545 or token) * 496 +
                    ((mixed or (0x3fe7d565 or inverted).inv()) * -496 + (mixed * 992 + 1537498186))
            val lowMask = (0xbcf5d377.toInt() or token).inv() * 566 +
                    (((0x98b49377.toInt() or token).inv() or 0x24414000) * -566 - 761714091)
            val checked: Array<Any?>
            if ((((mixedValue shr 32).toInt() and highMask) or (mixedValue.toInt() and lowMask)) == 1) {
                checked = arrayOfNulls(4)
                val first = IntArray(1)
                checked[0] = first
                val second = IntArray(1)
                checked[1] = second
                checked[3] = IntArray(1)
                first[0] = token
                second[0] = token xor 0xa
                checked[2] = null
                val check = ((0xff377739.toInt() or inverted).inv() or 0xe0044320.toInt()) * 241 +
                        (((0xed077329.toInt() or inverted).inv() or 0x12300410) * -241 + 1079866870)
                val code: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = check
                    args[1] = 16
                    args[0] = tag
                    var method = cache.get(-92680163)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1843,
                            20 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        val nameHolder = arrayOfNulls<Any>(1)
                        buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                        val methodName = nameHolder[0] as String
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val intType = Int::class.javaPrimitiveType
                        parameterTypes[0] = intType
                        parameterTypes[1] = intType
                        parameterTypes[2] = intType
                        method = cls.getMethod(methodName, *parameterTypes)
                        cache.put(-92680163, method)
                    }
                    code = (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (checked[3] as IntArray)[0] = code
            } else {
                checked = arrayOfNulls(4)
                val first = IntArray(1)
                checked[0] = first
                val second = IntArray(1)
                checked[1] = second
                checked[3] = IntArray(1)
                first[0] = token
                second[0] = token
                checked[2] = null
                val check = (0x259f6e5f or (0xdf8d65a7.toInt() or inverted).inv()) * 56 +
                        (((token or 0x259f6e5f).inv() or 0xdf8d65a7.toInt()) * 56 - 834735434)
                val code: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = check
                    args[1] = 0
                    args[0] = tag
                    var method = cache.get(-92680163)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            Color.green(0).toChar(),
                            View.resolveSize(0, 0) + 1843,
                            20 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        val nameHolder = arrayOfNulls<Any>(1)
                        buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                        val methodName = nameHolder[0] as String
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val intType = Int::class.javaPrimitiveType
                        parameterTypes[0] = intType
                        parameterTypes[1] = intType
                        parameterTypes[2] = intType
                        method = cls.getMethod(methodName, *parameterTypes)
                        cache.put(-92680163, method)
                    }
                    code = (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (checked[3] as IntArray)[0] = code
            }
            if (token != (checked[1] as IntArray)[0]) {
                startAuthentication = (startState + 9) % 128
                return checked
            }
            // The first line is kept only when it differs from the expected value
            val firstLine: String? = try {
                val offset = 127 - Gravity.getAbsoluteGravity(0, 0)
                val pathHolder = arrayOfNulls<Any>(1)
                decodeTable(null, offset, null, "", pathHolder)
                val file = File((pathHolder[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val line: String?
                    val equals: Boolean
                    try {
                        line = bufferedReader.readLine()
                        val key = 44220 - ExpandableListView.getPackedPositionChild(0L)
                        val expectedHolder = arrayOfNulls<Any>(1)
                        decodeKeyed("", key, expectedHolder)
                        equals = line!! == (expectedHolder[0] as String).intern()
                    } catch (t: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw t
                    }
                    reader.close()
                    bufferedReader.close()
                    if (!equals) line else null
                } else {
                    startState = (startAuthentication + 19) % 128
                    null
                }
            } catch (e: Exception) {
                null
            }
            val matches: Boolean = try {
                val offset = 127 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val pathHolder = arrayOfNulls<Any>(1)
                decodeTable(null, offset, null, "", pathHolder)
                val file = File((pathHolder[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val key = TextUtils.getTrimmedLength("") + 60679
                        val expectedHolder = arrayOfNulls<Any>(1)
                        decodeKeyed("", key, expectedHolder)
                        line!! == (expectedHolder[0] as String).intern()
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
            if (matches) {
                val confirmed: Boolean = try {
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val key = (if (convertQuartSecToDecDegrees > 0.0) 1
                    else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 11273
                    val pathHolder = arrayOfNulls<Any>(1)
                    decodeKeyed("", key, pathHolder)
                    val file = File((pathHolder[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val expectedKey = 60679 - View.resolveSizeAndState(0, 0, 0)
                            val expectedHolder = arrayOfNulls<Any>(1)
                            decodeKeyed("", expectedKey, expectedHolder)
                            line!! == (expectedHolder[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        startAuthentication = (startState + 85) % 128
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                if (confirmed && firstLine != null) {
                    val reported = arrayOfNulls<Any>(4)
                    val first = IntArray(1)
                    reported[0] = first
                    val second = IntArray(1)
                    reported[1] = second
                    reported[3] = IntArray(1)
                    first[0] = token
                    second[0] = token xor 0x14
                    reported[2] = firstLine
                    val shared = (0x21ef11ca or inverted).inv()
                    val check = ((0x1cc23dc3 or inverted).inv() or 0xc210c234.toInt() or shared) * 594 +
                            (((token or 0x1cc23dc3).inv() or 0xc211c2 or shared) * 594 +
                                    (((0xe33dc23c.toInt() or inverted).inv() or 0xc211c2) * -1188 + 927644746))
                    val code: Int
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = check
                        args[1] = 16
                        args[0] = tag
                        var method = cache.get(-92680163)
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val cls = ReflectionCache.loadClass(
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                                1842 - MotionEvent.axisFromString(""),
                                20 - (KeyEvent.getMaxKeyCode() shr 16)
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            val nameHolder = arrayOfNulls<Any>(1)
                            buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                            val methodName = nameHolder[0] as String
                            val parameterTypes = arrayOfNulls<Class<*>>(3)
                            val intType = Int::class.javaPrimitiveType
                            parameterTypes[0] = intType
                            parameterTypes[1] = intType
                            parameterTypes[2] = intType
                            method = cls.getMethod(methodName, *parameterTypes)
                            cache.put(-92680163, method)
                        }
                        code = (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    (reported[3] as IntArray)[0] = code
                    return reported
                }
            }
            val plain = arrayOfNulls<Any>(4)
            val first = IntArray(1)
            plain[0] = first
            val second = IntArray(1)
            plain[1] = second
            plain[3] = IntArray(1)
            first[0] = token
            second[0] = token
            plain[2] = null
            val check = ((token or 0x34e171c1).inv() or 0x4e13001) * 49 +
                    (((0xc5f1ba37.toInt() or inverted).inv() or 0x34e171c1 or (0x3a0e45c8 or token).inv()) * -49 +
                            (((0x34e171c1 or inverted).inv() or 0xc1108a36.toInt()) * 98 + 1614134162))
            val code: Int
            try {
                val args = arrayOfNulls<Any>(3)
                args[2] = check
                args[1] = 0
                args[0] = tag
                var method = cache.get(-92680163)
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        1843 - TextUtils.indexOf("", "", 0),
                        19 - TextUtils.indexOf("", '0')
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val nameHolder = arrayOfNulls<Any>(1)
                    buildPrimaryName(b1.toInt(), b2.toInt(), b2, nameHolder)
                    val methodName = nameHolder[0] as String
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val intType = Int::class.javaPrimitiveType
                    parameterTypes[0] = intType
                    parameterTypes[1] = intType
                    parameterTypes[2] = intType
                    method = cls.getMethod(methodName, *parameterTypes)
                    cache.put(-92680163, method)
                }
                code = (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            (plain[3] as IntArray)[0] = code
            startState = (startAuthentication + 107) % 128
            return plain
        }

        // Decodes a string character by character through reflectively cached methods.
        private fun decodeKeyed(s: String?, key: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (s != null) {
                innerCounter = (outerCounter + 113) % 128
                chars = s.toCharArray()
            } else {
                chars = null
            }
            val state = DecodeState2()
            state.key = key
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        decoded[current] = values[current].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.cache
                            var method = cache.get(839647612)
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                                    (android.os.Process.myPid() shr 22) + 1006,
                                    KeyEvent.normalizeMetaState(0) + 15
                                ) as Class<*>
                                val b3: Byte = -1
                                val b4: Byte = (b3 + 1).toByte()
                                val nameHolder = arrayOfNulls<Any>(1)
                                buildSecondaryName(b3, b4.toShort(), b4.toShort(), nameHolder)
                                method = cls.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                                cache.put(839647612, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        outerCounter = (innerCounter + 111) % 128
                    }
                }
                val c = chars[position]
                val cache = ReflectionCache.cache
                val longValue: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    var method = cache.get(19467782)
                    if (method == null) {
                        val lookupChar = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.loadClass(
                            lookupChar,
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 2232,
                            (ViewConfiguration.getTapTimeout() shr 16) + 19
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache.put(19467782, method)
                    }
                    longValue = (method as Method).invoke(null, *args) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                values[position] = longValue xor (xorKey xor 0x2c16bbe08905f4efL)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = cache.get(839647612)
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val cls = ReflectionCache.loadClass(
                            ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                            1006 - (ViewConfiguration.getTouchSlop() shr 8),
                            (android.os.Process.myPid() shr 22) + 15
                        ) as Class<*>
                        val b2: Byte = -1
                        val b3: Byte = (b2 + 1).toByte()
                        val nameHolder = arrayOfNulls<Any>(1)
                        buildSecondaryName(b2, b3.toShort(), b3.toShort(), nameHolder)
                        method = cls.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                        cache.put(839647612, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }

        // Decodes a string by mapping indices through the character table.
        private fun decodeTable(indices: IntArray?, offset: Int, s: String?, s1: String?, out: Array<Any?>) {
            val bytes: ByteArray? = if (s1 != null) (s1 as java.lang.String).getBytes("") else null
            val chars: CharArray?
            if (s != null) {
                chars = s.toCharArray()
                innerCounter = (outerCounter + 61) % 128
            } else {
                chars = null
            }
            val cursor = CharDecoder2()
            var table = alphabet
            if (table != null) {
                val step = innerCounter + 51
                outerCounter = step % 128
                val length: Int
                val mapped: CharArray
                var position: Int
                if (step % 2 == 0) {
                    length = table.size
                    mapped = CharArray(length)
                    position = 1
                } else {
                    length = table.size
                    mapped = CharArray(length)
                    position = 0
                }
                while (position < length) {
                    innerCounter = (outerCounter + 51) % 128
                    val c = table[position]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.cache
                        var method = cache.get(729814081)
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val lookupChar = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar()
                            val lookupOffset = 479 - (ViewConfiguration.getTapTimeout() shr 16)
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(
                                lookupChar, lookupOffset,
                                53 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache.put(729814081, method)
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    mapped[position] = charValue
                    position++
                    outerCounter = (innerCounter + 99) % 128
                }
                table = mapped
            }
            val offsetSeed = alphabetOffset
            val shift: Int
            try {
                val args = arrayOf<Any?>(offsetSeed)
                val cache = ReflectionCache.cache
                var method = cache.get(1603121196)
                if (method == null) {
                    val lookupChar = (52142 - TextUtils.lastIndexOf("", '0')).toChar()
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val cls = ReflectionCache.loadClass(
                        lookupChar,
                        1736 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 19
                    ) as Class<*>
                    val b1: Byte = -1
                    val b2: Byte = (-b1).toByte()
                    val nameHolder = arrayOfNulls<Any>(1)
                    buildSecondaryName(b1, b2.toShort(), (b2 - 1).toByte().toShort(), nameHolder)
                    method = cls.getMethod(nameHolder[0] as String, Int::class.javaPrimitiveType)
                    cache.put(1603121196, method)
                }
                shift = (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            if (!byteMode) {
                if (reverseMode) {
                    innerCounter = (outerCounter + 53) % 128
                    cursor.length = chars!!.size
                    val decoded = CharArray(cursor.length)
                    cursor.index = 0
                    while (true) {
                        val position = cursor.index
                        var end = cursor.length
                        if (position >= end) {
                            out[0] = String(decoded)
                            return
                        }
                        end--
                        decoded[position] = (table!![chars[end - position].code - offset].code - shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            val cache = ReflectionCache.cache
                            var method = cache.get(-547433537)
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    Drawable.resolveOpacity(0, 0).toChar(),
                                    88 - TextUtils.lastIndexOf("", '0'),
                                    View.MeasureSpec.getMode(0) + 47
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache.put(-547433537, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                }
                cursor.length = indices!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                innerCounter = (outerCounter + 7) % 128
                while (true) {
                    var position = cursor.index
                    var end = cursor.length
                    if (position >= end) {
                        break
                    }
                    end--
                    decoded[position] = (table!![indices[end - position] - offset].code - shift).toChar()
                    position++
                    cursor.index = position
                }
                out[0] = String(decoded)
                return
            }
            outerCounter = (innerCounter + 89) % 128
            cursor.length = bytes!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                var end = cursor.length
                if (position >= end) {
                    out[0] = String(decoded)
                    return
                }
                outerCounter = (innerCounter + 77) % 128
                end--
                decoded[position] = (table!![bytes[end - position] + offset].code - shift).toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val cache = ReflectionCache.cache
                    var method = cache.get(-547433537)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.getDefaultSize(0, 0).toChar(),
                            88 - ImageFormat.getBitsPerPixel(0),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 47
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(-547433537, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }

        @JvmStatic
        fun initPrimaryBytes() {
            primaryBytes = byteArrayOf()
            primarySeed = 206
        }

        @JvmStatic
        fun initSecondaryBytes() {
            secondaryBytes = byteArrayOf()
            secondarySeed = 9
        }

        // Builds a reflective method name from the primary byte table.
        private fun buildPrimaryName(start: Int, count: Int, base: Byte, out: Array<Any?>) {
            var index = 3 - start * 4
            val last = count * 4
            val bs = primaryBytes
            var value = 101 - base
            val bytes = ByteArray(last + 1)
            var position = -1
            if (bs == null) {
                value += last
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                index++
                value += bs!![index]
            }
        }

        // Builds a reflective method name from the secondary byte table.
        private fun buildSecondaryName(base: Byte, s: Short, s1: Short, out: Array<Any?>) {
            val doubled = s1 * 2
            val bs = secondaryBytes
            var index = base + 4
            var value = s * 2 + 74
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            if (bs == null) {
                value = index + -value
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += -bs!![index]
                position = next
            }
        }
    }
}
