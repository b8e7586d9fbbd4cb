package app.util2

import android.view.View

fun View.show() {
    ViewUtils.show(this)
}

fun View.hide() {
    ViewUtils.hide(this)
}

// Suspends until the view's message queue has run a posted runnable.
suspend fun View.awaitPost(): View {
    return ViewUtils.awaitPost(this)
}

fun View.setViewWidth2(width: Float) {
    ViewUtils.setViewWidth(this, width)
}

fun View.setClickAction(action: (View) -> Unit) {
    ViewUtils.setClickAction(this, action)
}
