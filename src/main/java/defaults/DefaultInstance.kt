package defaults

/** The one shared instance that Mix.DefaultInstanceProvider hands out. */
class DefaultInstance private constructor() {
    companion object {
        @JvmField
        val instance: DefaultInstance = DefaultInstance()
    }
}
