/*
 * Lifecycle owner that also exposes an OnBackPressedDispatcher to callers.
 */
package androidx.activity

import androidx.lifecycle.LifecycleOwner as Qd_2

interface dAJ_2 : Qd_2 {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
