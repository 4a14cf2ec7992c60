/*
 * Declares the Room database that hands out the QR-code DAO.
 */
package com.jalletia.one.gym.db

import androidx.room.RoomDatabase
import app.qrcode.db.QrCodeDao

abstract class QrCodeDatabase : RoomDatabase() {

    abstract fun qrCodeDao(): QrCodeDao

}
