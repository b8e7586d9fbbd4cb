package app.ui

import androidx.lifecycle.ViewModelProvider
import app.remote.viewmodel.RemoteControlViewModel

/** The remote page's view model (one per page, kept across configuration changes). */
val RemoteFragment.viewModel: RemoteControlViewModel
    get() = ViewModelProvider(this)[RemoteControlViewModel::class.java]
