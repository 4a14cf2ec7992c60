/*
 * Declares the Room database that exposes the QR code DAO.
 */
package com.jalletia.one.qr.db

import androidx.room.RoomDatabase
import data.qrcode.QrCodeDao

abstract class QrCodeDatabase : RoomDatabase() {

    abstract fun qrCodeDao(): QrCodeDao

}
