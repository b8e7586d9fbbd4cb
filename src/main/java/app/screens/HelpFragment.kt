package app.screens

import androidx.fragment.app.Fragment

/** Help page whose button opens the FAQ (app.feedback.ClickRouter, last kind). */
class HelpFragment : Fragment()
