package adapter

import java.io.Serializable

/** One reason the user can tick on the photo feedback screen; [selected] says whether it is ticked. */
class ReasonType(val title: String, var selected: Boolean = false) : Serializable
