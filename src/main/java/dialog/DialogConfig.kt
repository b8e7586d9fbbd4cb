package dialog

/** How the rating dialog looks and behaves. */
class DialogConfig {
    @JvmField
    var cancelOnTouchOutside = false

    /** Stars run right to left (RTL layouts): the first star stands for five. */
    @JvmField
    var reversed = false

    /** The short layout, where the stars keep their left-to-right order. */
    @JvmField
    var compact = false

    @JvmField
    var reverseDisabled = false

    @JvmField
    var launchOnTopRating = false

    @JvmField
    var targetUri = ""

    @JvmField
    var targetPackage = ""
}
