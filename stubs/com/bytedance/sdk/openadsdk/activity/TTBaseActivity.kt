// Stand-in for Pangle (com.bytedance.sdk.openadsdk), which the registry does not serve: the base
// of its full-screen ad activities, which the app only tests for with `is`.
package com.bytedance.sdk.openadsdk.activity

import android.app.Activity

open class TTBaseActivity : Activity()
