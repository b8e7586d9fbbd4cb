// Stand-in for the SDK object whose service a Firebase registrar step starts.
package app.async

class ServiceHolder(@JvmField val service: Service) {
    interface Service {
        fun start()
    }
}
