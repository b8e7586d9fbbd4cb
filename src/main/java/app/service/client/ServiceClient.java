/*
 * Acts as the calling side of a Thrift-style remote service. Each public method encodes one named
 * request, sends it, waits for the matching reply, and then decodes a result, a remote exception,
 * or nothing. Every call runs the same sequence: raise the shared seqId, write a type 1 message
 * header and an argument struct to the output channel, flush its transport, then read from the
 * input channel. Type 3 replies become a thrown CornerSize, a reply whose seqId differs from the
 * one just sent is refused, and value-returning calls scan the reply struct for field 0. Any
 * Throwable escapes unwrapped through sneakyThrow.
 */
package app.service.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import framing.MessageFinisher;
import frame.FieldHeader;
import org.apache.thrift.protocol.TList;
import frame.HistoryRecord;
import protocol.ProtocolChannel;
import app.product.CastImageAdapter;
import rpc.CornerSize;
import rpc.Client;
import rpc.ClientProvider;
import transport.Transport;

/**
 * Its only state is the two channels and the sequence counter. Each call reads the very next reply
 * off the shared input channel and compares it with the shared seqId. So calls on one instance
 * must run one at a time, or a reply can be taken by the wrong call.
 */
public final class ServiceClient implements Client, Connection {

    /**
     * Counter stamped on every outgoing request and expected back in its reply. It starts at 0, so
     * the first call sends 1. It is raised before anything is written and never rolled back, so a
     * call that fails still uses up its number. Past Integer.MAX_VALUE it wraps to
     * Integer.MIN_VALUE, which the equality check tolerates.
     */
    public int seqId;

    /**
     * Channel every reply is read from; ClientFactory passes the same object here and in
     * outputProtocol.
     */
    public final ProtocolChannel inputProtocol;

    /**
     * Channel every request is written to. Its transport field must be a Transport, since each
     * call casts it before flushing; any other type fails that call with a ClassCastException.
     */
    public final ProtocolChannel outputProtocol;

    /**
     * Stores both channels as given, with no null check. A null channel shows up only at the first
     * call, as a NullPointerException that the call catches and rethrows.
     */
    public ServiceClient(ProtocolChannel iprot, ProtocolChannel oprot) {
      inputProtocol = iprot;
      outputProtocol = oprot;
    }

    /**
     * Sends appIds as a string list and waits for a reply that carries no value. A null list sends
     * the request with no field at all rather than an empty list, so null and an empty list
     * produce different messages.
     */
    @Override
    public void cancelSearch(ArrayList appIds)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        // Message type 1 marks a call in the Thrift message encoding. The method name written here
        // is what the remote side receives as the method to run, so it has to match the service
        // definition exactly.
        HistoryRecord _message = new HistoryRecord("cancelSearch", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (appIds != null) {
          oprot.writeFieldBegin(CancelSearchArgs.APP_IDS_FIELD);
          // Element type 11 is Thrift's string type, and the count is taken from size() at this
          // moment. The loop below must then write exactly that many strings, so the list must not
          // change during the call.
          oprot.writeListBegin(new TList((byte)11, appIds.size()));
          Iterator iterator = appIds.iterator();
          while (iterator.hasNext()) {
            // The raw iterator's elements are cast to String. A non-String element throws
            // ClassCastException after part of the message is already written, and that exception
            // reaches the caller.
            oprot.writeString((String) iterator.next());
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        // Hands the channel to MessageFinisher to finish the argument part, whereas
        // registerCallback and searchAll end theirs inline with writeFieldStop, writeStructEnd and
        // writeMessageEnd.
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        // Waits for a reply header on the input channel. The flush above runs first, so the whole
        // request has been handed to the transport before any reading starts.
        HistoryRecord msg = iprot.readMessageBegin();
        // Type 3 is Thrift's exception reply: its body is decoded into a CornerSize, the message
        // is closed, and the object is thrown as is. This test comes before the sequence check, so
        // an exception reply is thrown even when its seqId does not match.
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        // A reply stamped with another number is refused with code 4 instead of being decoded as
        // this call's answer. For example, a reply of 6 when this call sent 7 fails here, and the
        // rest of that reply stays unread on the channel.
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "cancelSearch failed: out of sequence response");
        }
        // This call returns no value: the reply body goes to VoidResult.read and the message is
        // then closed.
        new VoidResult(1).read(iprot);
        iprot.readMessageEnd();
      }
      catch (Throwable thrown)
      {
        // Rethrows whatever was caught without wrapping, so transport errors and the CornerSize
        // thrown above reach the caller unchanged, even though the method declares no exceptions.
        // The throw keyword only lets the compiler treat the statement as the end of the method.
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Takes no arguments and returns the raw list read from reply field 0, whose elements are
     * ChannelType objects decoded one by one. Callers have to cast the elements themselves.
     */
    @Override
    public ArrayList getLocalRegisteredServices()
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getLocalRegisteredServices", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        // With no arguments, EmptyStruct.write writes the whole argument struct before the message
        // is closed here. The argument-taking calls write their fields one by one instead.
        new EmptyStruct(4).write(oprot);
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getLocalRegisteredServices failed: out of sequence response");
        }
        // Scans the reply struct field by field until the stop marker. Only field 0 of list type
        // fills result and everything else is skipped, so extra fields from the remote side do not
        // break decoding.
        iprot.readStructBegin();
        ArrayList result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          // Type 0 is the stop marker that ends the struct. The struct and message are closed
          // before the result check, so the channel is left at a message boundary even when the
          // call then fails.
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            // A reply without field 0 is reported with code 5 and the method name. An empty list
            // is not treated this way: a list of size 0 still sets result to an empty ArrayList,
            // which is returned.
            if (result == null) {
              throw new CornerSize(5,
                  "getLocalRegisteredServices failed: unknown result");
            }
            return result;
          }
          // Field 0 carries the return value. Any other id is handed to CastImageAdapter.skip with
          // its wire type instead of being decoded.
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            // The capacity is the element count read from the wire, and a negative count makes the
            // ArrayList constructor throw IllegalArgumentException. If field 0 arrived twice, the
            // later list would replace the earlier one.
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              ChannelType service = new ChannelType();
              service.read(iprot);
              result.add(service);
            }
            iprot.readListEnd();
          } else {
            // A field 0 whose type is not 15, Thrift's list type, is skipped too. This leaves
            // result null and leads to the unknown-result error at the stop marker.
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Takes no arguments and returns no value: BareStruct writes the argument struct and
     * PlainStruct reads the reply. The call either completes or throws.
     */
    @Override
    public void clearDiscoveredCache()
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("clearDiscoveredCache", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        new BareStruct(2).write(oprot);
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "clearDiscoveredCache failed: out of sequence response");
        }
        new PlainStruct(2).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the service struct and the app id list as two optional fields, each left out when its
     * argument is null. ChannelType writes its own encoding inside the open field.
     */
    @Override
    public void registerDataExporter(ChannelType service, List<String> appIds)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("registerDataExporter", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (service != null) {
          oprot.writeFieldBegin(RegisterDataExporterArgs.SERVICE_FIELD);
          service.write(oprot);
          oprot.writeFieldEnd();
        }
        if (appIds != null) {
          oprot.writeFieldBegin(RegisterDataExporterArgs.APP_IDS_FIELD);
          oprot.writeListBegin(new TList((byte)11, appIds.size()));
          for (String appId : appIds) {
            oprot.writeString(appId);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "registerDataExporter failed: out of sequence response");
        }
        new VoidResult(3).read(iprot);
        iprot.readMessageEnd();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the service id string, or no field if it is null, and returns the string from reply
     * field 0. A reply with no string there, including one where field 0 has another type, throws
     * the unknown-result error instead of returning null.
     */
    @Override
    public String getAppId(String serviceIdStr)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getAppId", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (serviceIdStr != null) {
          oprot.writeFieldBegin(GetAppIdArgs.SERVICE_ID_FIELD);
          oprot.writeString(serviceIdStr);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getAppId failed: out of sequence response");
        }
        iprot.readStructBegin();
        String result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getAppId failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 11) {
            result = iprot.readString();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the given DiscoveryFilter in the listener field, left out when null. The reply carries
     * no value and is read by EmptyStruct.read.
     */
    @Override
    public void addRegistrarListener(DiscoveryFilter ucwDesc)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("addRegistrarListener", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (ucwDesc != null) {
          oprot.writeFieldBegin(AddRegistrarListenerArgs.LISTENER_FIELD);
          ucwDesc.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "addRegistrarListener failed: out of sequence response");
        }
        new EmptyStruct(2).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the app id string, or an argument struct with no field when it is null. It returns
     * once BareStruct.read has read the reply body.
     */
    @Override
    public void whisperlinkConsumerInit(String appId)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("whisperlinkConsumerInit", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (appId != null) {
          oprot.writeFieldBegin(ConsumerInitArgs.APP_ID_FIELD);
          oprot.writeString(appId);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "whisperlinkConsumerInit failed: out of sequence response");
        }
        new BareStruct(5).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the devices as a list of structs and expects no value back. A null list leaves the
     * field out, as with the other optional arguments.
     */
    @Override
    public void verifyConnectivity(List<RouteConfig> devices)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("verifyConnectivity", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (devices != null) {
          oprot.writeFieldBegin(VerifyConnectivityArgs.DEVICES_FIELD);
          // Element type 12 is Thrift's struct type, and each RouteConfig then writes itself in
          // list order. A null element throws a NullPointerException partway through the message.
          oprot.writeListBegin(new TList((byte)12, devices.size()));
          for (RouteConfig device : devices) {
            device.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "verifyConnectivity failed: out of sequence response");
        }
        new VoidResult(4).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Builds the arguments into a RegisterCallbackArgs, writes them field by field and ends the
     * struct and message inline. The reply must carry a DiscoveryFilter struct in field 0, which
     * is returned.
     */
    @Override
    public DiscoveryFilter registerCallback(String userCb, String listenerCb, int cbPort, short timeout, int cbFlags)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("registerCallback", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        // Values are read back from this holder rather than from the parameters, so whatever its
        // constructor stores is what goes on the wire.
        RegisterCallbackArgs args = new RegisterCallbackArgs(userCb, listenerCb, cbPort, timeout, cbFlags);
        oprot.writeStructBegin();
        if (args.userCb != null) {
          oprot.writeFieldBegin(RegisterCallbackArgs.USER_CB_FIELD);
          oprot.writeString(args.userCb);
          oprot.writeFieldEnd();
        }
        if (args.listenerCb != null) {
          oprot.writeFieldBegin(RegisterCallbackArgs.LISTENER_CB_FIELD);
          oprot.writeString(args.listenerCb);
          oprot.writeFieldEnd();
        }
        // Unlike the two strings, the three numeric arguments are primitives and are always
        // written. For example, a cbPort of 0 and a timeout of 0 are still sent as explicit zero
        // fields.
        oprot.writeFieldBegin(RegisterCallbackArgs.CB_PORT_FIELD);
        oprot.writeI32(args.cbPort);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(RegisterCallbackArgs.TIMEOUT_FIELD);
        // timeout is a short and goes out as a 16-bit integer, while cbPort and cbFlags go out as
        // 32-bit integers.
        oprot.writeI16(args.timeout);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(RegisterCallbackArgs.CB_FLAGS_FIELD);
        oprot.writeI32(args.cbFlags);
        oprot.writeFieldEnd();
        // The stop marker, struct end and message end must come in this order before the flush.
        // Without the stop field the reader on the other side cannot find where the argument
        // struct ends.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "registerCallback failed: out of sequence response");
        }
        iprot.readStructBegin();
        DiscoveryFilter result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "registerCallback failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 12) {
            result = new DiscoveryFilter();
            result.read(iprot);
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the ChannelType in the service field, left out when null, and reads a reply with no
     * value through VoidResult.read.
     */
    @Override
    public void deregisterService(ChannelType dr)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("deregisterService", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (dr != null) {
          oprot.writeFieldBegin(DeregisterServiceArgs.SERVICE_FIELD);
          dr.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "deregisterService failed: out of sequence response");
        }
        new VoidResult(2).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Has the same request shape as deregisterService, but uses its own method name and argument
     * field constant, and EmptyStruct.read reads the reply.
     */
    @Override
    public void deregisterDataExporter(ChannelType service)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("deregisterDataExporter", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (service != null) {
          oprot.writeFieldBegin(DeregisterDataExporterArgs.SERVICE_FIELD);
          service.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "deregisterDataExporter failed: out of sequence response");
        }
        new EmptyStruct(3).read(iprot);
        iprot.readMessageEnd();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the endpoint string and returns a ConnectionInfo decoded from struct field 0. It
     * differs from getConnectionInfo only in the method name and the argument field constant.
     */
    @Override
    public ConnectionInfo getConnectionInfo2(String ep)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getConnectionInfo2", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (ep != null) {
          oprot.writeFieldBegin(GetConnectionInfo2Args.ENDPOINT_FIELD);
          oprot.writeString(ep);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getConnectionInfo2 failed: out of sequence response");
        }
        iprot.readStructBegin();
        ConnectionInfo result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getConnectionInfo2 failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 12) {
            result = new ConnectionInfo();
            result.read(iprot);
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Mirrors addRegistrarListener: the same DiscoveryFilter encoding is sent under this method
     * name. The reply is read by BareStruct.read instead of EmptyStruct.read.
     */
    @Override
    public void removeRegistrarListener(DiscoveryFilter ucwDesc)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("removeRegistrarListener", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (ucwDesc != null) {
          oprot.writeFieldBegin(RemoveRegistrarListenerArgs.LISTENER_FIELD);
          ucwDesc.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "removeRegistrarListener failed: out of sequence response");
        }
        new BareStruct(4).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Takes no arguments, written by PlainStruct.write, and returns a raw list whose elements are
     * strings read from field 0.
     */
    @Override
    public ArrayList getAvailableExplorers()
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getAvailableExplorers", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        new PlainStruct(3).write(oprot);
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getAvailableExplorers failed: out of sequence response");
        }
        iprot.readStructBegin();
        ArrayList result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getAvailableExplorers failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              // Each element is read with readString, so callers can cast the returned elements to
              // String.
              result.add(iprot.readString());
            }
            iprot.readListEnd();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends a service struct and a metaData string list, each optional, and reads a reply with no
     * value through SimpleStruct.read.
     */
    @Override
    public void search(ChannelType service, List<String> metaData)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("search", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (service != null) {
          oprot.writeFieldBegin(SearchArgs.SERVICE_FIELD);
          service.write(oprot);
          oprot.writeFieldEnd();
        }
        if (metaData != null) {
          oprot.writeFieldBegin(SearchArgs.META_DATA_FIELD);
          oprot.writeListBegin(new TList((byte)11, metaData.size()));
          for (String entry : metaData) {
            oprot.writeString(entry);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "search failed: out of sequence response");
        }
        new SimpleStruct(3).read(iprot);
        iprot.readMessageEnd();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the short id string and returns the RouteConfig from reply field 0. It never returns
     * null, since a reply without that field throws the unknown-result error.
     */
    @Override
    public RouteConfig getDevice(String shortId)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getDevice", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (shortId != null) {
          oprot.writeFieldBegin(GetDeviceArgs.SHORT_ID_FIELD);
          oprot.writeString(shortId);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getDevice failed: out of sequence response");
        }
        iprot.readStructBegin();
        RouteConfig result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getDevice failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 12) {
            result = new RouteConfig();
            result.read(iprot);
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Takes no arguments, written by BareStruct.write, and returns a raw list of WebHistoryBinding
     * elements decoded from field 0.
     */
    @Override
    public ArrayList getAllServices()
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getAllServices", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        new BareStruct(3).write(oprot);
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getAllServices failed: out of sequence response");
        }
        iprot.readStructBegin();
        ArrayList result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getAllServices failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              WebHistoryBinding binding = new WebHistoryBinding();
              binding.read(iprot);
              result.add(binding);
            }
            iprot.readListEnd();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the DiscoveryFilter in the callback field, left out when null. SimpleStruct.read reads
     * the reply and nothing is returned.
     */
    @Override
    public void deregisterCallback(DiscoveryFilter am)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("deregisterCallback", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (am != null) {
          oprot.writeFieldBegin(DeregisterCallbackArgs.CALLBACK_FIELD);
          am.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "deregisterCallback failed: out of sequence response");
        }
        new SimpleStruct(1).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Decodes exactly like getAllServices, a raw list of WebHistoryBinding elements from field 0.
     * It sends its own method name, with the arguments written by SimpleStruct.write.
     */
    @Override
    public ArrayList getDevicesAndAllExplorerRoutes()
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getDevicesAndAllExplorerRoutes", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        new SimpleStruct(2).write(oprot);
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
        }
        iprot.readStructBegin();
        ArrayList result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getDevicesAndAllExplorerRoutes failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              WebHistoryBinding binding = new WebHistoryBinding();
              binding.read(iprot);
              result.add(binding);
            }
            iprot.readListEnd();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Writes the service struct and the status code strings when they are non-null, then always
     * writes the boolean. It closes the struct and message inline, as registerCallback does.
     */
    @Override
    public void searchAll(ChannelType service, List<String> statusCodes, boolean propogationAware)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("searchAll", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        // The boolean is passed in as propogationAware and read back from the holder as
        // propagationAware. The holder's fields, not the parameters, are what get written.
        SearchAllArgs args = new SearchAllArgs(service, statusCodes, propogationAware);
        oprot.writeStructBegin();
        if (args.service != null) {
          oprot.writeFieldBegin(SearchAllArgs.SERVICE_FIELD);
          args.service.write(oprot);
          oprot.writeFieldEnd();
        }
        if (args.statusCodes != null) {
          oprot.writeFieldBegin(SearchAllArgs.STATUS_CODES_FIELD);
          oprot.writeListBegin(new TList((byte)11, args.statusCodes.size()));
          for (String code : args.statusCodes) {
            oprot.writeString(code);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        // Written whatever its value, so false is sent as an explicit field instead of being left
        // out.
        oprot.writeFieldBegin(SearchAllArgs.PROPAGATION_AWARE_FIELD);
        oprot.writeBool(args.propagationAware);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "searchAll failed: out of sequence response");
        }
        new PlainStruct(4).read(iprot);
        iprot.readMessageEnd();
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the device as a RouteConfig struct and returns the ChannelType list from field 0.
     * Unlike the raw lists returned by the other list calls, this one is typed, so callers need no
     * cast.
     */
    @Override
    public List<ChannelType> getServicesByDevice(RouteConfig shortId)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getServicesByDevice", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (shortId != null) {
          oprot.writeFieldBegin(GetServicesByDeviceArgs.DEVICE_FIELD);
          shortId.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getServicesByDevice failed: out of sequence response");
        }
        iprot.readStructBegin();
        ArrayList<ChannelType> result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getServicesByDevice failed: unknown result");
            }
            // The ArrayList built above is returned through the List<ChannelType> type itself; an
            // empty reply list gives an empty result, not an error.
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              ChannelType service = new ChannelType();
              service.read(iprot);
              result.add(service);
            }
            iprot.readListEnd();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the optional DeviceFilter and returns a raw list of RouteConfig elements. A null
     * filter results in an argument struct with no fields.
     */
    @Override
    public ArrayList getKnownDevices(DeviceFilter filter)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getKnownDevices", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (filter != null) {
          oprot.writeFieldBegin(GetKnownDevicesArgs.FILTER_FIELD);
          filter.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getKnownDevices failed: out of sequence response");
        }
        iprot.readStructBegin();
        ArrayList result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getKnownDevices failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              RouteConfig device = new RouteConfig();
              device.read(iprot);
              result.add(device);
            }
            iprot.readListEnd();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the service struct and status code list, each optional, and returns the ChannelType
     * found in reply field 0. The returned object is newly decoded from the reply, not the one
     * passed in.
     */
    @Override
    public ChannelType registerService(ChannelType service, List<String> statusCodes)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("registerService", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (service != null) {
          oprot.writeFieldBegin(RegisterServiceArgs.SERVICE_FIELD);
          service.write(oprot);
          oprot.writeFieldEnd();
        }
        if (statusCodes != null) {
          oprot.writeFieldBegin(RegisterServiceArgs.STATUS_CODES_FIELD);
          oprot.writeListBegin(new TList((byte)11, statusCodes.size()));
          for (String code : statusCodes) {
            oprot.writeString(code);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "registerService failed: out of sequence response");
        }
        iprot.readStructBegin();
        ChannelType result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "registerService failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 12) {
            result = new ChannelType();
            result.read(iprot);
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Writes wait and flags every time, then the class package list only when it is non-null.
     * EmptyStruct.read reads the reply, which carries no value.
     */
    @Override
    public void setDiscoverable(int flags, List classPkg, boolean wait)
    {
      try {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("setDiscoverable", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        SetDiscoverableArgs args = new SetDiscoverableArgs(flags, classPkg, wait);
        oprot.writeStructBegin();
        // Fields are written in statement order, wait before flags. Thrift struct readers identify
        // fields by their id, not by their position.
        oprot.writeFieldBegin(SetDiscoverableArgs.WAIT_FIELD);
        oprot.writeBool(args.wait);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SetDiscoverableArgs.FLAGS_FIELD);
        oprot.writeI32(args.flags);
        oprot.writeFieldEnd();
        if (args.classPkg != null) {
          oprot.writeFieldBegin(SetDiscoverableArgs.CLASS_PKG_FIELD);
          oprot.writeListBegin(new TList((byte)11, args.classPkg.size()));
          for (String pkg : args.classPkg) {
            oprot.writeString(pkg);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
        // Even when classPkg is null, the two primitive fields keep the argument struct from being
        // empty.
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();
          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "setDiscoverable failed: out of sequence response");
        }
        new EmptyStruct(5).read(iprot);
        iprot.readMessageEnd();
      } catch (Throwable thrown) {
    	  throw sneakyThrow(thrown);
      }
    }

    /**
     * Has the same argument shape as getKnownDevices, but the raw list it returns holds
     * ChannelType elements.
     */
    @Override
    public ArrayList getFilteredServices(DeviceFilter filter)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getFilteredServices", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (filter != null) {
          oprot.writeFieldBegin(GetFilteredServicesArgs.FILTER_FIELD);
          filter.write(oprot);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getFilteredServices failed: out of sequence response");
        }
        iprot.readStructBegin();
        ArrayList result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getFilteredServices failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 15) {
            TList list = iprot.readListBegin();
            result = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
              ChannelType service = new ChannelType();
              service.read(iprot);
              result.add(service);
            }
            iprot.readListEnd();
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * Sends the connection id string and returns the ConnectionInfo struct from field 0. When that
     * field is absent it throws the unknown-result error rather than returning null.
     */
    @Override
    public ConnectionInfo getConnectionInfo(String connectionId)
    {
      try
      {
        ProtocolChannel oprot = this.outputProtocol;
        this.seqId += 1;
        HistoryRecord _message = new HistoryRecord("getConnectionInfo", this.seqId, (byte)1);
        oprot.writeMessageBegin(_message);
        oprot.writeStructBegin();
        if (connectionId != null) {
          oprot.writeFieldBegin(GetConnectionInfoArgs.CONNECTION_ID_FIELD);
          oprot.writeString(connectionId);
          oprot.writeFieldEnd();
        }
        MessageFinisher.finishArgs(oprot);
        ((Transport) oprot.transport).flush();
        ProtocolChannel iprot = this.inputProtocol;
        HistoryRecord msg = iprot.readMessageBegin();
        if (msg.type == 3) {
          CornerSize x = CornerSize.read(iprot);
          iprot.readMessageEnd();

          throw x;
        }
        if (msg.seqId != this.seqId) {
          throw new CornerSize(4, "getConnectionInfo failed: out of sequence response");
        }
        iprot.readStructBegin();
        ConnectionInfo result = null;
        while (true) {
          FieldHeader field = iprot.readFieldBegin();
          byte type = field.type;
          if (type == 0) {
            iprot.readStructEnd();
            iprot.readMessageEnd();
            if (result == null) {
              throw new CornerSize(5,
                  "getConnectionInfo failed: unknown result");
            }
            return result;
          }
          if (field.id != 0) {
            CastImageAdapter.skip(iprot, type);
          } else if (type == 12) {
            result = new ConnectionInfo();
            result.read(iprot);
          } else {
            CastImageAdapter.skip(iprot, type);
          }
          iprot.readFieldEnd();
        }
      }
      catch (Throwable thrown)
      {
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type variable is erased, so no check happens here. At call sites T is
      // inferred as RuntimeException, which is why callers need no throws clause; the method never
      // returns normally.
      throw (T) thrown;
    }

    /**
     * Builds a ServiceClient over a given channel, using that one channel for both reading and
     * writing.
     */
    public static final class ClientFactory
    implements ClientProvider
  {
    @Override
    public Client createClient(ProtocolChannel prot)
    {
      // Passing prot twice makes requests and replies share one protocol object, so every call on
      // the returned client runs over that single channel.
      return new ServiceClient(prot, prot);
    }
  }
}
