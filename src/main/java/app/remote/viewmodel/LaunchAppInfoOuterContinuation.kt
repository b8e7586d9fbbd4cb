/*
 * Calls collectAppInfos on the view model with a block that produces the Done effect.
 */
package app.remote.viewmodel

class LaunchAppInfoOuterContinuation(
    private val viewModel: RemoteControlViewModel
) {

    suspend fun run() = viewModel.collectAppInfos({
        LaunchAppInfoInnerContinuation().run()
    })


}
