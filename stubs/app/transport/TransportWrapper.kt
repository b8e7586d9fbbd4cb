// Stands in for datatransport's TransportImpl (package-private in transport-runtime): a transport
// bound to one TransportContext, with only the member the app's blocking send reads.
package app.transport

import com.google.android.datatransport.runtime.TransportContext

class TransportWrapper<T>(@JvmField val transportContext: TransportContext)
