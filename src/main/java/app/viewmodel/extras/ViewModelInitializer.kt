/*
 * Pairs a ViewModel class with a function that builds it from CreationExtras.
 */
package app.viewmodel.extras

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    clazz: Class<T>,
    initializer: (CreationExtras) -> T
) {
    @JvmField
    val clazz = clazz

    @JvmField
    val initializer = initializer
}
