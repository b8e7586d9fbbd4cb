/*
 * Pairs a ConnectableDevice with a CornerSize as a key, so equality and hash both use the two
 * values.
 */
package app.media3

import com.connectsdk.device.ConnectableDevice
import text.Strings

class DeviceKey (val device: ConnectableDevice){

    /**
     * hashCode uses type, so changing it while the key is held in a hash-based set or map makes
     * lookups miss.
     */
    var type: CornerSize = CornerSize.DEFAULT

    override fun equals(obj:Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is DeviceKey) {
            return false
        }
        if (this.device != obj.device) {
            return false
        }
        return this.type == obj.type
    }


    override fun hashCode(): Int {
        return (this.device.hashCode() * 31) + this.type.hashCode()
    }

    override fun toString(): String {
        return "${Strings.decode("","")}${this.device}" +
                "${Strings.decode("","")}${this.type})"
    }
}
