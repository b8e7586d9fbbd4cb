// Stand-in for a Flutter plugin's generated reply wrapper, which the registry does not serve.
// Reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher kind 8.
package results

object ResultLists {
    fun of(result: Any?): List<Any?> = listOf(result)
}
