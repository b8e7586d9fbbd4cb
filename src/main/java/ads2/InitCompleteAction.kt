/*
 * A no-op callback with one shared instance, for places that need a no-argument completion action.
 */
package ads2

class InitCompleteAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val instance = InitCompleteAction()
    }
}
