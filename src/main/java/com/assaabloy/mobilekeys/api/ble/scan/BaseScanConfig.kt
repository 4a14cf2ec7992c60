package com.assaabloy.mobilekeys.api.ble.scan

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import util.math.IntMixer
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.codec.cursor.CharCursor
import com.codec.cursor.DecodeState
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

open class BaseScanConfig {

	private var listener: ModeListener? = null

	fun reset() {
		stateB = (stateA + 65) % 128
		listener?.apply {
			stateA = (stateB + 39) % 128
			onReset()
		}
	}

	fun clearListener() {
		stateB = (stateA + 37) % 128
		if (stateB % 2 == 0) {
			listener = null
			throw NullPointerException()
		} else {
			listener = null
			stateA = (stateB + 95) % 128
			if (stateA % 2 != 0) {
				throw NullPointerException()
			}
		}
	}

	fun notifyModeChanged(prevMode: BluetoothMode, mode: BluetoothMode) {
		listener?.apply {
			stateA = (stateB + 37) % 128
			if (stateA % 2 != 0) {
				onModeChanged(prevMode, mode)
				throw NullPointerException()
			}
			onModeChanged(prevMode, mode)
			stateA = (stateB + 31) % 128
		}
	}

	fun bindListener(listener: ModeListener) {
		dispatchAssign(arrayOf<Any?>(this, listener), -837013662, 837013662, System.identityHashCode(this))
	}

	interface ModeListener {
		fun onReset()
		fun onModeChanged(previousMode: BluetoothMode, mode: BluetoothMode)
	}

	companion object {

		private var poolA: ByteArray? = null
		private var poolAKey: Int = 0
		private var poolB: ByteArray? = null
		private var poolBKey: Int = 0
		private var cursorA: Int = 0
		private var cursorB: Int = 0
		private var stateA: Int = 0
		private var stateB: Int = 0
		private var seedKey: Int = 0
		private var charTable: CharArray = CharArray(0)
		private var longKey: Long = 0L

		init {
			initPoolB()
			cursorA = 0
			cursorB = 1
			initPoolA()
			stateA = 0
			stateB = 1
			seedKey = -1860099678
			charTable = charArrayOf()
			longKey = -568444633291048042L
		}

		private fun runningOnKeyguard(args: Array<Any?>): Any? {
			val config = args[0] as BaseScanConfig
			val listener = args[1] as ModeListener
			stateA = (stateB + 11) % 128
			config.listener = listener
			val next = stateA + 117
			stateB = next % 128
			if (next % 2 == 0) {
				// deliberately throws ArithmeticException on this path
				val trap = 91 / 0
			}
			return null
		}

		@JvmStatic
		fun dispatchAssign(os: Array<Any?>, seq: Int, processJob: Int, threadState: Int): Any? {
			return runningOnKeyguard(os)
		}

		@JvmStatic
		fun initPoolA() {
			poolA = byteArrayOf()
			poolAKey = 239
		}

		@JvmStatic
		fun initPoolB() {
			poolB = byteArrayOf()
			poolBKey = 56
		}

		private fun decodeText(startRing: Int, toggleCells: Boolean, shiftMask: Int, raw: String?, wrapContent: Int, out: Array<Any?>) {
			val source = raw?.toCharArray()
			val cursor = CharCursor()
			var chars = CharArray(shiftMask)
			cursor.index = 0
			while (true) {
				val index = cursor.index
				if (index >= shiftMask) {
					if (startRing > 0) {
						cursorB = (cursorA + 49) % 128
						cursor.offset = startRing
						val copy = CharArray(shiftMask)
						System.arraycopy(chars, 0, copy, 0, shiftMask)
						val tail = cursor.offset
						System.arraycopy(copy, 0, chars, shiftMask - tail, tail)
						val head = cursor.offset
						System.arraycopy(copy, head, chars, 0, shiftMask - head)
						cursorB = (cursorA + 87) % 128
					}
					if (toggleCells) {
						val reversed = CharArray(shiftMask)
						cursor.index = 0
						while (true) {
							val reverseIndex = cursor.index
							if (reverseIndex >= shiftMask) {
								chars = reversed
								break
							}
							reversed[reverseIndex] = chars[shiftMask - reverseIndex - 1]
							try {
								val args = arrayOfNulls<Any>(2)
								args[1] = cursor
								args[0] = cursor
								val cache = ReflectionCache.methods
								var method = cache[-1591734987]
								if (method == null) {
									val typeKey = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1202).toChar()
									val typeOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 292
									val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
									method = (ReflectionCache.loadClass(typeKey, typeOffset,
										(if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 46) as Class<*>)
										.getMethod("", Any::class.java, Any::class.java)
									cache[-1591734987] = method
								}
								(method as Method).invoke(null, *args)
							} catch (e1: Throwable) {
								throw e1.cause ?: e1
							}
						}
					}
					out[0] = String(chars)
					return
				}
				cursor.current = source!![index]
				val shifted = cursor.current + wrapContent
				chars[index] = shifted
				val seed = seedKey
				val decoded: Char
				try {
					val args = arrayOfNulls<Any>(2)
					args[1] = seed
					args[0] = shifted.code
					val cache = ReflectionCache.methods
					var method = cache[-1321112134]
					if (method == null) {
						val maxVolume = AudioTrack.getMaxVolume()
						val type = ReflectionCache.loadClass(((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
							990 - View.MeasureSpec.getSize(0),
							(ViewConfiguration.getMaximumFlingVelocity() shr 16) + 16) as Class<*>
						val intType = Int::class.javaPrimitiveType
						method = type.getMethod("", intType, intType)
						cache[-1321112134] = method
					}
					decoded = (method as Method).invoke(null, *args) as Char
				} catch (e1: Throwable) {
					throw e1.cause ?: e1
				}
				chars[index] = decoded
				try {
					val args = arrayOfNulls<Any>(2)
					args[1] = cursor
					args[0] = cursor
					val cache = ReflectionCache.methods
					var method = cache[-1591734987]
					if (method == null) {
						val typeKey = ((KeyEvent.getMaxKeyCode() shr 16) + 1202).toChar()
						val typeOffset = View.resolveSize(0, 0) + 292
						val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
						method = (ReflectionCache.loadClass(typeKey, typeOffset,
							(if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 46) as Class<*>)
							.getMethod("", Any::class.java, Any::class.java)
						cache[-1591734987] = method
					}
					(method as Method).invoke(null, *args)
				} catch (e1: Throwable) {
					throw e1.cause ?: e1
				}
			}
		}

		private fun decodeLongs(length: Int, offset: Int, key: Char, out: Array<Any?>) {
			val state = DecodeState()
			val values = LongArray(length)
			state.index = 0
			while (true) {
				val index = state.index
				if (index >= length) {
					val chars = CharArray(length)
					state.index = 0
					while (true) {
						val charIndex = state.index
						if (charIndex >= length) {
							out[0] = String(chars)
							return
						}
						val step = cursorB + 35
						cursorA = step % 128
						if (step % 2 != 0) {
							chars[charIndex] = values[charIndex].toInt().toChar()
							try {
								val args = arrayOfNulls<Any>(2)
								args[1] = state
								args[0] = state
								val cache = ReflectionCache.methods
								var method = cache[-1271829362]
								if (method == null) {
									val type = ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0).toChar(),
										(ViewConfiguration.getJumpTapTimeout() shr 16) + 1286,
										(ViewConfiguration.getDoubleTapTimeout() shr 16) + 27) as Class<*>
									val seed: Byte = 0
									val start: Byte = seed
									val nameOut = arrayOfNulls<Any>(1)
									decodePoolB(seed.toInt(), start.toShort(), (start + 1).toShort(), nameOut)
									method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
									cache[-1271829362] = method
								}
								(method as Method).invoke(null, *args)
							} catch (e1: Throwable) {
								throw e1.cause ?: e1
							}
							throw NullPointerException()
						}
						chars[charIndex] = values[charIndex].toInt().toChar()
						try {
							val args = arrayOfNulls<Any>(2)
							args[1] = state
							args[0] = state
							val cache = ReflectionCache.methods
							var method = cache[-1271829362]
							if (method == null) {
								val type = ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L).toChar(),
									1285 - TextUtils.lastIndexOf("", '0', 0, 0),
									27 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
								val seed: Byte = 0
								val start: Byte = seed
								val nameOut = arrayOfNulls<Any>(1)
								decodePoolB(seed.toInt(), start.toShort(), (start + 1).toShort(), nameOut)
								method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
								cache[-1271829362] = method
							}
							(method as Method).invoke(null, *args)
						} catch (e1: Throwable) {
							throw e1.cause ?: e1
						}
					}
				}
				val step = cursorB + 45
				cursorA = step % 128
				if (step % 2 != 0) {
					val tableChar = charTable[offset + index]
					val encoded: Long
					try {
						val args = arrayOf<Any?>(tableChar.code)
						val cache = ReflectionCache.methods
						var method = cache[-1686882066]
						if (method == null) {
							val type = ReflectionCache.loadClass((47456 - ImageFormat.getBitsPerPixel(0)).toChar(),
								1149 - (ViewConfiguration.getTapTimeout() shr 16),
								MotionEvent.axisFromString("") + 20) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolB(seed.toInt(), start.toShort(), (start + 2).toShort(), nameOut)
							method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
							cache[-1686882066] = method
						}
						encoded = (method as Method).invoke(null, *args) as Long
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
					val position = state.index.toLong()
					val mask = longKey
					val decoded: Long
					try {
						val args = arrayOfNulls<Any>(4)
						args[3] = key.code
						args[2] = mask
						args[1] = position
						args[0] = encoded
						val cache = ReflectionCache.methods
						var method = cache[-489853958]
						if (method == null) {
							val typeKey = (Color.blue(0) + 58377).toChar()
							val typeOffset = View.MeasureSpec.getSize(0) + 1021
							val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
							val type = ReflectionCache.loadClass(typeKey, typeOffset,
								18 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolB(seed.toInt(), start.toShort(), start.toShort(), nameOut)
							val name = nameOut[0] as String
							val longType = Long::class.javaPrimitiveType
							method = type.getMethod(name, longType, longType, longType, Int::class.javaPrimitiveType)
							cache[-489853958] = method
						}
						decoded = (method as Method).invoke(null, *args) as Long
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
					values[index] = decoded
					try {
						val args = arrayOfNulls<Any>(2)
						args[1] = state
						args[0] = state
						val cache = ReflectionCache.methods
						var method = cache[-1271829362]
						if (method == null) {
							val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
							val uptimeMillis = SystemClock.uptimeMillis()
							val minVolume = AudioTrack.getMinVolume()
							val type = ReflectionCache.loadClass(((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
								1287 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
								27 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolB(seed.toInt(), start.toShort(), (start + 1).toShort(), nameOut)
							method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
							cache[-1271829362] = method
						}
						(method as Method).invoke(null, *args)
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
				} else {
					val tableChar = charTable[offset + index]
					val encoded: Long
					try {
						val args = arrayOf<Any?>(tableChar.code)
						val cache = ReflectionCache.methods
						var method = cache[-1686882066]
						if (method == null) {
							val type = ReflectionCache.loadClass((47457 - TextUtils.getOffsetAfter("", 0)).toChar(),
								1149 - ((Process.getThreadPriority(0) + 20) shr 6),
								(ViewConfiguration.getEdgeSlop() shr 16) + 19) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolB(seed.toInt(), start.toShort(), (start + 2).toShort(), nameOut)
							method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
							cache[-1686882066] = method
						}
						encoded = (method as Method).invoke(null, *args) as Long
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
					val position = state.index.toLong()
					val mask = longKey
					val decoded: Long
					try {
						val args = arrayOfNulls<Any>(4)
						args[3] = key.code
						args[2] = mask
						args[1] = position
						args[0] = encoded
						val cache = ReflectionCache.methods
						var method = cache[-489853958]
						if (method == null) {
							val typeKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 58377).toChar()
							val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
							val type = ReflectionCache.loadClass(typeKey,
								1021 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
								18 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolB(seed.toInt(), start.toShort(), start.toShort(), nameOut)
							val name = nameOut[0] as String
							val longType = Long::class.javaPrimitiveType
							method = type.getMethod(name, longType, longType, longType, Int::class.javaPrimitiveType)
							cache[-489853958] = method
						}
						decoded = (method as Method).invoke(null, *args) as Long
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
					values[index] = decoded
					try {
						val args = arrayOfNulls<Any>(2)
						args[1] = state
						args[0] = state
						val cache = ReflectionCache.methods
						var method = cache[-1271829362]
						if (method == null) {
							val type = ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0).toChar(),
								1286 - Color.argb(0, 0, 0, 0),
								27 - TextUtils.getOffsetAfter("", 0)) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolB(seed.toInt(), start.toShort(), (start + 1).toShort(), nameOut)
							method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
							cache[-1271829362] = method
						}
						(method as Method).invoke(null, *args)
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
				}
			}
		}

		private fun decodePoolA(messageType: Short, DataSetObserver: Int, dragThreshold: Int, actionParameterA: Array<Any?>) {
			val size = 1 - messageType * 4
			var index = DataSetObserver * 3 + 4
			val pool = poolA
			var value = dragThreshold + 100
			val bytes = ByteArray(size)
			var pos: Int
			if (pool == null) {
				var next = index
				next++
				pos = 0
				value = index + value
				index = next
			} else {
				pos = 0
			}
			while (true) {
				val next = pos + 1
				bytes[pos] = value.toByte()
				if (next == size) {
					// every byte becomes the character with the same low eight bits
					actionParameterA[0] = String(bytes, Charsets.ISO_8859_1)
					return
				}
				val b = pool!![index]
				index++
				pos = next
				value = b + value
			}
		}

		private fun decodePoolB(len: Int, i: Short, j: Short, out: Array<Any?>) {
			val limit = i * 2
			var index = 3 - len * 2
			var value = 73 - j
			val pool = poolB
			val bytes = ByteArray(limit + 1)
			var pos: Int
			if (pool == null) {
				pos = 0
				value = -index + limit
			} else {
				pos = 0
			}
			while (true) {
				index++
				bytes[pos] = value.toByte()
				val next = pos + 1
				if (pos == limit) {
					// every byte becomes the character with the same low eight bits
					out[0] = String(bytes, Charsets.ISO_8859_1)
					return
				}
				val b = pool!![index]
				pos = next
				value = -b + value
			}
		}

		/**
		 * Runs the environment probes and returns a record of
		 * `[0]` the input, `[1]` the input or a flagged variant of it,
		 * `[2]` an optional line read from a file and `[3]` the mixed code.
		 */
		@JvmStatic
		fun checkEnvironment(value: Int, key: Int): Array<Any?> {
			var result: Array<Any?>
			try {
				val rotation = 7 - ((Process.getThreadPriority(0) + 20) shr 6)
				val length = 18 - TextUtils.lastIndexOf("", '0')
				val shift = 154 - ((Process.getThreadPriority(0) + 20) shr 6)
				val names = arrayOfNulls<String>(2)
				val firstOut = arrayOfNulls<Any>(1)
				decodeText(rotation, false, length,
					"",
					shift, firstOut)
				names[0] = (firstOut[0] as String).intern()
				val longLength = (KeyEvent.getMaxKeyCode() shr 16) + 18
				val minVolume = AudioTrack.getMinVolume()
				val longOffset = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
				val longKeyChar = (TextUtils.getTrimmedLength("") + 42927).toChar()
				val secondOut = arrayOfNulls<Any>(1)
				decodeLongs(longLength, longOffset, longKeyChar, secondOut)
				names[1] = (secondOut[0] as String).intern()
				var index = 0
				while (true) {
					if (index >= 2) {
						result = arrayOfNulls(4)
						val first = IntArray(1)
						result[0] = first
						val second = IntArray(1)
						result[1] = second
						result[3] = IntArray(1)
						first[0] = value
						second[0] = value
						result[2] = null
						val code = ((0xf8b85587.toInt() or value).inv() or 0x185401) * 433 +
							(((0x21ad671 or value).inv() or 0xf8b85587.toInt()) * -433 + ((value.inv() or 0xfdfd7d8f.toInt()).inv() * 433 + 630245436))
						val mixed: Int
						try {
							val args = arrayOfNulls<Any>(3)
							args[2] = code
							args[1] = 0
							args[0] = key
							val cache = ReflectionCache.methods
							var method = cache[-92680163]
							if (method == null) {
								val type = ReflectionCache.loadClass((-1 - TextUtils.indexOf("", '0', 0)).toChar(),
									1843 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
									19 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>
								val seed: Byte = 0
								val start: Byte = seed
								val nameOut = arrayOfNulls<Any>(1)
								decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
								val name = nameOut[0] as String
								val intType = Int::class.javaPrimitiveType
								method = type.getMethod(name, intType, intType, intType)
								cache[-92680163] = method
							}
							mixed = (method as Method).invoke(null, *args) as Int
						} catch (e1: Throwable) {
							throw e1.cause ?: e1
						}
						(result[3] as IntArray)[0] = mixed
						break
					}
					val name = names[index]
					val classLength = 16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
					val classOffset = ((Process.getThreadPriority(0) + 20) shr 6) + 18
					val classKey = (44653 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
					val classOut = arrayOfNulls<Any>(1)
					decodeLongs(classLength, classOffset, classKey, classOut)
					val probeType = Class.forName((classOut[0] as String).intern())
					if (probeType.getMethod(name).invoke(probeType) as Boolean) {
						result = arrayOfNulls(4)
						val first = IntArray(1)
						result[0] = first
						val second = IntArray(1)
						result[1] = second
						result[3] = IntArray(1)
						first[0] = value
						second[0] = value xor 1
						result[2] = null
						val inverted = value.inv()
						val code = ((0xbc8df74 or inverted).inv() or 0x1035200b or (0xf4f7b3fb.toInt() or value).inv()) * 676 +
							(((0x10f5b37b or inverted).inv() or 0xe4020080.toInt()) * 676 + ((0x1bfdff7f or value) * -676 - 328673850))
						val mixed: Int
						try {
							val args = arrayOfNulls<Any>(3)
							args[2] = code
							args[1] = 16
							args[0] = key
							val cache = ReflectionCache.methods
							var method = cache[-92680163]
							if (method == null) {
								val type = ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L).toChar(),
									TextUtils.lastIndexOf("", '0', 0) + 1844,
									(ViewConfiguration.getLongPressTimeout() shr 16) + 20) as Class<*>
								val seed: Byte = 0
								val start: Byte = seed
								val nameOut = arrayOfNulls<Any>(1)
								decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
								val methodName = nameOut[0] as String
								val intType = Int::class.javaPrimitiveType
								method = type.getMethod(methodName, intType, intType, intType)
								cache[-92680163] = method
							}
							mixed = (method as Method).invoke(null, *args) as Int
						} catch (e1: Throwable) {
							throw e1.cause ?: e1
						}
						(result[3] as IntArray)[0] = mixed
						break
					}
					index++
				}
			} catch (e1: Exception) {
				result = arrayOfNulls(4)
				val first = IntArray(1)
				result[0] = first
				val second = IntArray(1)
				result[1] = second
				result[3] = IntArray(1)
				first[0] = value
				second[0] = value xor 2
				result[2] = null
				val code = ((0xfdfff42f.toInt() or value).inv() or 0xa80028) * 130 + ((value.inv() or 0xfdfff42f.toInt()).inv() * 130 - 1411989482)
				val mixed: Int
				try {
					val args = arrayOfNulls<Any>(3)
					args[2] = code
					args[1] = 16
					args[0] = key
					val cache = ReflectionCache.methods
					var method = cache[-92680163]
					if (method == null) {
						val type = ReflectionCache.loadClass(TextUtils.getTrimmedLength("").toChar(),
							(ViewConfiguration.getKeyRepeatDelay() shr 16) + 1843,
							20 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
						val seed: Byte = 0
						val start: Byte = seed
						val nameOut = arrayOfNulls<Any>(1)
						decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
						val name = nameOut[0] as String
						val intType = Int::class.javaPrimitiveType
						method = type.getMethod(name, intType, intType, intType)
						cache[-92680163] = method
					}
					mixed = (method as Method).invoke(null, *args) as Int
				} catch (e2: Throwable) {
					throw e2.cause ?: e2
				}
				(result[3] as IntArray)[0] = mixed
			}
			if (value != (result[1] as IntArray)[0]) {
				stateB = (stateA + 97) % 128
				return result
			}
			val reading: Long
			try {
				val cache = ReflectionCache.methods
				var method = cache[1080681465]
				if (method == null) {
					val type = ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L).toChar(),
						TextUtils.indexOf("", "", 0, 0) + 2001,
						Process.getGidForName("") + 21) as Class<*>
					val seed: Byte = 0
					val start: Byte = seed
					val nameOut = arrayOfNulls<Any>(1)
					decodePoolA(seed.toShort(), start.toInt(), start.toInt(), nameOut)
					method = type.getMethod(nameOut[0] as String)
					cache[1080681465] = method
				}
				reading = (method as Method).invoke(null) as Long
			} catch (e1: Throwable) {
				throw e1.cause ?: e1
			}
			val constant = -1215538798L
			val allBits = -1L
			val notConstant = constant xor allBits
			val wide = value.toLong()
			val notWide = wide xor allBits
			val factor = 904L
			val notReading = reading xor allBits
			val notWideOrConstant = notWide or constant
			val mixedLong = factor * (((notConstant or reading) xor allBits) or ((notReading or wide) xor allBits) or (notWideOrConstant xor allBits)) +
				((((notConstant or notReading or wide) xor allBits) or ((notWideOrConstant or reading) xor allBits)) * factor +
					(-1808L * (((notConstant or wide) xor allBits) or ((notWide or reading) xor allBits)) + (-903L * reading + 905L * constant))) +
				1243254331L
			val inverted = value.inv()
			val checked: Array<Any?>
			if ((((mixedLong shr 32).toInt() and IntMixer.multiplyAdd((0x71db7265 or inverted).inv() or 0x6dea6edf, 381,
					(0x7dfb7eff or value) * -381 - 1101309878, -2135687936)) or
					(mixedLong.toInt() and (((0xb59f3fe5.toInt() or value).inv() or (0xff7fffdf.toInt() or inverted).inv() or (0x5ff4ea3b or value).inv()) * 192 +
						(((0xb51f3fc5.toInt() or inverted).inv() or 0x4a60c01a) * -384 + ((0x15142a01 or inverted) * -192 + 1788176917))))) == 1) {
				checked = arrayOfNulls(4)
				val first = IntArray(1)
				checked[0] = first
				val second = IntArray(1)
				checked[1] = second
				checked[3] = IntArray(1)
				first[0] = value
				second[0] = value xor 0xa
				checked[2] = null
				val code = (0xefca9ff8.toInt() or value).inv() * 345 + (((0xebca8ee8.toInt() or inverted).inv() or 0xe0c202e8.toInt()) * 345 +
					(((0xebca8ee8.toInt() or value).inv() or 0x10356007) * 345 + 197335024))
				val mixed: Int
				try {
					val args = arrayOfNulls<Any>(3)
					args[2] = code
					args[1] = 16
					args[0] = key
					val cache = ReflectionCache.methods
					var method = cache[-92680163]
					if (method == null) {
						val typeKey = View.resolveSize(0, 0).toChar()
						val typeOffset = 1843 - View.MeasureSpec.getSize(0)
						val maxVolume = AudioTrack.getMaxVolume()
						val type = ReflectionCache.loadClass(typeKey, typeOffset,
							(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 19) as Class<*>
						val seed: Byte = 0
						val start: Byte = seed
						val nameOut = arrayOfNulls<Any>(1)
						decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
						val name = nameOut[0] as String
						val intType = Int::class.javaPrimitiveType
						method = type.getMethod(name, intType, intType, intType)
						cache[-92680163] = method
					}
					mixed = (method as Method).invoke(null, *args) as Int
				} catch (e1: Throwable) {
					throw e1.cause ?: e1
				}
				(checked[3] as IntArray)[0] = mixed
			} else {
				checked = arrayOfNulls(4)
				val first = IntArray(1)
				checked[0] = first
				val second = IntArray(1)
				checked[1] = second
				checked[3] = IntArray(1)
				first[0] = value
				second[0] = value
				checked[2] = null
				val code = (0x19e4191e or (0xe0ef12da.toInt() or value).inv()) * 502 +
					((0x1ff4fd3f or inverted).inv() * -502 + (((0x19e4191e or value).inv() or 0xe4101a) * -502 + 1420987054))
				val mixed: Int
				try {
					val args = arrayOfNulls<Any>(3)
					args[2] = code
					args[1] = 0
					args[0] = key
					val cache = ReflectionCache.methods
					var method = cache[-92680163]
					if (method == null) {
						val type = ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L).toChar(),
							View.resolveSizeAndState(0, 0, 0) + 1843,
							20 - ExpandableListView.getPackedPositionType(0L)) as Class<*>
						val seed: Byte = 0
						val start: Byte = seed
						val nameOut = arrayOfNulls<Any>(1)
						decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
						val name = nameOut[0] as String
						val intType = Int::class.javaPrimitiveType
						method = type.getMethod(name, intType, intType, intType)
						cache[-92680163] = method
					}
					mixed = (method as Method).invoke(null, *args) as Int
				} catch (e1: Throwable) {
					throw e1.cause ?: e1
				}
				(checked[3] as IntArray)[0] = mixed
			}
			if (value != (checked[1] as IntArray)[0]) {
				return checked
			}
			var line: String?
			try {
				val maxVolume = AudioTrack.getMaxVolume()
				val pathLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 39
				val pointLength = PointF.length(0.0f, 0.0f)
				val pathOffset = 34 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
				val elapsedCpuTime = Process.getElapsedCpuTime()
				val pathKey = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar()
				val pathOut = arrayOfNulls<Any>(1)
				decodeLongs(pathLength, pathOffset, pathKey, pathOut)
				val file = File((pathOut[0] as String).intern())
				if (file.canRead()) {
					val reader: Reader = FileReader(file)
					val bufferedReader = BufferedReader(reader)
					val equals: Boolean
					try {
						line = bufferedReader.readLine()
						val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
						val expectedLength = 4 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
						val expectedOffset = TextUtils.indexOf("", "", 0, 0) + 74
						val expectedKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
						val expectedOut = arrayOfNulls<Any>(1)
						decodeLongs(expectedLength, expectedOffset, expectedKey, expectedOut)
						equals = line!! == (expectedOut[0] as String).intern()
					} catch (e1: Throwable) {
						reader.close()
						bufferedReader.close()
						throw e1
					}
					if (!equals) {
						reader.close()
						bufferedReader.close()
					} else {
						reader.close()
						bufferedReader.close()
						line = null
					}
				} else {
					line = null
				}
			} catch (e1: Exception) {
				line = null
			}
			var matches: Boolean
			try {
				val pathLength = (ViewConfiguration.getEdgeSlop() shr 16) + 31
				val pathOffset = 77 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
				val pathKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
				val pathOut = arrayOfNulls<Any>(1)
				decodeLongs(pathLength, pathOffset, pathKey, pathOut)
				val file = File((pathOut[0] as String).intern())
				if (file.canRead()) {
					val reader: Reader = FileReader(file)
					val bufferedReader = BufferedReader(reader)
					try {
						val content = bufferedReader.readLine()
						val rotation = (ViewConfiguration.getScrollBarSize() shr 8) + 1
						val length = KeyEvent.getDeadChar(0, 0) + 1
						val scrollFriction = ViewConfiguration.getScrollFriction()
						val shift = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 100
						val expectedOut = arrayOfNulls<Any>(1)
						decodeText(rotation, true, length, "", shift, expectedOut)
						matches = content!! == (expectedOut[0] as String).intern()
					} finally {
						reader.close()
						bufferedReader.close()
					}
				} else {
					matches = false
				}
			} catch (e1: Exception) {
				matches = false
			}
			if (matches) {
				var confirmed: Boolean
				try {
					val pathLength = 36 - TextUtils.getOffsetBefore("", 0)
					val pathOffset = View.MeasureSpec.getMode(0) + 108
					val pathKey = (TextUtils.lastIndexOf("", '0') + 1).toChar()
					val pathOut = arrayOfNulls<Any>(1)
					decodeLongs(pathLength, pathOffset, pathKey, pathOut)
					val file = File((pathOut[0] as String).intern())
					if (file.canRead()) {
						val reader: Reader = FileReader(file)
						val bufferedReader = BufferedReader(reader)
						try {
							val content = bufferedReader.readLine()
							val rotation = Drawable.resolveOpacity(0, 0) + 1
							val elapsedRealtime = SystemClock.elapsedRealtime()
							val length = if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
							val shift = 101 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
							val expectedOut = arrayOfNulls<Any>(1)
							decodeText(rotation, true, length, "", shift, expectedOut)
							confirmed = content!! == (expectedOut[0] as String).intern()
						} finally {
							reader.close()
							bufferedReader.close()
						}
						stateB = (stateA + 107) % 128
					} else {
						confirmed = false
					}
				} catch (e1: Exception) {
					confirmed = false
				}
				if ((if (confirmed) 64 else 33) == 64 && line != null) {
					val found = arrayOfNulls<Any>(4)
					val first = IntArray(1)
					found[0] = first
					val second = IntArray(1)
					found[1] = second
					found[3] = IntArray(1)
					first[0] = value
					second[0] = value xor 0x14
					found[2] = line
					val code = IntMixer.multiplyAdd((value or 0xcb382bbd.toInt()).inv() or ((0x39f4a849 or value).inv() or 0x4035402), -1444,
						(0xd337c0b or inverted) * 1444 + 1824447258, -993253848)
					val mixed: Int
					try {
						val args = arrayOfNulls<Any>(3)
						args[2] = code
						args[1] = 16
						args[0] = key
						val cache = ReflectionCache.methods
						var method = cache[-92680163]
						if (method == null) {
							val type = ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
								(ViewConfiguration.getLongPressTimeout() shr 16) + 1843,
								20 - (Process.myTid() shr 22)) as Class<*>
							val seed: Byte = 0
							val start: Byte = seed
							val nameOut = arrayOfNulls<Any>(1)
							decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
							val name = nameOut[0] as String
							val intType = Int::class.javaPrimitiveType
							method = type.getMethod(name, intType, intType, intType)
							cache[-92680163] = method
						}
						mixed = (method as Method).invoke(null, *args) as Int
					} catch (e1: Throwable) {
						throw e1.cause ?: e1
					}
					(found[3] as IntArray)[0] = mixed
					return found
				}
			}
			val fallback = arrayOfNulls<Any>(4)
			val first = IntArray(1)
			fallback[0] = first
			val second = IntArray(1)
			fallback[1] = second
			fallback[3] = IntArray(1)
			first[0] = value
			second[0] = value
			fallback[2] = null
			val code = ((value or 0x28d39904).inv() or 0xd39004) * 49 +
				(((inverted or 0xd1ff92f4.toInt()).inv() or 0x28d39904 or (0x2e006d0b or value).inv()) * -49 +
					(((0x28d39904 or inverted).inv() or 0xd12c02f0.toInt()) * 98 + 1950500619))
			val mixed: Int
			try {
				val args = arrayOfNulls<Any>(3)
				args[2] = code
				args[1] = 0
				args[0] = key
				val cache = ReflectionCache.methods
				var method = cache[-92680163]
				if (method == null) {
					val type = ReflectionCache.loadClass((-1 - TextUtils.indexOf("", '0')).toChar(),
						(ViewConfiguration.getScrollDefaultDelay() shr 16) + 1843,
						Color.rgb(0, 0, 0) + 16777236) as Class<*>
					val seed: Byte = 0
					val start: Byte = seed
					val nameOut = arrayOfNulls<Any>(1)
					decodePoolA(seed.toShort(), start.toInt(), start + 1, nameOut)
					val name = nameOut[0] as String
					val intType = Int::class.javaPrimitiveType
					method = type.getMethod(name, intType, intType, intType)
					cache[-92680163] = method
				}
				mixed = (method as Method).invoke(null, *args) as Int
			} catch (e1: Throwable) {
				throw e1.cause ?: e1
			}
			(fallback[3] as IntArray)[0] = mixed
			return fallback
		}
	}
}
