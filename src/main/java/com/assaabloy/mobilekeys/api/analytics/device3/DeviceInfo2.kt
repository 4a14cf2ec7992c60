package com.assaabloy.mobilekeys.api.analytics.device3

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import arith.Mixer
import com.assaabloy.mobilekeys.api.analytics.ServiceConfig
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.util.DecodeCursor
import com.runtime.probe.check.FieldProbe
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DeviceInfo2 {

    private var tableA: ByteArray? = null
    private var tableAOffset: Int = 0

    private var tableB: ByteArray? = null
    private var tableBOffset: Int = 0

    // счётчики управления потоком в расшифровке строк
    private var decodeCounterA: Int = 0
    private var decodeCounterB: Int = 1

    // счётчики управления потоком в остальных методах
    private var indexA: Int = 0
    private var indexB: Int = 1

    private var keyD: Char = '\u9ed2'
    private var keyC: Char = '\u2e48'
    private var keyE: Char = '\u5004'
    private var keyA: Char = '\u2381'
    private var charTable: CharArray? = charArrayOf()
    private var seedG: Int = -834330068
    private var flagJ: Boolean = true
    private var flagH: Boolean = true

    init {
        initTableB()
        initTableA()
    }

    @JvmStatic
    fun hasNetworkConnection(context: Context): Boolean {
        val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 127
        var connected = true
        val out = arrayOfNulls<Any>(1)
        decrypt(null, offset, null, "", out)
        val connectivityManager = context.getSystemService((out[0] as String).intern()) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (capabilities == null) {
            val step = indexB + 73
            indexA = step % 128
            return step % 2 != 0
        }

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            indexB = (indexA + 21) % 128
            return true
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return true
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return true
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            var counter = indexA
            val step = counter + 115
            indexB = step % 128
            if (step % 2 == 0) {
                connected = false
            }
            counter += 71
            indexB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return connected
        }
        return false
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        indexB = (indexA + 31) % 128
        val offset = 127 - TextUtils.indexOf("", "", 0, 0)
        val out = arrayOfNulls<Any>(1)
        decrypt(null, offset, null, "", out)
        val connectivityManager = context.getSystemService((out[0] as String).intern()) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        if (network == null) {
            val step = indexB + 87
            indexA = step % 128
            return step % 2 != 0
        }
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities == null) {
            indexA = (indexB + 111) % 128
            return false
        }

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            indexB = (indexA + 115) % 128
            return true
        }
        return false
    }

    @JvmStatic
    fun computeHashId(config: ServiceConfig): String {
        val step = indexA + 25
        indexB = step % 128
        val result = (config.endpoint().toString().hashCode() and 0x7fffffff).toString()
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    @JvmStatic
    fun scaleDensity(value: Int, density: Int): Int {
        val counter = indexA
        val result = value * density / 160
        val step = counter + 31
        indexB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    @JvmStatic
    fun dispatch(args: Array<Any?>, index: Int, type: Int, seed: Int): Any {
        val selector = ((index or seed).inv() or type.inv()) * 529 +
            (((seed.inv() or index).inv() or (index or type).inv()) * 529 + (type * 530 + (index * 530 + 1058)))
        return if (selector != 1) {
            checkPermission(args)
        } else {
            runEnvironmentCheck(args)
        }
    }

    @JvmStatic
    fun findPackageInfo(packageManager: PackageManager, packageName: String): PackageInfo? {
        var packageInfo: PackageInfo?
        if (Build.VERSION.SDK_INT < 33) {
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
                indexB = (indexA + 11) % 128
            } catch (e: PackageManager.NameNotFoundException) {
                packageInfo = null
            }
        } else {
            val step = indexB + 9
            indexA = step % 128
            packageInfo = try {
                packageManager.getPackageInfo(
                    packageName,
                    if (step % 2 != 0) PackageFlagsActivities.flags() else PackageFlagsNone.flags()
                )
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        indexB = (indexA + 53) % 128
        return packageInfo
    }

    @JvmStatic
    fun getVersionCode(packageInfo: PackageInfo): Long {
        indexB = (indexA + 99) % 128
        val longVersionCode = packageInfo.longVersionCode
        indexA = (indexB + 11) % 128
        return longVersionCode
    }

    @JvmStatic
    fun initTableA() {
        tableA = byteArrayOf()
        tableAOffset = 12
    }

    @JvmStatic
    fun initTableB() {
        tableB = byteArrayOf()
        tableBOffset = 57
    }

    // блочная расшифровка: 16 раундов на каждую пару символов
    private fun blockDecrypt(data: String?, length: Int, out: Array<Any?>) {
        val step = decodeCounterB + 5
        decodeCounterA = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        val input = data?.toCharArray()
        val cursor = DecodeCursor()
        val output = CharArray(input!!.size)
        cursor.position = 0
        val pair = CharArray(2)
        val cache = ReflectionCache.cache
        while (true) {
            var position = cursor.position
            if (position >= input.size) {
                break
            }
            val roundStep = decodeCounterA + 43
            decodeCounterB = roundStep % 128
            var sum = 58224
            if (roundStep % 2 == 0) {
                pair[0] = input[position]
                pair[1] = input[position]
            } else {
                pair[0] = input[position]
                position++
                pair[1] = input[position]
            }
            for (round in 0 until 16) {
                val right = pair[1]
                val left = pair[0]
                val mixLeft = (left.code + sum) xor
                    ((left.code shl 4) + (keyE.code.toLong() xor 0x4e3f407314d47848L).toInt().toChar().code)
                val shiftedLeft = left.code ushr 5
                val newRight = try {
                    var method = cache[1531987314]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = ReflectionCache.resolveClass(
                            (MotionEvent.axisFromString("") + 1).toChar(),
                            1397 - KeyEvent.getDeadChar(0, 0),
                            20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        buildNameFromTableB(0, 0, 1, nameOut)
                        method = cls.getMethod(
                            nameOut[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1531987314] = method
                    }
                    (method as Method).invoke(null, right.code, mixLeft, shiftedLeft, keyA.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                pair[1] = newRight
                val currentLeft = pair[0]
                val mixRight = (newRight.code + sum) xor
                    ((newRight.code shl 4) + (keyD.code.toLong() xor 0x4e3f407314d47848L).toInt().toChar().code)
                val shiftedRight = newRight.code ushr 5
                val newLeft = try {
                    var method = cache[1531987314]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.resolveClass(
                            TextUtils.indexOf("", "", 0, 0).toChar(),
                            1397 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        buildNameFromTableB(0, 0, 1, nameOut)
                        method = cls.getMethod(
                            nameOut[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1531987314] = method
                    }
                    (method as Method).invoke(null, currentLeft.code, mixRight, shiftedRight, keyC.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                pair[0] = newLeft
                sum -= 40503
            }
            val start = cursor.position
            output[start] = pair[0]
            output[start + 1] = pair[1]
            try {
                var method = cache[1679226610]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 908,
                        (Process.myTid() shr 22) + 16
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1679226610] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out[0] = String(output, 0, length)
    }

    // расшифровка строки по таблице символов
    private fun decrypt(codes: IntArray?, offset: Int, chars: String?, bytes: String?, out: Array<Any?>) {
        val byteData = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
        val charData = chars?.toCharArray()
        val cursor = DecodeCursor()
        var table = charTable
        val cache = ReflectionCache.cache
        if (table != null) {
            val length = table.size
            val decoded = CharArray(length)
            for (position in 0 until length) {
                val encoded = table[position]
                decoded[position] = try {
                    var method = cache[729814081]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = (ReflectionCache.resolveClass(
                            (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                            479 - KeyEvent.getDeadChar(0, 0),
                            53 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[729814081] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            table = decoded
        }
        val seed = seedG
        val key = try {
            var method = cache[1603121196]
            if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                val cls = ReflectionCache.resolveClass(
                    (ExpandableListView.getPackedPositionGroup(0L) + 52143).toChar(),
                    1736 - (ViewConfiguration.getScrollBarSize() shr 8),
                    20 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                ) as Class<*>
                val nameOut = arrayOfNulls<Any>(1)
                buildNameFromTableB(0, 0, 0, nameOut)
                method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                cache[1603121196] = method
            }
            (method as Method).invoke(null, seed) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (flagH) {
            decodeCounterB = (decodeCounterA + 97) % 128
            cursor.length = byteData!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                var end = cursor.length
                if (position >= end) {
                    out[0] = String(result)
                    return
                }
                end--
                result[position] = (table!![byteData[end - position] + offset].code - key).toChar()
                try {
                    var method = cache[-547433537]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            TextUtils.indexOf("", "") + 89,
                            47 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-547433537] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        if (flagJ) {
            decodeCounterB = (decodeCounterA + 7) % 128
            cursor.length = charData!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                var end = cursor.length
                if (position >= end) {
                    out[0] = String(result)
                    return
                }
                end--
                result[position] = (table!![charData[end - position].code - offset].code - key).toChar()
                try {
                    var method = cache[-547433537]
                    if (method == null) {
                        val fadingChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.resolveClass(
                            fadingChar,
                            89 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            TextUtils.indexOf("", '0') + 48
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-547433537] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        var position = 0
        cursor.length = codes!!.size
        val result = CharArray(cursor.length)
        while (true) {
            cursor.index = position
            position = cursor.index
            var end = cursor.length
            if (position >= end) {
                break
            }
            decodeCounterB = (decodeCounterA + 47) % 128
            end--
            result[position] = (table!![codes[end - position] - offset].code - key).toChar()
            position++
        }
        val decoded = String(result)
        val step = decodeCounterB + 15
        decodeCounterA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        out[0] = decoded
    }

    private fun buildNameFromTableB(start: Int, length: Byte, seed: Byte, out: Array<Any?>) {
        val table = tableB
        val size = length * 3 + 1
        var current = seed * 31 + 76
        var index = 4 - start * 2
        val result = ByteArray(size)
        run fill@{
            var delta: Int
            var written: Int
            if (table == null) {
                delta = size
                written = 0
            } else {
                result[0] = current.toByte()
                written = 1
                if (written == size) {
                    return@fill
                }
                delta = table[index].toInt()
            }
            while (true) {
                current += -delta
                index++
                result[written++] = current.toByte()
                if (written == size) {
                    break
                }
                delta = table!![index].toInt()
            }
        }
        // каждый байт становится символом с тем же младшим байтом
        out[0] = String(result, Charsets.ISO_8859_1)
    }

    private fun buildNameFromTableA(length: Byte, start: Short, seed: Byte, out: Array<Any?>) {
        var index = start * 3 + 4
        var current = 101 - seed
        val size = length * 2 + 1
        val table = tableA
        val result = ByteArray(size)
        var written = 0
        if (table == null) {
            current = index++ + current
        }
        while (true) {
            val next = written + 1
            result[written] = current.toByte()
            if (next == size) {
                // каждый байт становится символом с тем же младшим байтом
                out[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            val delta = table!![index]
            index++
            current += delta
            written = next
        }
    }

    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        val step = indexA + 45
        indexB = step % 128
        try {
            val permissionGranted: Boolean
            if (step % 2 != 0 && Build.VERSION.SDK_INT < 31) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val offset = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 126
                val args = arrayOfNulls<Any>(2)
                args[0] = context
                val out = arrayOfNulls<Any>(1)
                decrypt(null, offset, null, "", out)
                args[1] = (out[0] as String).intern()
                permissionGranted = dispatch(args, 1351244653, -1351244653, System.currentTimeMillis().toInt()) as Boolean
            } else {
                val offset = 126 - TextUtils.indexOf("", '0', 0, 0)
                val args = arrayOfNulls<Any>(2)
                args[0] = context
                val out = arrayOfNulls<Any>(1)
                decrypt(null, offset, null, "", out)
                args[1] = (out[0] as String).intern()
                permissionGranted = dispatch(args, 1351244653, -1351244653, System.currentTimeMillis().toInt()) as Boolean
            }
            if (permissionGranted) {
                val adapterStep = indexB + 121
                indexA = adapterStep % 128
                val bluetoothAdapter: BluetoothAdapter?
                if (adapterStep % 2 != 0) {
                    ExpandableListView.getPackedPositionForChild(1, 0)
                    val out = arrayOfNulls<Any>(1)
                    decrypt(null, 0, null, "", out)
                    val bluetoothManager = context.getSystemService((out[0] as String).intern()) as BluetoothManager
                    bluetoothAdapter = bluetoothManager.adapter
                    if (bluetoothAdapter == null) {
                        return false
                    }
                } else {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val offset = 126 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                    val out = arrayOfNulls<Any>(1)
                    decrypt(null, offset, null, "", out)
                    val bluetoothManager = context.getSystemService((out[0] as String).intern()) as BluetoothManager
                    bluetoothAdapter = bluetoothManager.adapter
                    if (bluetoothAdapter == null) {
                        return false
                    }
                }
                return bluetoothAdapter.isEnabled
            }
        } catch (e: SecurityException) {
        }
        val lastStep = indexB + 65
        indexA = lastStep % 128
        if (lastStep % 2 != 0) {
            throw NullPointerException()
        }
        return false
    }

    @JvmStatic
    fun formatDate(currentTimeMillis: Long): String {
        val patternOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 28
        val patternOut = arrayOfNulls<Any>(1)
        blockDecrypt("", patternOffset, patternOut)
        val pattern = (patternOut[0] as String).intern()
        val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())

        val zoneOffset = TextUtils.getTrimmedLength("") + 127
        val zoneOut = arrayOfNulls<Any>(1)
        decrypt(null, zoneOffset, null, "", zoneOut)
        format.timeZone = TimeZone.getTimeZone((zoneOut[0] as String).intern())

        val formatted = format.format(Date(currentTimeMillis))
        indexB = (indexA + 43) % 128
        return formatted
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return dispatch(arrayOf<Any?>(context, permission), 1351244653, -1351244653, System.currentTimeMillis().toInt()) as Boolean
    }

    private fun checkPermission(args: Array<Any?>): Any {
        val context = args[0] as Context
        val permission = args[1] as String
        indexB = (indexA + 37) % 128
        if (context.checkSelfPermission(permission) == 0) {
            val step = indexA + 121
            indexB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun invokeWithArgs(context: Context?, key: Int, timeOffset: Int): Array<Any?> {
        return dispatch(arrayOf<Any?>(context, key, timeOffset), -1893855982, 1893855983, key) as Array<Any?>
    }

    private fun runEnvironmentCheck(args: Array<Any?>): Any {
        val zero = 0
        val context = args[0] as Context?
        val value = (args[1] as Number).toInt()
        val seed = (args[2] as Number).toInt()
        if (context == null) {
            indexA = (indexB + 99) % 128
            val result = arrayOfNulls<Any>(4)
            val first = IntArray(1)
            val second = IntArray(1)
            result[0] = first
            result[1] = second
            result[3] = IntArray(1)
            first[0] = value
            second[0] = value
            result[2] = null
            val now = System.currentTimeMillis().toInt()
            val notNow = now.inv()
            val mixed = ((now or 0x2f7fdc9f).inv() or ((notNow or 0xd5a82761.toInt()).inv() or 0x20030096)) * 497 +
                (((0xf5ab27f7.toInt() or now).inv() or (notNow or 0x2f7fdc9f).inv()) * 497 + 131898344)
            val transformed = try {
                val cache = ReflectionCache.cache
                var method = cache[-92680163]
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = ReflectionCache.resolveClass(
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1843,
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 20
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    buildNameFromTableA(0, 0, 0, nameOut)
                    method = cls.getMethod(
                        nameOut[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[-92680163] = method
                }
                (method as Method).invoke(null, seed, zero, mixed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result[3] as IntArray)[0] = transformed
            return result
        }

        val target = try {
            val classOffset = Color.alpha(0) + 127
            val classOut = arrayOfNulls<Any>(1)
            decrypt(null, classOffset, null, "", classOut)
            val cls = Class.forName((classOut[0] as String).intern())
            val methodOffset = View.MeasureSpec.getMode(0) + 127
            val methodOut = arrayOfNulls<Any>(1)
            decrypt(null, methodOffset, null, "", methodOut)
            cls.getMethod((methodOut[0] as String).intern()).invoke(context)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val fieldClassOffset = 127 - TextUtils.getCapsMode("", 0, 0)
        val fieldClassOut = arrayOfNulls<Any>(1)
        decrypt(null, fieldClassOffset, null, "", fieldClassOut)
        val fieldClass = Class.forName((fieldClassOut[0] as String).intern())
        val fieldNameOffset = 127 - KeyEvent.keyCodeFromString("")
        val fieldNameOut = arrayOfNulls<Any>(1)
        decrypt(null, fieldNameOffset, null, "", fieldNameOut)
        val flagSet: Int
        if ((ComponentProcessor.readIntField(target, fieldNameOut[0] as String, fieldClass) and 2) != 0) {
            indexA = (indexB + 23) % 128
            flagSet = 1
        } else {
            flagSet = 0
        }

        val state = arrayOfNulls<Any>(4)
        if ((flagSet xor 1) != 1) {
            val first = IntArray(1)
            val second = IntArray(1)
            state[0] = first
            state[1] = second
            state[3] = IntArray(1)
            first[0] = value
            second[0] = value xor 1
            state[2] = null
            val notNow = System.currentTimeMillis().toInt().inv()
            val mixed = Mixer.combine(
                (0xd3274775.toInt() or notNow).inv() or 0x8501808 or (0x27abe483 or notNow).inv(),
                184,
                ((notNow or 0x2ffbfc8b).inv() or (0xdb775f7d.toInt() or notNow).inv()) * -184 + 1291087798,
                -1096343920
            )
            val transformed = try {
                val cache = ReflectionCache.cache
                var method = cache[-92680163]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(
                        Color.green(0).toChar(),
                        1842 - TextUtils.lastIndexOf("", '0', 0),
                        Color.alpha(0) + 20
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    buildNameFromTableA(0, 0, 0, nameOut)
                    method = cls.getMethod(
                        nameOut[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[-92680163] = method
                }
                (method as Method).invoke(null, seed, 16, mixed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (state[3] as IntArray)[0] = transformed
        } else {
            val first = IntArray(1)
            val second = IntArray(1)
            state[0] = first
            state[1] = second
            state[3] = IntArray(1)
            first[0] = value
            second[0] = value
            state[2] = null
            val now = System.currentTimeMillis().toInt()
            val upper = (0xef961772.toInt() or now).inv()
            val notNow = now.inv()
            val mixed = ((notNow or 0x1b7dfc8f).inv() or ((0xefbf17f6.toInt() or now).inv() or (0xffd6ff7b.toInt() or notNow).inv())) * 140 +
                ((upper or (0xb3d1486 or now).inv()) * 140 + ((0x290084 or upper) * -280 + 612317942))
            val transformed = try {
                val cache = ReflectionCache.cache
                var method = cache[-92680163]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1843,
                        20 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    buildNameFromTableA(0, 0, 0, nameOut)
                    method = cls.getMethod(
                        nameOut[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[-92680163] = method
                }
                (method as Method).invoke(null, seed, zero, mixed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (state[3] as IntArray)[0] = transformed
        }
        if ((state[1] as IntArray)[0] != value) {
            val step = indexB + 91
            indexA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return state
        }

        val cache = ReflectionCache.cache
        val names = try {
            var method = cache[-1309175216]
            if (method == null) {
                val cls = ReflectionCache.resolveClass(
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    Color.argb(0, 0, 0, 0) + 1530,
                    17 - TextUtils.indexOf("", '0', 0)
                ) as Class<*>
                val nameOut = arrayOfNulls<Any>(1)
                buildNameFromTableA(0, 0, 0, nameOut)
                method = cls.getMethod(nameOut[0] as String)
                cache[-1309175216] = method
            }
            (method as Method).invoke(null) as Set<*>?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val firstChar = TextUtils.getOffsetAfter("", 0).toChar()
        val firstIndex = 1530 - (KeyEvent.getMaxKeyCode() shr 16)
        val maxVolume = AudioTrack.getMaxVolume()
        val firstClass = ReflectionCache.resolveClass(
            firstChar,
            firstIndex,
            19 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        ) as Class<*>
        val firstNameOut = arrayOfNulls<Any>(1)
        buildNameFromTableA(0, 0, 2, firstNameOut)
        var probeMatched = FieldProbe.matches(firstClass, firstNameOut[0] as String, null, names)
        if (!probeMatched) {
            val secondChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            val uptimeMillis = SystemClock.uptimeMillis()
            val secondClass = ReflectionCache.resolveClass(
                secondChar,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1530,
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 17
            ) as Class<*>
            val secondNameOut = arrayOfNulls<Any>(1)
            buildNameFromTableA(0, 0, 0, secondNameOut)
            probeMatched = FieldProbe.matches(secondClass, secondNameOut[0] as String, null, names)
        }
        if (probeMatched && Build.VERSION.SDK_INT == 30) {
            val result = arrayOfNulls<Any>(4)
            val first = IntArray(1)
            val second = IntArray(1)
            result[0] = first
            result[1] = second
            result[3] = IntArray(1)
            first[0] = value
            second[0] = value
            result[2] = null
            val now = System.currentTimeMillis().toInt()
            val notNow = now.inv()
            val mixed = ((now or 0xfff7bfff.toInt()).inv() or ((0x208ea30 or notNow).inv() or 0x5351407)) * 676 +
                (((0x735be37 or notNow).inv() or 0xf8c201c8.toInt()) * 676 + ((0x73dfe37 or now) * -676 + 1856079526))
            val transformed = try {
                var method = cache[-92680163]
                if (method == null) {
                    val repeatChar = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val cls = ReflectionCache.resolveClass(
                        repeatChar,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1843,
                        View.getDefaultSize(0, 0) + 20
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    buildNameFromTableA(0, 0, 0, nameOut)
                    method = cls.getMethod(
                        nameOut[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[-92680163] = method
                }
                (method as Method).invoke(null, seed, zero, mixed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result[3] as IntArray)[0] = transformed
            return result
        }

        var expected: Boolean
        try {
            if (Build.VERSION.SDK_INT > 33) {
                val keyOffset = TextUtils.lastIndexOf("", '0', 0) + 128
                val keyOut = arrayOfNulls<Any>(1)
                decrypt(null, keyOffset, null, "", keyOut)
                val propertyKey = (keyOut[0] as String).intern()
                val reported = try {
                    var method = cache[2028288649]
                    if (method == null) {
                        val pressedChar = ((ViewConfiguration.getPressedStateDuration() shr 16) + 64511).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val cls = ReflectionCache.resolveClass(
                            pressedChar,
                            1455 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            19 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        buildNameFromTableA(0, 0, tableA!!.size.toByte(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, String::class.java)
                        cache[2028288649] = method
                    }
                    (method as Method).invoke(null, propertyKey) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val salt = 4397546L
                val currentTimeMillis = System.currentTimeMillis()
                val negativeFactor = -445L
                val positiveFactor = 446L
                val allBits = -1L
                val notSalt = salt xor allBits
                val notReported = reported xor allBits
                val both = (notSalt or notReported) xor allBits
                val truncatedNow = currentTimeMillis.toInt().toLong()
                val combined = positiveFactor * both +
                    ((((notReported or salt or truncatedNow) xor allBits) or ((notSalt or reported) xor allBits)) * positiveFactor +
                        ((both or ((notReported or (truncatedNow xor allBits)) xor allBits)) * positiveFactor +
                            (negativeFactor * reported + negativeFactor * salt))) + 651913859
                val nowA = System.currentTimeMillis().toInt()
                val maskA = (0xddbffe6f.toInt() or nowA).inv()
                val nowB = System.currentTimeMillis().toInt()
                val notNowB = nowB.inv()
                val high = (combined shr 32).toInt() and
                    ((nowA.inv() or 0xddbffe6f.toInt()).inv() * 476 + (maskA * 952 + ((0x152404 or maskA) * -476 - 839490214)))
                val low = combined.toInt() and
                    (((notNowB or 0x915ba1f4.toInt()).inv() or (0xe705f79e.toInt() or notNowB).inv()) * 865 +
                        ((nowB or 0x915ba1f4.toInt()).inv() * 865 +
                            (((0x6ea45e0b or notNowB).inv() or 0xe705f79e.toInt()) * -865 + 1813877768)))
                expected = (high or low) == 1
            } else {
                val keyOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 127
                val keyOut = arrayOfNulls<Any>(1)
                decrypt(null, keyOffset, null, "", keyOut)
                val propertyKey = (keyOut[0] as String).intern()
                val property = try {
                    var method = cache[750495215]
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(
                            (-16761518 - Color.rgb(0, 0, 0)).toChar(),
                            1641 - ImageFormat.getBitsPerPixel(0),
                            TextUtils.indexOf("", '0', 0, 0) + 19
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        buildNameFromTableA(0, 0, 1, nameOut)
                        method = cls.getMethod(nameOut[0] as String, String::class.java)
                        cache[750495215] = method
                    }
                    (method as Method).invoke(null, propertyKey)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val expectedOffset = 1 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val expectedOut = arrayOfNulls<Any>(1)
                blockDecrypt("", expectedOffset, expectedOut)
                expected = property!! == (expectedOut[0] as String).intern()
                indexB = (indexA + 113) % 128
            }
        } catch (e: Exception) {
            expected = false
        }

        if (expected) {
            val result = arrayOfNulls<Any>(4)
            val first = IntArray(1)
            val second = IntArray(1)
            result[0] = first
            result[1] = second
            result[3] = IntArray(1)
            first[0] = value
            second[0] = value xor 0xa
            result[2] = null
            val now = System.currentTimeMillis().toInt()
            val mixed = Mixer.combine(
                (now.inv() or 0xe3181a82.toInt()).inv() or 0x3ef35cf9,
                381,
                (0xfffb5efb.toInt() or now) * -381 + 1194601996,
                115581684
            )
            val transformed = try {
                val transformCache = ReflectionCache.cache
                var method = transformCache[-92680163]
                if (method == null) {
                    val colorChar = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                    val classIndex = 1843 - View.combineMeasuredStates(0, 0)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val cls = ReflectionCache.resolveClass(
                        colorChar,
                        classIndex,
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 19
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    buildNameFromTableA(0, 0, 0, nameOut)
                    method = cls.getMethod(
                        nameOut[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    transformCache[-92680163] = method
                }
                (method as Method).invoke(null, seed, 16, mixed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result[3] as IntArray)[0] = transformed
            return result
        }
        val result = arrayOfNulls<Any>(4)
        val first = IntArray(1)
        val second = IntArray(1)
        result[0] = first
        result[1] = second
        result[3] = IntArray(1)
        first[0] = value
        second[0] = value
        result[2] = null
        val now = System.currentTimeMillis().toInt()
        val notNow = now.inv()
        val mixed = (now or 0x2e9d6cd5).inv() * 113 +
            (((notNow or 0x3fdf6cdd).inv() or ((0xcc35bf23.toInt() or now).inv() or 0x228840d4)) * -113 +
                (((0x2e9d6cd5 or notNow).inv() or 0x33ca40dc) * 226 - 1134346912))
        val transformed = try {
            val transformCache = ReflectionCache.cache
            var method = transformCache[-92680163]
            if (method == null) {
                val repeatChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val cls = ReflectionCache.resolveClass(
                    repeatChar,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 1843,
                    19 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>
                val nameOut = arrayOfNulls<Any>(1)
                buildNameFromTableA(0, 0, 0, nameOut)
                method = cls.getMethod(
                    nameOut[0] as String,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                transformCache[-92680163] = method
            }
            (method as Method).invoke(null, seed, zero, mixed) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        (result[3] as IntArray)[0] = transformed
        return result
    }
}
