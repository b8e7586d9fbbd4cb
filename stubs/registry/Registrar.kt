// Stand-in for a Firebase components registrar step, which the registry does not serve: one action
// run at registration. Implemented by the R8-merged lambda app.async.CallbackDispatcher.
package registry

class Registrar {
    interface Action {
        fun run(): Any?
    }
}
