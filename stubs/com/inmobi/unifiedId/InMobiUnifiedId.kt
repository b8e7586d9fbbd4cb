// Stand-in for the InMobi SDK (com.inmobi.unifiedId), which the registry does not serve. Only the
// SDK's own lambdas, carried by the first commit's switch-runnables, call these; they do nothing.
@file:Suppress("UNUSED_PARAMETER")

package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface

class InMobiUserDataModel

object InMobiUnifiedIdService {
    @JvmStatic fun a() {}

    @JvmStatic fun a(model: InMobiUserDataModel?) {}
}
