package controller

import base.Controller

/** The one controller started when a watched state goes off. */
class AppController : Controller {

    @JvmField
    var started: Boolean = false

    override fun start() {
        started = true
    }

    companion object {
        @JvmField
        var instance: AppController? = null
    }
}
