/*
 * Holds parcelable settings for a dismiss button's text, text color and background tint; each one
 * is nullable and defaults to null.
 */
package com.jalletia.mobileaccess

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DismissButtonConfig(
  val text: String? = null,
  val textColor: Int? = null,
  val backgroundTint: Int? = null
) : Parcelable
