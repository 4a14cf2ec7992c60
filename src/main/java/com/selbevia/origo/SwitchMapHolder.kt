/*
 * Builds lookup arrays that map the ordinals of SetupStatus, Target and ProgressType to 1-based
 * case numbers, which is the form a when over these enums can index. Each array is sized from its
 * enum's values(), so ordinals that are not listed stay 0. Every assignment sits in its own try
 * that ignores NoSuchFieldError, so a missing constant skips only that entry and its counter
 * update. Between entries, counter and sequence are advanced by bitwise arithmetic modulo 128; the
 * maps never read them.
 */
package com.selbevia.origo

import com.assaabloy.mobilekeys.api.ProgressType
import com.selbevia.origo.api.OrigoLorvoTor
import com.selbevia.origo.provisioning.OrigoProvisioning

import app.lorvotor.MathUtil

/**
 * Initialisation runs once, on first access to the object.
 */
object SwitchMapHolder {

  /**
   * WALLET_READY_TO_USE maps to 1 and TAP_AND_PAY_NO_ACTIVE_WALLET maps to 2.
   */
  @JvmField
  val setupStatusSwitchMap: IntArray

  /**
   * counter and sequence alternately feed each other, each kept below 128.
   */
  @JvmField
  var counter: Int = 0

  @JvmField
  val targetSwitchMap: IntArray

  @JvmField
  var sequence: Int = 0

  @JvmField
  val progressTypeSwitchMap: IntArray

  init {
    counter = 1
    setupStatusSwitchMap = IntArray(OrigoProvisioning.SetupStatus.values().size)
    try {
      setupStatusSwitchMap[OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE.ordinal] = 1
      System.currentTimeMillis()
      System.currentTimeMillis()
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      setupStatusSwitchMap[OrigoProvisioning.SetupStatus.TAP_AND_PAY_NO_ACTIVE_WALLET.ordinal] = 2
      val current = sequence
      val masked = current and 0x51
      counter = MathUtil.moduloDifference(masked, ((current xor 0x51) or masked).inv(), 1, 128)
    } catch (ignored: NoSuchFieldError) {
    }

    targetSwitchMap = IntArray(OrigoLorvoTor.Target.values().size)
    try {
      targetSwitchMap[OrigoLorvoTor.Target.DEFAULT.ordinal] = 1
      // sequence is still 0 here, so counter becomes 85.
      counter = (sequence + 85) % 128
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      targetSwitchMap[OrigoLorvoTor.Target.SEOS_SDK.ordinal] = 2
      val current = sequence
      // mixed is current xor 0x5d, and carry is the shared bits shifted left. (a and b) + (a or b)
      // equals a + b, so counter becomes (sequence + 93) % 128, which is 93 from sequence 0.
      val mixed = (current and 0x5d.inv()) or (current.inv() and 0x5d)
      val carry = -(-((current and 0x5d) shl 1))
      counter = ((mixed and carry) + (carry or mixed)) % 128
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      targetSwitchMap[OrigoLorvoTor.Target.GOOGLE_WALLET.ordinal] = 3
      val current = counter
      // This reduces to 2 * (current or 0x4b) - (current xor 0x4b), which is current + 75, so
      // counter 93 gives sequence 168 % 128 = 40.
      val mixed = current xor 0x4b
      val carry = ((current and 0x4b) or mixed) shl 1
      val negated = -mixed
      sequence = ((carry and negated) + (carry or negated)) % 128
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      targetSwitchMap[OrigoLorvoTor.Target.OIP.ordinal] = 4
      val current = counter
      // xor plus shifted and is addition, so sequence becomes (counter + 41) % 128, which is 134 %
      // 128 = 6 from counter 93.
      sequence = ((current xor 0x29) + ((current and 0x29) shl 1)) % 128
    } catch (ignored: NoSuchFieldError) {
    }

    progressTypeSwitchMap = IntArray(ProgressType.values().size)
    try {
      progressTypeSwitchMap[ProgressType.MOBILE_KEY_ISSUE.ordinal] = 1
      val current = counter
      val masked = current and 9
      val combined = current or 9
      // Reduces to counter + 9, giving sequence 102 from counter 93.
      sequence = ((masked xor combined) + ((combined and masked) shl 1)) % 128
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      progressTypeSwitchMap[ProgressType.MOBILE_KEY_REVOKE.ordinal] = 2
      val current = sequence
      val masked = current and 0x15
      val mixed = (current or 0x15) and masked.inv()
      val carry = -(-(masked shl 1))
      // mixed is current xor 0x15, so counter becomes (sequence + 21) % 128, which is 123 from
      // sequence 102.
      counter = ((mixed xor carry) + ((mixed and carry) shl 1)) % 128
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      progressTypeSwitchMap[ProgressType.MOBILE_KEY_UPDATE.ordinal] = 3
      val current = sequence
      val mixed = current xor 3
      val carry = (3 and current) shl 1
      // Reduces to sequence + 3, giving counter 105 from sequence 102.
      counter = ((mixed and carry) + (carry or mixed)) % 128
    } catch (ignored: NoSuchFieldError) {
    }
    try {
      progressTypeSwitchMap[ProgressType.ENDPOINT_TEARDOWN.ordinal] = 4
      val current = sequence
      val mixed = current xor 0x5d
      val carry = (current and 0x5d) shl 1
      // 2 * (a or b) - (a xor b) equals a + b, so the sum is sequence + 93; from 102 that is 195,
      // so counter becomes 67.
      val sum = ((mixed or carry) shl 1) - (carry xor mixed)
      counter = sum % 128
      if (sum % 2 == 0) {
        throw NullPointerException()
      }
    } catch (ignored: NoSuchFieldError) {
    }
  }
}
