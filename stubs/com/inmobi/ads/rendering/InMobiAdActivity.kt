// Stand-in for the InMobi SDK, which the registry does not serve: its full-screen ad activity,
// which the app only tests for with `is`.
package com.inmobi.ads.rendering

import android.app.Activity

class InMobiAdActivity : Activity()
