// Stands in for the state that datatransport's ForcedSender.sendBlocking hands its lambda (the
// transport to flush).
package app.transport.sender

import com.google.android.datatransport.Transport

class SenderTask(@JvmField val transport: Transport<*>?)
