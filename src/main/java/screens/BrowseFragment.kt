package screens

import androidx.fragment.app.Fragment
import ui.BindingFragment

/** The browse page, whose links open in the browser. */
class BrowseFragment : Fragment()

/** A tabbed pager page. */
class PagerFragment : BindingFragment()
