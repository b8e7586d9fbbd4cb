/*
 * Extras that copy every entry of a given instance, or start empty.
 */
package app.viewmodel.extras

class MutableCreationExtras : CreationExtras {
    constructor(initialExtras: CreationExtras) : super() {
        map += initialExtras.map
    }

    constructor() : this(CreationExtras.Empty)
}
