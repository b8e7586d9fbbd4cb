// Stand-in for the InMobi SDK (com.inmobi.unifiedId); its members do nothing.
@file:Suppress("UNUSED_PARAMETER")

package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface

class InMobiUserDataModel

object InMobiUnifiedIdService {
    @JvmStatic fun a() {}

    @JvmStatic fun a(model: InMobiUserDataModel?) {}
}
