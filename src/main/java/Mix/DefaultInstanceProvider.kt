/*
 * Exposes a no-argument function object returning whatever DefaultInstance.instance currently
 * holds.
 */
package Mix

import defaults.DefaultInstance

object DefaultInstanceProvider : () -> Any? {
    override fun invoke(): Any? = DefaultInstance.instance
}
