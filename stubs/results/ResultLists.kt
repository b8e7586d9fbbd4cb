// Stand-in for a Flutter plugin's generated reply wrapper.
package results

object ResultLists {
    fun of(result: Any?): List<Any?> = listOf(result)
}
