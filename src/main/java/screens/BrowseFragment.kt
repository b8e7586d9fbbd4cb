package screens

import androidx.fragment.app.Fragment
import ui.BindingFragment

/** The browse page whose links open in the browser (app.dispatch3.CallbackDispatcher). */
class BrowseFragment : Fragment()

/** A tabbed pager page (app.dispatch3.CallbackDispatcher kind 15). */
class PagerFragment : BindingFragment()
