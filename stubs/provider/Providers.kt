// Stand-in for Firebase components' Provider, which the registry does not serve: a source of one
// value. Implemented by the R8-merged lambda app.dispatch.ListenerAdapter.
package provider

class Providers {
    interface Source {
        fun provide(): Any?
    }
}
