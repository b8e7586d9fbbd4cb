package app.screens

import androidx.fragment.app.Fragment

/** Help page whose button opens the FAQ. */
class HelpFragment : Fragment()
