/*
 * Invoking this action destroys the ad held by util, using the application context.
 */
package ads.nativeview

import app.billing.listener.AppUtils

class LanguageApplyAction(val util: BannerLoader) : () -> Unit {
    override operator fun invoke() {
        val context = AppUtils.getAppContext()
        util.destroyAd(context)
    }
}
