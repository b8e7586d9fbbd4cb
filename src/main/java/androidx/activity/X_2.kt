/*
 * Abstract base holding a nullable Unit supplier, a boolean flag and a copy-on-write list of
 * IkX_2; subclasses implement IkX.
 */
package androidx.activity

import kotlin.Unit as Signal
import app.functional.Supplier

import java.util.concurrent.CopyOnWriteArrayList

abstract class X_2 {
    @JvmField
    var iE_: Supplier<Signal>? = null

    @JvmField
    var IkX: Boolean = false

    @JvmField
    val f: CopyOnWriteArrayList<IkX_2> = CopyOnWriteArrayList<IkX_2>()

    abstract fun IkX()
}
