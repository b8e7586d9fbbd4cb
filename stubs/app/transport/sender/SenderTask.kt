// Stand-in for the state that datatransport's ForcedSender.sendBlocking hands its lambda (the
// transport to flush). Reached only by the R8-merged lambda app.dispatch2.DispatchTask kind 4.
package app.transport.sender

import com.google.android.datatransport.Transport

class SenderTask(@JvmField val transport: Transport<*>?)
