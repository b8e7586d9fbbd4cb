/*
 * Holds one shared, mutable list of two host strings, built when the class loads.
 */
package app.browser

class HostList private constructor() {

    companion object {
        @JvmField
        val hosts: ArrayList<String> = arrayListOf(
            DT.Ui_2.t6g("", ""),
            DT.Ui_2.t6g("", "")
        )
    }
}
