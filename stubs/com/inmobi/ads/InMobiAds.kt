// Stand-in for the InMobi SDK (com.inmobi.ads), which the registry does not serve. Only the SDK's
// own lambdas, carried by the first commit's switch-runnables, name these; nothing in the app
// creates them, so the members do nothing.
@file:Suppress("UNUSED_PARAMETER")

package com.inmobi.ads

class AdMetaInfo

class InMobiAdRequestStatus

class InMobiBanner {
    companion object {
        @JvmStatic fun a(banner: InMobiBanner?, supplier: Any?) {}
    }
}
