/*
 * A singleton supplier whose every invocation constructs a separate new object, never reusing one.
 */
package smart.tv.remote.control.roku.activity

import welvevan.WelveVan
import kotlin.jvm.internal.Lambda

/**
 * Creates a new WelveVan instance.
 */
object NewInstanceFactory : Lambda<WelveVan>(0), () -> WelveVan {
    override operator fun invoke(): WelveVan {
        return WelveVan()
    }
}
