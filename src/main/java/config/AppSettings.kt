package config

/** App-wide settings filled in at start: the debug switch, the app's name, version and whether it is the paid edition. */
object AppSettings {

    @JvmField
    val options = Options()

    @JvmField
    val appInfo = AppInfo()

    class Options {
        @JvmField
        var debug = false
    }

    class AppInfo {
        var name = ""
        var version = 0
        var isPremium = false
    }
}
