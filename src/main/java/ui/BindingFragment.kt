package ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A page that keeps its view binding. */
open class BindingFragment : Fragment() {
    @JvmField
    var binding: ViewBinding? = null
}
