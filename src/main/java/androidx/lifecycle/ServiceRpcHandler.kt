/*
 * Serves RPC requests read from one Protocol. It decodes the method name and arguments, calls the
 * matching method on the delegate, writes a reply with the same name and sequence id to a second
 * Protocol, and flushes it. handleRequest is the entry point and dispatchByKind makes the split:
 * kind 2 serves a method set backed by a SecondaryConnection delegate, and every other kind goes
 * to dispatchCall and a Connection delegate. The same object also turns analytics bundles into
 * JSON breadcrumbs for a BreadcrumbSink, acts as a task Continuation over a collection delegate,
 * and forwards several callbacks to delegates of the zzj, zzbzt and zzfu types. All of these share
 * the one mutable delegate field, so each entry point works only while delegate holds the type
 * that entry point casts it to.
 */
package androidx.lifecycle

import android.os.Bundle
import android.util.Log

import com.google.android.gms.ads.internal.zzj
import com.google.android.gms.internal.ads.zzapl
import com.google.android.gms.internal.ads.zzapq
import com.google.android.gms.internal.ads.zzbzt
import com.google.android.gms.internal.ads.zzfpk
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzer
import com.google.android.gms.measurement.internal.zzfu
import com.google.android.gms.measurement.internal.zzgd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import analytics.AnalyticsEventListener
import breadcrumbs.BreadcrumbSink
import breadcrumbs.BreadcrumbSource
import proto.Protocol
import protoutil.ProtocolUtil
import registrar.*
import rpc.PlatformException
import rpc.Processor
import rpc.RpcError
import transport.Transport
import wire.ListHeader
import wire.MessageHeader
import wire.ProtocolException

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * Dispatches registrar RPC calls by method name and also implements several unrelated
 * callback interfaces; [kind] selects which behaviour applies.
 */
class ServiceRpcHandler(
    /** Object the calls are forwarded to; its type depends on [kind]. */
    @JvmField var delegate: Any?,
    /** Indicates which entry point style this adapter embodies. */
    @JvmField val kind: Int,
) : Processor, zzapl, zzfpk, zzr, Continuation<Any?, Any?>, AnalyticsEventListener, BreadcrumbSource {

    /**
     * Creates the adapter with an empty map as delegate, or with no delegate for kind 8.
     */
    constructor(kind: Int) : this(
        delegate = if (kind == 8) null else HashMap<Any, Any>(),
        kind = kind,
    )

    /**
     * Handles one request against the Connection method set. It reads the message header, then
     * compares the name with each supported method in turn. On a match it reads the argument
     * struct, closes the input message, calls the delegate and writes a reply of message type 2
     * carrying the request's sequence id. Every matching branch flushes and returns true. An
     * unknown name gets a message type 3 error reply and still returns true. A ProtocolException
     * raised inside the try also gets a type 3 reply, but returns false.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, PlatformException::class)
    private fun dispatchCall(protocol: Protocol, bundleAdapter: Protocol): Boolean {
        // The header is read outside the try, so a ProtocolException thrown while reading it
        // leaves this method with no error reply written to bundleAdapter.
        val request = protocol.readMessageBegin()
        val seqId = request.sequenceId
        try {
            if (request.name == "registerService") {
                // Registry decodes the whole argument struct in one readFrom call, so this branch
                // needs no field loop. readMessageEnd runs only after that struct has been fully
                // consumed, matching the order in which the request was framed.
                val requestArgs = Registry()
                requestArgs.readFrom(protocol)
                protocol.readMessageEnd()

                // The delegate is called after the input message is closed and before any output
                // is written. An exception from the delegate therefore leaves bundleAdapter
                // untouched. Only ProtocolException is caught below, so any other exception leaves
                // this method, including the one raised when delegate is null or not a Connection.
                val result = (delegate as Connection).registerService(requestArgs.description, requestArgs.routes)

                bundleAdapter.writeMessageBegin(MessageHeader("registerService", seqId, 2.toByte()))
                bundleAdapter.writeStructBegin()
                // A null result is not treated as an error: the reply is a struct holding only the
                // field stop, with no result field inside it.
                if (result != null) {
                    bundleAdapter.writeFieldBegin(RegisterServiceResult.SUCCESS_FIELD)
                    result.writeTo(bundleAdapter)
                    bundleAdapter.writeFieldEnd()
                }
                bundleAdapter.writeFieldStop()
                bundleAdapter.writeStructEnd()
                bundleAdapter.writeMessageEnd()
                // Flushing comes last in every reply branch, after writeMessageEnd, so the
                // transport is asked to send only a reply that is already complete.
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "deregisterService") {
                // Unlike the branches that use an args class, this one decodes its argument struct
                // inline. It loops over field headers until one of type 0 arrives, keeps field 1
                // only when its type is 12 (decoded as a ChannelType), and skips every other id or
                // mismatched type, so extra fields do not break decoding. If field 1 never
                // arrives, the delegate receives null.
                var localStaticInfo: ChannelType? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        // A type 0 header ends the struct. The loop has no other exit than this
                        // return or an exception, and the delegate is called and the reply written
                        // only once the end has been reached.
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            // The reply body is this object, built before the call and written
                            // once the delegate returns. The delegate call's own return value, if
                            // any, is not used.
                            val result = ClearDialog(2)
                            (delegate as Connection).deregisterService(localStaticInfo)
                            bundleAdapter.writeMessageBegin(MessageHeader("deregisterService", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    localStaticInfo = ChannelType()
                                    // If field 1 appears twice with type 12, the second
                                    // ChannelType replaces the first, and only that one reaches
                                    // the delegate.
                                    localStaticInfo.readFrom(protocol)
                                } else {
                                    // ProtocolUtil.skip consumes a value according to its declared
                                    // type, so the stream stays positioned at the next field
                                    // header even for data this branch does not understand.
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    // Each field is closed here whether its value was decoded or skipped, before
                    // the next header is read.
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "registerCallback") {
                // DbHelper decodes target, service, callback, options and extras, which are passed
                // to the delegate in that order. The delegate's result, when not null, is written
                // under ViewUtils.SUCCESS_FIELD; a null result gives an empty reply struct.
                val args = DbHelper()
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = (delegate as Connection).registerCallback(args.target, args.service, args.callback, args.options, args.extras)

                bundleAdapter.writeMessageBegin(MessageHeader("registerCallback", seqId, 2.toByte()))
                bundleAdapter.writeStructBegin()
                if (result != null) {
                    bundleAdapter.writeFieldBegin(ViewUtils.SUCCESS_FIELD)
                    result.writeTo(bundleAdapter)
                    bundleAdapter.writeFieldEnd()
                }
                bundleAdapter.writeFieldStop()
                bundleAdapter.writeStructEnd()
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "deregisterCallback") {
                // Same inline decoding as deregisterService, but field 1 is read as a
                // DiscoveryFilter. The reply is the ProtocolResult built below, and nothing that
                // deregisterCallback returns is used.
                var localDiscoveredService: DiscoveryFilter? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            val result = ProtocolResult(1)
                            (delegate as Connection).deregisterCallback(localDiscoveredService)
                            bundleAdapter.writeMessageBegin(MessageHeader("deregisterCallback", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    localDiscoveredService = DiscoveryFilter()
                                    localDiscoveredService.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getLocalRegisteredServices") {
                // getLocalRegisteredServices takes no parameters, yet its empty argument struct
                // must still be read so that readMessageEnd finds the input at the end of the
                // message.
                val args = VoidResult(4)
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = (delegate as Connection).localRegisteredServices

                bundleAdapter.writeMessageBegin(MessageHeader("getLocalRegisteredServices", seqId, 2.toByte()))
                bundleAdapter.writeStructBegin()
                if (result != null) {
                    bundleAdapter.writeFieldBegin(LocalRegisteredServices.SUCCESS_FIELD)
                    // The list header states the element type 12 and the count up front, so
                    // result.size must equal the number of structs written next. For example,
                    // three ChannelType entries give a header of (12, 3) followed by three
                    // structs.
                    bundleAdapter.writeListBegin(ListHeader(12.toByte(), result.size))
                    for (s in result as List<ChannelType>) {
                        s.writeTo(bundleAdapter)
                    }
                    bundleAdapter.writeListEnd()
                    bundleAdapter.writeFieldEnd()
                }
                bundleAdapter.writeFieldStop()
                bundleAdapter.writeStructEnd()
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "search") {
                val args = SearchRequest()
                args.readFrom(protocol)
                protocol.readMessageEnd()

                // The reply carries only this ProtocolResult. The filter and options flow into
                // search, but nothing search returns is part of the reply.
                val result = ProtocolResult(3)
                (delegate as Connection).search(args.filter, args.options)

                bundleAdapter.writeMessageBegin(MessageHeader("search", seqId, 2.toByte()))
                result.writeTo(bundleAdapter)
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "searchAll") {
                // ReminderSyncCoroutine serves here only as the decoder for filter, options and
                // extras. The reply is the ListResult built next, written after searchAll returns.
                val args = ReminderSyncCoroutine()
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = ListResult(4)
                (delegate as Connection).searchAll(args.filter, args.options, args.extras)

                bundleAdapter.writeMessageBegin(MessageHeader("searchAll", seqId, 2.toByte()))
                result.writeTo(bundleAdapter)
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "cancelSearch") {
                // Field 1 is accepted only as type 15, a list. The ArrayList is sized from the
                // list header and filled by reading exactly that many strings. For example, a
                // header size of 2 reads two strings such as "a" and "b", and a size of 0 yields
                // an empty list rather than null. With no field 1 at all, the delegate receives
                // null.
                var localStaticInfo: ArrayList<String>? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            val result = ClearDialog(1)
                            (delegate as Connection).cancelSearch(localStaticInfo)
                            bundleAdapter.writeMessageBegin(MessageHeader("cancelSearch", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 15.toByte()) {
                                    // The list header has to be read before any element, and
                                    // readListEnd must follow the last element so that the next
                                    // readFieldEnd lines up.
                                    val header = protocol.readListBegin()
                                    val collection = ArrayList<String>(header.size)
                                    for (i in 0 until header.size) {
                                        collection.add(protocol.readString())
                                    }
                                    protocol.readListEnd()
                                    localStaticInfo = collection
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "addRegistrarListener") {
                // Same field loop as deregisterCallback: an optional DiscoveryFilter comes from
                // field 1, and the reply is the pre-built VoidResult.
                var localDiscoveredService: DiscoveryFilter? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            val result = VoidResult(2)
                            (delegate as Connection).addRegistrarListener(localDiscoveredService)
                            bundleAdapter.writeMessageBegin(MessageHeader("addRegistrarListener", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    localDiscoveredService = DiscoveryFilter()
                                    localDiscoveredService.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "removeRegistrarListener") {
                // Mirrors addRegistrarListener. The filter decoded from field 1 is handed to
                // removeRegistrarListener, and the reply body is the CompletionResult built inside
                // the loop.
                var localDiscoveredService: DiscoveryFilter? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            val result = CompletionResult(4)
                            (delegate as Connection).removeRegistrarListener(localDiscoveredService)
                            bundleAdapter.writeMessageBegin(MessageHeader("removeRegistrarListener", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    localDiscoveredService = DiscoveryFilter()
                                    localDiscoveredService.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getKnownDevices") {
                // Decodes an optional DeviceFilter from field 1 and returns the delegate's list of
                // RouteConfig structs under KnownDevices.SUCCESS_FIELD. The result is produced
                // inside the loop's end case, after the whole argument struct has been read.
                var rpcCredentialsBytes: DeviceFilter? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getKnownDevices(rpcCredentialsBytes)

                            bundleAdapter.writeMessageBegin(MessageHeader("getKnownDevices", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            // A null list yields an empty reply struct, while an empty list yields
                            // the field with a list header of (12, 0) and no elements.
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(KnownDevices.SUCCESS_FIELD)
                                bundleAdapter.writeListBegin(ListHeader(12.toByte(), result.size))
                                for (s2 in result as List<RouteConfig>) {
                                    s2.writeTo(bundleAdapter)
                                }
                                bundleAdapter.writeListEnd()
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    rpcCredentialsBytes = DeviceFilter()
                                    rpcCredentialsBytes.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "verifyConnectivity") {
                // ConnectivityCheck supplies only target. The ClearDialog built here is the reply
                // body, independent of what verifyConnectivity does.
                val args = ConnectivityCheck()
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = ClearDialog(4)
                (delegate as Connection).verifyConnectivity(args.target)

                bundleAdapter.writeMessageBegin(MessageHeader("verifyConnectivity", seqId, 2.toByte()))
                result.writeTo(bundleAdapter)
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "getFilteredServices") {
                // Same shape as getKnownDevices: an optional DeviceFilter from field 1, with the
                // result list written as ChannelType structs under FilteredServices.SUCCESS_FIELD.
                var rpcCredentialsBytes: DeviceFilter? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getFilteredServices(rpcCredentialsBytes)

                            bundleAdapter.writeMessageBegin(MessageHeader("getFilteredServices", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(FilteredServices.SUCCESS_FIELD)
                                bundleAdapter.writeListBegin(ListHeader(12.toByte(), result.size))
                                for (s2 in result as List<ChannelType>) {
                                    s2.writeTo(bundleAdapter)
                                }
                                bundleAdapter.writeListEnd()
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    rpcCredentialsBytes = DeviceFilter()
                                    rpcCredentialsBytes.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getAllServices") {
                // The argument struct of getAllServices carries nothing used here. It is read into
                // a CompletionResult only to consume it before the message is closed.
                val args = CompletionResult(3)
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = (delegate as Connection).allServices

                bundleAdapter.writeMessageBegin(MessageHeader("getAllServices", seqId, 2.toByte()))
                bundleAdapter.writeStructBegin()
                if (result != null) {
                    // The list is written under ServicesInfo.ALL_SERVICES_FIELD, with each
                    // ServiceInfo writing itself as one struct element.
                    bundleAdapter.writeFieldBegin(ServicesInfo.ALL_SERVICES_FIELD)
                    bundleAdapter.writeListBegin(ListHeader(12.toByte(), result.size))
                    for (s2 in result as List<ServiceInfo>) {
                        s2.writeTo(bundleAdapter)
                    }
                    bundleAdapter.writeListEnd()
                    bundleAdapter.writeFieldEnd()
                }
                bundleAdapter.writeFieldStop()
                bundleAdapter.writeStructEnd()
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "getServicesByDevice") {
                // Field 1 here must be a RouteConfig struct (type 12). The loop over the result
                // needs no cast, so its element type comes from the delegate's declared return
                // type.
                var rpcCredentialsBytes: RouteConfig? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getServicesByDevice(rpcCredentialsBytes)

                            bundleAdapter.writeMessageBegin(MessageHeader("getServicesByDevice", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(ServicesByDeviceInfo.SUCCESS_FIELD)
                                bundleAdapter.writeListBegin(ListHeader(12.toByte(), result.size))
                                for (s2 in result) {
                                    s2.writeTo(bundleAdapter)
                                }
                                bundleAdapter.writeListEnd()
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    rpcCredentialsBytes = RouteConfig()
                                    rpcCredentialsBytes.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getDevice") {
                // The single argument is a string that is kept only when field 1 has type 11 and
                // is read with readString. Otherwise it stays null for the delegate.
                var localStaticInfo: String? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getDevice(localStaticInfo)

                            bundleAdapter.writeMessageBegin(MessageHeader("getDevice", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(DeviceInfo.SUCCESS_FIELD)
                                // The device result is a single struct, not a list, so it is
                                // written with its own writeTo between the field begin and end.
                                result.writeTo(bundleAdapter)
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 11.toByte()) {
                                    localStaticInfo = protocol.readString()
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getDevicesAndAllExplorerRoutes") {
                // No parameters again: the argument struct is consumed through a ProtocolResult
                // and ignored. The route list is written under LocalServiceInfo.ROUTES_FIELD as
                // ServiceInfo structs.
                val args = ProtocolResult(2)
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = (delegate as Connection).devicesAndAllExplorerRoutes

                bundleAdapter.writeMessageBegin(MessageHeader("getDevicesAndAllExplorerRoutes", seqId, 2.toByte()))
                bundleAdapter.writeStructBegin()
                if (result != null) {
                    bundleAdapter.writeFieldBegin(LocalServiceInfo.ROUTES_FIELD)
                    bundleAdapter.writeListBegin(ListHeader(12.toByte(), result.size))
                    for (s2 in result as List<ServiceInfo>) {
                        s2.writeTo(bundleAdapter)
                    }
                    bundleAdapter.writeListEnd()
                    bundleAdapter.writeFieldEnd()
                }
                bundleAdapter.writeFieldStop()
                bundleAdapter.writeStructEnd()
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "getConnectionInfo") {
                // Same string-argument decoding as getDevice. The result struct goes under
                // ConnectionInfo.SUCCESS_FIELD.
                var localStaticInfo: String? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getConnectionInfo(localStaticInfo)

                            bundleAdapter.writeMessageBegin(MessageHeader("getConnectionInfo", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(ConnectionInfo.SUCCESS_FIELD)
                                result.writeTo(bundleAdapter)
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 11.toByte()) {
                                    localStaticInfo = protocol.readString()
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getConnectionInfo2") {
                // Identical in shape to getConnectionInfo, but it calls getConnectionInfo2 and
                // writes its result under ConnectionInfoV2.SUCCESS_FIELD.
                var localStaticInfo: String? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getConnectionInfo2(localStaticInfo)

                            bundleAdapter.writeMessageBegin(MessageHeader("getConnectionInfo2", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(ConnectionInfoV2.SUCCESS_FIELD)
                                result.writeTo(bundleAdapter)
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 11.toByte()) {
                                    localStaticInfo = protocol.readString()
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "clearDiscoveredCache") {
                // clearDiscoveredCache takes no arguments and returns none. The request struct is
                // consumed and discarded, and the reply is the ListResult built before the call.
                val args = CompletionResult(2)
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = ListResult(2)
                (delegate as Connection).clearDiscoveredCache()

                bundleAdapter.writeMessageBegin(MessageHeader("clearDiscoveredCache", seqId, 2.toByte()))
                result.writeTo(bundleAdapter)
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "getAvailableExplorers") {
                val args = ListResult(3)
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = (delegate as Connection).availableExplorers

                bundleAdapter.writeMessageBegin(MessageHeader("getAvailableExplorers", seqId, 2.toByte()))
                bundleAdapter.writeStructBegin()
                if (result != null) {
                    bundleAdapter.writeFieldBegin(AvailableExplorers.SUCCESS_FIELD)
                    // Unlike the other list replies, the elements here are plain strings, so the
                    // header uses element type 11 and each entry goes through writeString. For
                    // example, two explorer names give a header of (11, 2) followed by two
                    // strings.
                    bundleAdapter.writeListBegin(ListHeader(11.toByte(), result.size))
                    for (s2 in result as List<String>) {
                        bundleAdapter.writeString(s2)
                    }
                    bundleAdapter.writeListEnd()
                    bundleAdapter.writeFieldEnd()
                }
                bundleAdapter.writeFieldStop()
                bundleAdapter.writeStructEnd()
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "setDiscoverable") {
                // BaseWidget decodes target, options and the discoverable flag, which are passed
                // straight to setDiscoverable. The reply is the VoidResult built here.
                val args = BaseWidget()
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = VoidResult(5)
                (delegate as Connection).setDiscoverable(args.target, args.options, args.discoverable)

                bundleAdapter.writeMessageBegin(MessageHeader("setDiscoverable", seqId, 2.toByte()))
                result.writeTo(bundleAdapter)
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "registerDataExporter") {
                // ListFragment supplies the service and exporter arguments. registerDataExporter's
                // outcome is not reflected in the ClearDialog reply.
                val args = ListFragment()
                args.readFrom(protocol)
                protocol.readMessageEnd()

                val result = ClearDialog(3)
                (delegate as Connection).registerDataExporter(args.service, args.exporter)

                bundleAdapter.writeMessageBegin(MessageHeader("registerDataExporter", seqId, 2.toByte()))
                result.writeTo(bundleAdapter)
                bundleAdapter.writeMessageEnd()
                bundleAdapter.transport().flush()
                return true
            }
            if (request.name == "deregisterDataExporter") {
                // Same inline ChannelType decoding as deregisterService, with a VoidResult as the
                // reply body.
                var localStaticInfo: ChannelType? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            val result = VoidResult(3)
                            (delegate as Connection).deregisterDataExporter(localStaticInfo)
                            bundleAdapter.writeMessageBegin(MessageHeader("deregisterDataExporter", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 12.toByte()) {
                                    localStaticInfo = ChannelType()
                                    localStaticInfo.readFrom(protocol)
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "whisperlinkConsumerInit") {
                // The optional string in field 1 is the only argument to whisperlinkConsumerInit.
                // The reply is the CompletionResult built in the end case.
                var localStaticInfo: String? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()
                            val result = CompletionResult(5)
                            (delegate as Connection).whisperlinkConsumerInit(localStaticInfo)
                            bundleAdapter.writeMessageBegin(MessageHeader("whisperlinkConsumerInit", seqId, 2.toByte()))
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 11.toByte()) {
                                    localStaticInfo = protocol.readString()
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            if (request.name == "getAppId") {
                var localStaticInfo: String? = null
                protocol.readStructBegin()
                while (true) {
                    val field = protocol.readFieldBegin()
                    when (field.type) {
                        0.toByte() -> {
                            protocol.readStructEnd()
                            protocol.readMessageEnd()

                            val result = (delegate as Connection).getAppId(localStaticInfo)

                            bundleAdapter.writeMessageBegin(MessageHeader("getAppId", seqId, 2.toByte()))
                            bundleAdapter.writeStructBegin()
                            // The app id is written directly as a string field under
                            // AppIdInfo.APP_ID_FIELD rather than as a struct, and a null id leaves
                            // the reply struct empty.
                            if (result != null) {
                                bundleAdapter.writeFieldBegin(AppIdInfo.APP_ID_FIELD)
                                bundleAdapter.writeString(result)
                                bundleAdapter.writeFieldEnd()
                            }
                            bundleAdapter.writeFieldStop()
                            bundleAdapter.writeStructEnd()
                            bundleAdapter.writeMessageEnd()
                            bundleAdapter.transport().flush()
                            return true
                        }
                        else -> when (field.id) {
                            1.toShort() ->
                                if (field.type == 11.toByte()) {
                                    localStaticInfo = protocol.readString()
                                } else {
                                    ProtocolUtil.skip(protocol, field.type)
                                }
                            else -> ProtocolUtil.skip(protocol, field.type)
                        }
                    }
                    protocol.readFieldEnd()
                }
            }
            // No name matched. The unread argument struct is skipped as one type 12 value so that
            // the input message can be closed, then an error with code 1 naming the method is sent
            // as message type 3. For example, the name "foo" produces "Invalid method name:
            // 'foo'". The return value is true, as for a handled call.
            ProtocolUtil.skip(protocol, 12.toByte())
            protocol.readMessageEnd()
            val errResp = RpcError(1, "Invalid method name: '" + request.name + "'")
            bundleAdapter.writeMessageBegin(MessageHeader(request.name, request.sequenceId, 3.toByte()))
            errResp.writeTo(bundleAdapter)
            bundleAdapter.writeMessageEnd()
            bundleAdapter.transport().flush()
            return true
        } catch (e: ProtocolException) {
            // On a ProtocolException the input message is closed, and an error with code 7 and the
            // exception's message is sent under the original name and sequence id. Unlike the
            // unknown-name path this returns false. If readMessageEnd itself throws here, no reply
            // is written.
            protocol.readMessageEnd()
            val errResp = RpcError(7, e.message)
            bundleAdapter.writeMessageBegin(MessageHeader(request.name, seqId, 3.toByte()))
            errResp.writeTo(bundleAdapter)
            bundleAdapter.writeMessageEnd()
            bundleAdapter.transport().flush()
            return false
        }
    }

    /**
     * Replaces whatever delegate held with the sink, and recordAnalyticsEvent forwards events only
     * after this has run. Once set, the casts made by the RPC and callback entry points fail for
     * this instance.
     */
    override fun setBreadcrumbSink(sink: BreadcrumbSink) {
        delegate = sink
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    /**
     * With a null delegate the event is dropped silently. A non-null delegate that is not a
     * BreadcrumbSink makes the cast throw.
     */
    override fun recordAnalyticsEvent(bundle: Bundle, name: String) {
        val outputSink = delegate as BreadcrumbSink?
        if (outputSink != null) {
            try {
                // The breadcrumb is the JSON text prefixed with $A$:. For example, the name
                // "purchase" with a bundle holding value=5 yields
                // $A$:{"name":"purchase","parameters":{"value":5}}. If serialization throws a
                // JSONException, only a warning is logged and the event is lost.
                val table = bundleToJson(bundle, name)
                outputSink.handleBreadcrumb("\$A\$:$table")
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Processor entry point. Both branches call dispatchByKind, which makes the actual choice on
     * kind, so this method's result and exceptions are exactly those of dispatchByKind.
     */
    @Throws(IOException::class, PlatformException::class)
    override fun handleRequest(protocol: Protocol, bundleAdapter: Protocol): Boolean =
        when (kind) {
            2 -> dispatchByKind(protocol, bundleAdapter)
            else -> dispatchByKind(protocol, bundleAdapter)
        }

    /**
     * Kind 2 serves the SecondaryConnection method set inline, and any other kind falls through to
     * dispatchCall and the Connection set. The kind 2 half follows the same read-args,
     * close-input, call-delegate, write-reply order. It flushes through
     * bundleAdapter.baseTransport cast to Transport rather than through transport(), so a kind 2
     * output protocol must expose a Transport there or the cast throws.
     */
    @Throws(IOException::class, PlatformException::class)
    fun dispatchByKind(protocol: Protocol, bundleAdapter: Protocol): Boolean {
        when (kind) {
            2 -> {
                val request = protocol.readMessageBegin()
                val seqId = request.sequenceId
                try {
                    if (request.name == "getFullDeviceInfo") {
                        // getFullDeviceInfo has no parameters, so its argument struct is only
                        // consumed. The result struct goes under DeviceInfoFull.SUCCESS_FIELD, or
                        // the reply stays empty when the result is null.
                        val args = CompletionResult(0)
                        args.readFrom(protocol)
                        protocol.readMessageEnd()

                        val result = (delegate as SecondaryConnection).fullDeviceInfo

                        bundleAdapter.writeMessageBegin(MessageHeader("getFullDeviceInfo", seqId, 2.toByte()))
                        bundleAdapter.writeStructBegin()
                        if (result != null) {
                            bundleAdapter.writeFieldBegin(DeviceInfoFull.SUCCESS_FIELD)
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeFieldEnd()
                        }
                        bundleAdapter.writeFieldStop()
                        bundleAdapter.writeStructEnd()
                        bundleAdapter.writeMessageEnd()
                        (bundleAdapter.baseTransport as Transport).flush()
                        return true
                    }
                    if (request.name == "registerUserListener") {
                        // Reads two optional fields: id 1 as a DiscoveryFilter when its type is
                        // 12, and id 2 as a boolean when its type is 2. Missing fields leave null
                        // and false, so a request carrying only field 1 registers with the flag
                        // false.
                        var interceptHandler: DiscoveryFilter? = null
                        var rpcCredentialsBytes = false
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            // The stop check is made on the type before the id is examined, so a
                            // type 0 header ends the struct whatever id it carries.
                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = ListResult(0)
                                (delegate as SecondaryConnection).registerUserListener(interceptHandler, rpcCredentialsBytes)

                                bundleAdapter.writeMessageBegin(MessageHeader("registerUserListener", seqId, 2.toByte()))
                                result.writeTo(bundleAdapter)
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        12.toByte() -> {
                                            // The new DiscoveryFilter is filled by also before
                                            // being assigned, and a repeated field 1 replaces the
                                            // filter read earlier.
                                            interceptHandler = DiscoveryFilter().also { it.readFrom(protocol) }
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                2.toShort() ->
                                    when (field.type) {
                                        2.toByte() -> {
                                            rpcCredentialsBytes = protocol.readBool()
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    if (request.name == "deregisterUserListener") {
                        // Only field 1 matters here. A DiscoveryFilter is decoded when its type is
                        // 12, and the reply is the pre-built VoidResult sent after
                        // deregisterUserListener returns.
                        var interceptHandler: DiscoveryFilter? = null
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = VoidResult(0)
                                (delegate as SecondaryConnection).deregisterUserListener(interceptHandler)

                                bundleAdapter.writeMessageBegin(MessageHeader("deregisterUserListener", seqId, 2.toByte()))
                                result.writeTo(bundleAdapter)
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        12.toByte() -> {
                                            interceptHandler = DiscoveryFilter().also { it.readFrom(protocol) }
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    if (request.name == "getCurrentUserInfo") {
                        // The single boolean argument defaults to false when field 1 is missing or
                        // carries another type, and that value is passed unchanged to
                        // getCurrentUserInfo.
                        var rpcCredentialsBytes = false
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = (delegate as SecondaryConnection).getCurrentUserInfo(rpcCredentialsBytes)

                                bundleAdapter.writeMessageBegin(MessageHeader("getCurrentUserInfo", seqId, 2.toByte()))
                                bundleAdapter.writeStructBegin()
                                // The user info is written field by field here instead of through
                                // a writeTo method. A nested struct under
                                // ServicesInfo.USER_INFO_FIELD holds userId, displayName and
                                // account, each only when non-null, and is closed with its own
                                // field stop and struct end before the outer field ends. A result
                                // with only userId set gives a nested struct with one string
                                // field.
                                if (result != null) {
                                    bundleAdapter.writeFieldBegin(ServicesInfo.USER_INFO_FIELD)
                                    bundleAdapter.writeStructBegin()
                                    if (result.userId != null) {
                                        bundleAdapter.writeFieldBegin(HeightUpdateListener.USER_ID_FIELD)
                                        bundleAdapter.writeString(result.userId)
                                        bundleAdapter.writeFieldEnd()
                                    }
                                    if (result.displayName != null) {
                                        bundleAdapter.writeFieldBegin(HeightUpdateListener.DISPLAY_NAME_FIELD)
                                        bundleAdapter.writeString(result.displayName)
                                        bundleAdapter.writeFieldEnd()
                                    }
                                    if (result.account != null) {
                                        bundleAdapter.writeFieldBegin(HeightUpdateListener.ACCOUNT_FIELD)
                                        bundleAdapter.writeString(result.account)
                                        bundleAdapter.writeFieldEnd()
                                    }
                                    bundleAdapter.writeFieldStop()
                                    bundleAdapter.writeStructEnd()
                                    bundleAdapter.writeFieldEnd()
                                }
                                bundleAdapter.writeFieldStop()
                                bundleAdapter.writeStructEnd()
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        2.toByte() -> {
                                            rpcCredentialsBytes = protocol.readBool()
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    if (request.name == "getLocalService") {
                        // Field 1 is read as a string when its type is 11. The local service
                        // result is written as one struct under
                        // LocalServiceInfo.LOCAL_SERVICE_FIELD.
                        var interceptHandler: String? = null
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = (delegate as SecondaryConnection).getLocalService(interceptHandler)

                                bundleAdapter.writeMessageBegin(MessageHeader("getLocalService", seqId, 2.toByte()))
                                bundleAdapter.writeStructBegin()
                                if (result != null) {
                                    bundleAdapter.writeFieldBegin(LocalServiceInfo.LOCAL_SERVICE_FIELD)
                                    result.writeTo(bundleAdapter)
                                    bundleAdapter.writeFieldEnd()
                                }
                                bundleAdapter.writeFieldStop()
                                bundleAdapter.writeStructEnd()
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        11.toByte() -> {
                                            interceptHandler = protocol.readString()
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    if (request.name == "getDeviceServices") {
                        // getDeviceServices takes no parameters. The ClearDialog only absorbs the
                        // empty argument struct, and the delegate's result is written under
                        // DeviceServicesInfo.SUCCESS_FIELD.
                        val args = ClearDialog(0)
                        args.readFrom(protocol)
                        protocol.readMessageEnd()

                        val result = (delegate as SecondaryConnection).deviceServices

                        bundleAdapter.writeMessageBegin(MessageHeader("getDeviceServices", seqId, 2.toByte()))
                        bundleAdapter.writeStructBegin()
                        if (result != null) {
                            bundleAdapter.writeFieldBegin(DeviceServicesInfo.SUCCESS_FIELD)
                            result.writeTo(bundleAdapter)
                            bundleAdapter.writeFieldEnd()
                        }
                        bundleAdapter.writeFieldStop()
                        bundleAdapter.writeStructEnd()
                        bundleAdapter.writeMessageEnd()
                        (bundleAdapter.baseTransport as Transport).flush()
                        return true
                    }
                    if (request.name == "exchangeDeviceServices") {
                        // Two optional fields: id 1 must be a struct and becomes a ServiceInfo,
                        // and id 2 must be a string. Either may be absent, so the delegate can
                        // receive null for one or both.
                        var interceptHandler: ServiceInfo? = null
                        var detailName: String? = null
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = (delegate as SecondaryConnection).exchangeDeviceServices(interceptHandler, detailName)

                                bundleAdapter.writeMessageBegin(MessageHeader("exchangeDeviceServices", seqId, 2.toByte()))
                                bundleAdapter.writeStructBegin()
                                if (result != null) {
                                    bundleAdapter.writeFieldBegin(ServicesExchangeInfo.SUCCESS_FIELD)
                                    result.writeTo(bundleAdapter)
                                    bundleAdapter.writeFieldEnd()
                                }
                                bundleAdapter.writeFieldStop()
                                bundleAdapter.writeStructEnd()
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        12.toByte() -> {
                                            interceptHandler = ServiceInfo().also { it.readFrom(protocol) }
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                2.toShort() ->
                                    when (field.type) {
                                        11.toByte() -> {
                                            detailName = protocol.readString()
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    if (request.name == "getDeviceServicesBySid") {
                        // Same single-string decoding as getLocalService. The result goes under
                        // ServiceSidInfo.SUCCESS_FIELD.
                        var interceptHandler: String? = null
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = (delegate as SecondaryConnection).getDeviceServicesBySid(interceptHandler)

                                bundleAdapter.writeMessageBegin(MessageHeader("getDeviceServicesBySid", seqId, 2.toByte()))
                                bundleAdapter.writeStructBegin()
                                if (result != null) {
                                    bundleAdapter.writeFieldBegin(ServiceSidInfo.SUCCESS_FIELD)
                                    result.writeTo(bundleAdapter)
                                    bundleAdapter.writeFieldEnd()
                                }
                                bundleAdapter.writeFieldStop()
                                bundleAdapter.writeStructEnd()
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        11.toByte() -> {
                                            interceptHandler = protocol.readString()
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    if (request.name == "remoteServicesFound") {
                        // OptionsDialog decodes device, services and explorer, which are passed to
                        // remoteServicesFound in that order. The reply is the ProtocolResult built
                        // beforehand.
                        val args = OptionsDialog()
                        args.readFrom(protocol)
                        protocol.readMessageEnd()

                        val result = ProtocolResult(0)
                        (delegate as SecondaryConnection).remoteServicesFound(args.device, args.services, args.explorer)

                        bundleAdapter.writeMessageBegin(MessageHeader("remoteServicesFound", seqId, 2.toByte()))
                        result.writeTo(bundleAdapter)
                        bundleAdapter.writeMessageEnd()
                        (bundleAdapter.baseTransport as Transport).flush()
                        return true
                    }
                    if (request.name == "remoteServicesLost") {
                        // Mirrors remoteServicesFound but decodes through RemoteServicesLost and
                        // replies with a VoidResult.
                        val args = RemoteServicesLost()
                        args.readFrom(protocol)
                        protocol.readMessageEnd()

                        val result = VoidResult(1)
                        (delegate as SecondaryConnection).remoteServicesLost(args.device, args.services, args.explorer)

                        bundleAdapter.writeMessageBegin(MessageHeader("remoteServicesLost", seqId, 2.toByte()))
                        result.writeTo(bundleAdapter)
                        bundleAdapter.writeMessageEnd()
                        (bundleAdapter.baseTransport as Transport).flush()
                        return true
                    }
                    if (request.name == "getDataExporterFor") {
                        // An optional string from field 1 selects the exporter, and the result is
                        // written as a struct under AppIdInfo.DATA_EXPORTER_FIELD.
                        var interceptHandler: String? = null
                        protocol.readStructBegin()
                        while (true) {
                            val field = protocol.readFieldBegin()

                            if (field.type == 0.toByte()) {
                                protocol.readStructEnd()
                                protocol.readMessageEnd()

                                val result = (delegate as SecondaryConnection).getDataExporterFor(interceptHandler)

                                bundleAdapter.writeMessageBegin(MessageHeader("getDataExporterFor", seqId, 2.toByte()))
                                bundleAdapter.writeStructBegin()
                                if (result != null) {
                                    bundleAdapter.writeFieldBegin(AppIdInfo.DATA_EXPORTER_FIELD)
                                    result.writeTo(bundleAdapter)
                                    bundleAdapter.writeFieldEnd()
                                }
                                bundleAdapter.writeFieldStop()
                                bundleAdapter.writeStructEnd()
                                bundleAdapter.writeMessageEnd()
                                (bundleAdapter.baseTransport as Transport).flush()
                                return true
                            }

                            when (field.id) {
                                1.toShort() ->
                                    when (field.type) {
                                        11.toByte() -> {
                                            interceptHandler = protocol.readString()
                                        }
                                        else -> ProtocolUtil.skip(protocol, field.type)
                                    }

                                else -> ProtocolUtil.skip(protocol, field.type)
                            }

                            protocol.readFieldEnd()
                        }
                    }
                    // Same unknown-name handling as in dispatchCall: the argument struct is
                    // skipped, the input is closed, a code 1 error goes out as message type 3, and
                    // the method returns true.
                    ProtocolUtil.skip(protocol, 12.toByte())
                    protocol.readMessageEnd()
                    val errResp = RpcError(1, "Invalid method name: '" + request.name + "'")
                    bundleAdapter.writeMessageBegin(MessageHeader(request.name, request.sequenceId, 3.toByte()))
                    errResp.writeTo(bundleAdapter)
                    bundleAdapter.writeMessageEnd()
                    (bundleAdapter.baseTransport as Transport).flush()
                    return true
                } catch (e: ProtocolException) {
                    // Same error path as dispatchCall's catch, flushed through baseTransport, and
                    // it returns false so the caller can tell a decoding failure from a handled
                    // call.
                    protocol.readMessageEnd()
                    val errResp = RpcError(7, e.message)
                    bundleAdapter.writeMessageBegin(MessageHeader(request.name, seqId, 3.toByte()))
                    errResp.writeTo(bundleAdapter)
                    bundleAdapter.writeMessageEnd()
                    (bundleAdapter.baseTransport as Transport).flush()
                    return false
                }
            }
            else -> return dispatchCall(protocol, bundleAdapter)
        }
    }

    /**
     * Ignores the finished task and returns a Task that is already complete, whose result is a new
     * ArrayList holding the delegate's elements. Adding to or removing from the delegate later
     * does not change that list. A delegate that is not a Collection makes the cast throw.
     */
    override fun then(task: Task<Any?>): Any? {
        val fis = ArrayList<Any?>()
        fis.addAll(delegate as Collection<Any?>)
        return Tasks.forResult(fis)
    }

    /**
     * Converts an elapsed duration into a point in time by subtracting it from the current
     * wall-clock milliseconds. For example, a current time of 10_000 with elapsedMs 250 passes
     * 9_750 to zzd on the zzj delegate's FG, together with the event code.
     */
    override fun zza(localEvent: Int, elapsedMs: Long) {
        (delegate as zzj).FG.zzd(localEvent, System.currentTimeMillis() - elapsedMs)
    }

    /**
     * Same conversion as the two-argument zza, with the extra string forwarded unchanged to zze.
     */
    override fun zzb(
        localEvent: Int,
        elapsedMs: Long,
        remainingDelaysVal: String,
    ) {
        (delegate as zzj).FG.zze(localEvent, System.currentTimeMillis() - elapsedMs, remainingDelaysVal)
    }

    /**
     * Forwards the zzapq value unchanged to zzd on a delegate that must be a zzbzt.
     */
    override fun zza(zzapq: zzapq) {
        (delegate as zzbzt).zzd(zzapq)
    }

    // Picks the log channel from the level code and flags, then logs with up to three arguments.
    override fun zza(
        lockStatus: Int,
        detailName: String,
        listener: List<*>,
        bcIsValid: Boolean,
        eaIsValid: Boolean,
    ) {
        // lockStatus is shifted down by one. That makes 1 select case 0, 2 select case 1, 4 select
        // case 3 and 5 select case 4. A lockStatus of 3, and 0, negatives or anything above 5,
        // fall to the else branch.
        val iAmHere = lockStatus - 1
        val logger: zzer
        // Cases 1 and 4 also look at the flags: bcIsValid is checked first, then eaIsValid being
        // false, and the last choice covers the rest. For example, lockStatus 2 with bcIsValid
        // false and eaIsValid true picks eventLog.tb.
        when (iAmHere) {
            0 -> {
                // Every branch reads the same event log from the zzfu delegate and calls zzgd.tb
                // on it before taking a member, so that call happens once per invocation at any
                // level.
                val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                zzgd.tb(eventLog)
                logger = eventLog.ksv
            }
            1 ->
                if (bcIsValid) {
                    val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                    zzgd.tb(eventLog)
                    logger = eventLog.X6f
                } else if (!eaIsValid) {
                    val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                    zzgd.tb(eventLog)
                    logger = eventLog.q
                } else {
                    val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                    zzgd.tb(eventLog)
                    logger = eventLog.tb
                }
            3 -> {
                val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                zzgd.tb(eventLog)
                logger = eventLog.dAJ
            }
            4 ->
                if (bcIsValid) {
                    val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                    zzgd.tb(eventLog)
                    logger = eventLog.OJ
                } else if (!eaIsValid) {
                    val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                    zzgd.tb(eventLog)
                    logger = eventLog.hm
                } else {
                    val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                    zzgd.tb(eventLog)
                    logger = eventLog.t6g
                }
            else -> {
                val eventLog = ((delegate as zzfu).IkX as zzgd).t6g
                zzgd.tb(eventLog)
                logger = eventLog.X
            }
        }

        // The argument count picks the call shape. One or two arguments put detailName second,
        // three put it first, and an empty list or more than three logs detailName alone, dropping
        // the arguments. For example, a list [a, b] calls iE_(a, detailName, b).
        when (listener.size) {
            1 -> logger.f(listener[0], detailName)
            2 -> logger.iE_(listener[0], detailName, listener[1])
            3 -> logger.Ui(detailName, listener[0], listener[1], listener[2])
            else -> logger.IkX(detailName)
        }
    }

    companion object {
        /**
         * Builds a JSON object with the event name under "name" and every bundle entry copied
         * under "parameters". An empty bundle gives an empty parameters object. Each value is
         * passed to JSONObject.put exactly as Bundle.get returns it, and a JSONException from put
         * propagates to the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val json = JSONObject()
            val paramsJson = JSONObject()
            // Keys are copied in the iteration order of the bundle's keySet.
            for (key in bundle.keySet()) {
                @Suppress("DEPRECATION")
                paramsJson.put(key, bundle.get(key))
            }
            json.put("name", name)
            json.put("parameters", paramsJson)
            return json.toString()
        }
    }
}
