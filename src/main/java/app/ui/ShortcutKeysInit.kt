/*
 * Fills the remote screen's row of up to three app shortcut slots from the view model's app list.
 * The extension function reads the app infos in the caller's context, then switches to
 * Dispatchers.Main to toggle spacer views, picks three drawables per app through ordered matching
 * checks, and collapses unused slots. The class wraps that function as a suspend block and ignores
 * the scope it is given. Exceptions are reported through crashMessage and printed, not rethrown.
 */
package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.remote.viewmodel.RemoteControlViewModel
import app.util2.hide
import app.util2.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

suspend fun RemoteFragment.ShortcutKeysInit() {
    // A detached fragment gets no UI updates.
    if (!this.isAdded) return
    // A null binding also ends the call silently.
    val binding = binding ?: return
    try {
        // These are four spacer views around the slots, shown only when at least one app exists.
        val views = listOf(
            binding.space9,
            binding.space10,
            binding.space11,
            binding.space12
        )
        val iv_layouts = listOf(
            binding.constraint3,
            binding.constraint4,
            binding.constraint5
        )
        val images = listOf(
            binding.image10,
            binding.image12,
            binding.image14
        )
        val images_bg = listOf(
            binding.image9,
            binding.image11,
            binding.image13
        )
        // Only the count and the first three entries are used below.
        val appInfos = viewModel.getAppInfos()
        val totalApp = appInfos.size

        // All view changes must happen on the main thread.
        withContext(Dispatchers.Main) {
            if (totalApp > 0) {
                views.forEach { view ->
                    view?.show()
                }
                // For example, with one app spacers 0 and 3 stay visible while 1 and 2 hide. With
                // two apps only spacer 2 hides. Three or more keep all four.
                if (totalApp == 1) {
                    views.getOrNull(1)?.hide()
                    views.getOrNull(2)?.hide()
                }
                if (totalApp == 2) {
                    views.getOrNull(2)?.hide()
                }

                // show app shortcut keys
                for ((i, info) in appInfos.take(3).withIndex()) {
                    iv_layouts.getOrNull(i)?.visibility = View.VISIBLE

                    // icon, background and foreground drawables for the shortcut
                    val resources = if (RemoteControlViewModel.isMatchingAppInfoOrId(info)) {
                        listOf(
                            2131231003,
                            2131231408,
                            2131231714
                        )
                    } else {
                        if (RemoteControlViewModel.isMatchingAppInfo(info)) {
                            listOf(
                                2131231379,
                                2131231432,
                                2131231713
                            )
                        } else {
                            if (RemoteControlViewModel.isMatchingAppName(info)) {
                                listOf(
                                    2131231559,
                                    2131231432,
                                    2131231713
                                )
                            } else {
                                listOf()
                            }
                        }
                    }
                    // With an empty list the slot's layout is still visible, but its images keep
                    // whatever they showed before.
                    if (resources.isNotEmpty()) {
                        images.getOrNull(i)?.also {
                            it.setImageResource(resources[0])
                        }

                        images_bg.getOrNull(i)?.also { bg ->
                            bg.setBackgroundResource(resources[1])
                        }

                        // The foreground drawable needs a Context, so it is skipped when there is
                        // no activity.
                        activity?.also {
                            images_bg.getOrNull(i)?.foreground = ContextCompat.getDrawable(
                                it,
                                resources[2]
                            )
                        }
                    }
                }

                if (totalApp < 3) {
                    // For example, totalApp 1 hides layouts 1 and 2, because the upper bound 3 is
                    // excluded.
                    for (i in totalApp ..< 3) {
                        iv_layouts.getOrNull(i)?.visibility = View.GONE
                    }
                }
            } else {
                // With no apps, every slot and spacer is hidden.
                iv_layouts.forEach { it?.hide() }
                views.forEach { it?.hide() }
            }
        }
    } catch (ex: Exception) {
        // The error is swallowed, so the caller continues normally.
        crashMessage(ex)
        ex.printStackTrace()
    }
}

// The block UiStateObserver launches when the remote is ready.
class ShortcutKeysInit(private val owner: RemoteFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = owner.ShortcutKeysInit()
}
