// Stand-in for Firebase components' Provider: a source of one value.
package provider

class Providers {
    interface Source {
        fun provide(): Any?
    }
}
