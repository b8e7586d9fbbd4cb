package app.ui2

/** One row of the FAQ list: [type] 1 is a question with its answer, 2 the footer; [flag] says whether the answer shows. */
class FaqItem(
    val type: Int,
    val title: CharSequence = "",
    val body: CharSequence = "",
    val enabled: Boolean = false
) {
    var flag = false
}
