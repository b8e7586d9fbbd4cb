/*
 * A property delegate holding one value. setValue first asks beforeChange; a false answer leaves
 * the value unchanged and skips afterChange. Otherwise the new value is stored and afterChange is
 * called with the old and new values.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(private var value: V) {
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
