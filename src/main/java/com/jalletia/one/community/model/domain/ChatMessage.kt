/*
 * Groups chat types. Content is one message with a timestamp, a JSON payload, a download flag and
 * a token, while None and Error are further alternatives, with Error wrapping a Firebase
 * DatabaseError. Content parses its payload with Gson on each access and writes its Parcel fields
 * by hand in the order CREATOR reads them.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.database.DatabaseError
import com.google.gson.Gson

class ChatMessage {

    @Keep
    data class Content(
        val timestamp: Long? = null,
        val payload: String? = null,
        val downloaded: Int? = 0,
        val chatToken: String = ""
    ): Parcelable {
        /**
         * A new Gson parse runs on every read, so callers should cache the result; malformed JSON
         * makes fromJson throw, and the catch returns null instead.
         */
        val chatPayload: ChatPayload? get() {
            return try {
                Gson().fromJson(payload, ChatPayload::class.java)
            } catch (e: Exception) {
                null
            }
        }


        /**
         * Only exactly 1 counts, so null, 0 or any other number reads as not downloaded.
         */
        val isMessageDownloaded get() = downloaded == 1

        override fun toString(): String {
            return "Content(timestamp=$timestamp, payload=$payload, downloaded=$downloaded, chatToken=$chatToken)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // Nullable values are preceded by a presence flag
                if (timestamp == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(timestamp)
                }
                writeString(payload)
                // downloaded defaults to 0 but may still be null, so it gets its own presence flag
                // like timestamp.
                if (downloaded == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(downloaded)
                }
                writeString(chatToken)
            }
        }


        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // The order is a flag and a long, then a string, then a flag and an int, then a
                // string; chatToken is non-null, so the !! depends on writeToParcel having written
                // a real string.
                return Content(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    object None

    @Keep
    data class Error(val error: DatabaseError)
}
