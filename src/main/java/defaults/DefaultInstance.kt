package defaults

/**
 * The one shared instance that Mix.DefaultInstanceProvider (a lazy initializer) hands out. Its
 * only caller reads [instance]; what the original held besides is not known.
 */
class DefaultInstance private constructor() {
    companion object {
        @JvmField
        val instance: DefaultInstance = DefaultInstance()
    }
}
