// Stand-in for Meta Audience Network (com.facebook.ads), which the registry does not serve: its
// full-screen ad activity, which the app only tests for with `is`.
package com.facebook.ads

import android.app.Activity

class AudienceNetworkActivity : Activity()
