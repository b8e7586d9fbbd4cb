// Stand-in for the InMobi SDK (com.inmobi.ads); its members do nothing.
@file:Suppress("UNUSED_PARAMETER")

package com.inmobi.ads

class AdMetaInfo

class InMobiAdRequestStatus

class InMobiBanner {
    companion object {
        @JvmStatic fun a(banner: InMobiBanner?, supplier: Any?) {}
    }
}
