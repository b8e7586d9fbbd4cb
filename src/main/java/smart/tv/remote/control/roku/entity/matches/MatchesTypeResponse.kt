/*
 * Response holder with a code, a message and an array of Gson JsonObject payloads. As a data class
 * field, the array is compared by reference in equals and hashCode.
 */
package smart.tv.remote.control.roku.entity.matches

import text.FieldAppender as StringAppender
import text.FieldAppender as AddressFormatter
import java.util.Arrays
import com.google.gson.JsonObject as ErrorHandler
import text.Strings

data class MatchesTypeResponse(
    val code: Int,
    val msg: String,
    val data: Array<ErrorHandler>
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(Strings.decode("", ""))
        AddressFormatter.appendInt(sb, this.code, "", "")
        StringAppender.appendString(sb, this.msg, "", "")
        // Arrays.toString lists the elements instead of printing the array's identity.
        sb.append(Arrays.toString(this.data))
        sb.append(')')
        return sb.toString()
    }
}
