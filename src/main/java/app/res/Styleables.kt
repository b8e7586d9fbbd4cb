package app.res

import smart.tv.remote.control.roku.R

/** Attribute sets the app's custom views read. */
object Styleables {
    /** The attributes of app.ui.background.ShapeBackground (colours, corners, stroke, ripple). */
    @JvmField
    val attrIdsThird: IntArray = R.styleable.ShapeBackground
}
