// Stand-in for the SDK object whose service a Firebase registrar step starts (app.async.
// CallbackDispatcher's Registrar.Action). Only what that step touches.
package app.async

class ServiceHolder(@JvmField val service: Service) {
    interface Service {
        fun start()
    }
}
