package app.browser

/** Browser defaults shared by its screens: the label a newly loaded page starts with. */
object Defaults {
    @JvmField
    var defaultLabel: String = ""
}
