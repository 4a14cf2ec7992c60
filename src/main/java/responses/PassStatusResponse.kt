package responses

import com.google.gson.annotations.SerializedName

/** Body of the server's answer to a pass status check: the pass's status code. */
data class PassStatusResponse(@field:SerializedName("status") private val status: Int = 0) {
    fun getStatus(): Int = status
}
