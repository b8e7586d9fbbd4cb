package app.ads

/** Provides a [ParseState] */
interface ParseStateProvider {
    
    /** Gets the [ParseState] object */
    fun getState(): ParseState?
}
