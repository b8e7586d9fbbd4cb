// Stand-in for a Firebase components registrar step: one action run at registration.
package registry

class Registrar {
    interface Action {
        fun run(): Any?
    }
}
