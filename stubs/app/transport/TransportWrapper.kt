// Stand-in for datatransport's TransportImpl (package-private in transport-runtime): a transport
// bound to one TransportContext. Reached only by the R8-merged lambda app.dispatch2.DispatchTask
// kind 4 (ForcedSender's blocking send). Only the member that kind reads.
package app.transport

import com.google.android.datatransport.runtime.TransportContext

class TransportWrapper<T>(@JvmField val transportContext: TransportContext)
