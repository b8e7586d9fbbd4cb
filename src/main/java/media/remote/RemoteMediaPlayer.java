/*
 * Blocking client for a remote media player: each call writes one named request on the output
 * channel, flushes the transport, then reads and decodes one reply from the input channel. All
 * calls share the sequence counter, bumping it before sending and rejecting any reply whose
 * sequence id differs. Inline reply decoders scan a struct field by field until a stop field: id 0
 * carries the return value, id 1 an ErrorHandler that is thrown, and anything else is skipped.
 * Protocol failures surface as CornerSize, and every caught throwable is rethrown unchanged
 * through sneakyThrow, so callers can receive undeclared checked exceptions.
 */
package media.remote;

import analytics.Analytics;

import app.product.CastImageAdapter;

import app.service.client.CallbackField;
import app.service.client.CallbackPauseStruct;
import app.service.client.ClientFieldId;
import app.service.client.DiscoveryFilter;
import app.service.client.InfoCallbackStruct;
import app.service.client.MediaSourceField;
import app.service.client.PlayDurationStruct;
import app.service.client.PositionStopStruct;
import app.service.client.SeekField;
import app.service.client.StatusStruct;

import frame.FieldHeader;
import frame.HistoryRecord;

import protocol.ProtocolChannel;

import rpc.ClientFactory;
import rpc.CornerSize;
import rpc.StringUtils;

import transport.Transport;

public final class RemoteMediaPlayer implements StringUtils, AppInfoLoader {
	/**
	 * Builds a player for code that asks a ClientFactory for a client on a given channel.
	 */
	public static final class Factory implements ClientFactory {
		@Override
		public final StringUtils create(ProtocolChannel protocolchannel) {
			// The same channel is passed as both input and output, so requests and replies travel
			// over one transport.
			return new RemoteMediaPlayer(protocolchannel, protocolchannel);
		}

		public Factory() {}
	}


	/**
	 * Replies are read from this channel; each call reads only after flushing its own request, so
	 * the next message here must be that request's reply.
	 */
	public final ProtocolChannel input;
	/**
	 * Requests are written to this channel; its transport is cast to Transport and flushed after
	 * each request.
	 */
	public final ProtocolChannel output;
	/**
	 * Last sequence id sent; pre-incremented per call, so the first call sends 1. It has no
	 * locking and is compared against the reply after it arrives, so calls on one instance must
	 * not overlap.
	 */
	public int sequence;

	/**
	 * Stores the two channels as given; they may be the same object, as Factory passes them.
	 */
	public RemoteMediaPlayer(ProtocolChannel protocolchannel, ProtocolChannel protocolchannel1) {
		input = protocolchannel;
		output = protocolchannel1;
	}

	@Override
	public final Log2 getMediaInfo()
	{
		try
		{
			// Every request goes out with message type 1 and the method's name; the id used here
			// is what the reply must echo.
			HistoryRecord historyrecord = new HistoryRecord("getMediaInfo", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new InfoCallbackStruct(6)).write(protocolchannel);
			// The request body for this argument-less call comes from a helper struct instead of
			// inline field writes as in setMediaSource and seek.
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			// Message type 3 carries an exception instead of a reply
			if (historyrecord1.type == 3)
			{
				// The exception struct is decoded and the message closed before throwing, leaving
				// the input at a message boundary.
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			// Example: on the third call sequence is 3, so a reply tagged 2 fails here with code 4
			// before any body is read.
			if (historyrecord1.seqId != sequence)
			{
				throw new CornerSize(4, "getMediaInfo failed: out of sequence response");
			}

			// Reply body: field 0 is the Log2 result and field 1 an error, each expected with type
			// 12, a nested struct.
			protocolchannel1.readStructBegin();
			Log2 log2 = null;
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				// Type 0 ends the struct. The result wins if both result and error arrived, and a
				// reply with neither is reported as code 5.
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (log2 != null)
					{
						return log2;
					}
					if (errorhandler1 != null)
					{
						throw errorhandler1;
					}
					throw new CornerSize(5, "getMediaInfo failed: unknown result");
				}
				switch (fieldheader1.id)
				{
				case 0:
					// A matching id with the wrong type is skipped rather than rejected, so log2
					// stays null and the call ends in the error or unknown-result path.
					if (type == 12)
					{
						log2 = new Log2();
						protocolchannel1.readStructBegin();
						// Log2 is decoded inline: ids 1, 2 and 3 are strings (type 11) for url,
						// contentType and metadata; absent or mistyped fields stay null.
						while (true)
						{
							FieldHeader fieldheader2 = protocolchannel1.readFieldBegin();
							byte type1 = fieldheader2.type;
							if (type1 == 0)
							{
								protocolchannel1.readStructEnd();
								break;
							}
							switch (fieldheader2.id)
							{
							case 1:
								if (type1 == 11)
								{
									log2.url = protocolchannel1.readString();
								} else
								{
									// skip consumes one value of the given type so the reader
									// lands on the next field header.
									CastImageAdapter.skip(protocolchannel1, type1);
								}
								break;

							case 2:
								if (type1 == 11)
								{
									log2.contentType = protocolchannel1.readString();
								} else
								{
									CastImageAdapter.skip(protocolchannel1, type1);
								}
								break;

							case 3:
								if (type1 == 11)
								{
									log2.metadata = protocolchannel1.readString();
								} else
								{
									CastImageAdapter.skip(protocolchannel1, type1);
								}
								break;

							default:
								CastImageAdapter.skip(protocolchannel1, type1);
								break;
							}
							protocolchannel1.readFieldEnd();
						}
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				case 1:
					if (type == 12)
					{
						errorhandler1 = new ErrorHandler();
						errorhandler1.read(protocolchannel1);
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				default:
					CastImageAdapter.skip(protocolchannel1, type);
					break;
				}
				// Each readFieldBegin is paired with readFieldEnd, including for skipped fields.
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			// CornerSize, ErrorHandler and transport failures all leave as the same object;
			// nothing is wrapped.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void addStatusCallback(DiscoveryFilter pollfilewatcher)
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("addStatusCallback", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			protocolchannel.writeStructBegin();
			// A null callback sends an argument struct without this field instead of failing
			// locally.
			if (pollfilewatcher != null)
			{
				protocolchannel.writeFieldBegin(ClientFieldId.callbackSlot);
				pollfilewatcher.write(protocolchannel);
				protocolchannel.writeFieldEnd();
			}
			// Runs after the last argument field and before the flush, the same spot
			// setMediaSource and removeStatusCallback use.
			Analytics.addHeaders(protocolchannel);
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence)
				throw new CornerSize(4, "addStatusCallback failed: out of sequence response");

			(new CallbackPauseStruct(5)).read(protocolchannel1);
			// The reply body is consumed by a CallbackPauseStruct helper; this method itself
			// inspects no result or error field, and readMessageEnd must follow the helper's read.
			protocolchannel1.readMessageEnd();
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void play()
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("play", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new PlayDurationStruct(5)).write(protocolchannel);
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence)
			{
				throw new CornerSize(4, "play failed: out of sequence response");
			}

			// Void reply: only field 1 matters, and a reply with no fields at all is the success
			// case and returns normally.
			protocolchannel1.readStructBegin();
			ErrorHandler errorhandler = null;
			while (true)
			{
				FieldHeader fieldheader = protocolchannel1.readFieldBegin();
				byte type = fieldheader.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (errorhandler != null) {
						throw errorhandler;
					}
					return;
				}
				// Any id other than 1, or id 1 with a non-struct type, is skipped.
				if (fieldheader.id != 1)
				{
					CastImageAdapter.skip(protocolchannel1, type);
				} else if (type == 12)
				{
					errorhandler = new ErrorHandler();
					errorhandler.read(protocolchannel1);
				} else
				{
					CastImageAdapter.skip(protocolchannel1, type);
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final long getDuration()
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("getDuration", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new PlayDurationStruct(4)).write(protocolchannel);
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence)
			{
				throw new CornerSize(4, "getDuration failed: out of sequence response");
			}
			// The single-element flag records whether field 0 was read, so a real duration of 0 is
			// told apart from a missing result.
			boolean aflag1[] = new boolean[1];
			aflag1[0] = false;
			protocolchannel1.readStructBegin();
			long l = 0L;
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (aflag1[0])
					{
						return l;
					}
					if (errorhandler1 != null)
					{
						throw errorhandler1;
					}
					throw new CornerSize(5, "getDuration failed: unknown result");
				}
				switch (fieldheader1.id)
				{
				case 0:
					// Type 10 is read as a 64-bit integer. Example: a reply holding field 0 with
					// value 0 returns 0, while an empty reply throws code 5 even though l is also
					// 0.
					if (type == 10)
					{
						l = protocolchannel1.readI64();
						aflag1[0] = true;
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				case 1:
					if (type == 12)
					{
						errorhandler1 = new ErrorHandler();
						errorhandler1.read(protocolchannel1);
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				default:
					CastImageAdapter.skip(protocolchannel1, type);
					break;
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final long getPosition()
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("getPosition", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new PositionStopStruct(5)).write(protocolchannel);
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence) {
				throw new CornerSize(4, "getPosition failed: out of sequence response");
			}

			// Decoded exactly as getDuration: the flag, not the value of l, decides between
			// returning and the unknown-result error.
			boolean aflag1[] = new boolean[1];
			aflag1[0] = false;
			protocolchannel1.readStructBegin();
			long l = 0L;
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (aflag1[0])
					{
						return l;
					}

					if (errorhandler1 != null)
					{
						throw errorhandler1;
					}
					throw new CornerSize(5, "getPosition failed: unknown result");
				}
				switch (fieldheader1.id)
				{
				case 0:
					if (type == 10)
					{
						l = protocolchannel1.readI64();
						aflag1[0] = true;
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				case 1:
					if (type == 12)
					{
						errorhandler1 = new ErrorHandler();
						errorhandler1.read(protocolchannel1);
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				default:
					CastImageAdapter.skip(protocolchannel1, type);
					break;
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final PlaybackStatus getStatus()
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("getStatus", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new StatusStruct(6)).write(protocolchannel);
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence) {
				throw new CornerSize(4, "getStatus failed: out of sequence response");
			}
			// Field 0 is a nested PlaybackStatus read by its own read method; a non-null status is
			// returned ahead of any error.
			protocolchannel1.readStructBegin();
			PlaybackStatus playbackstatus = null;
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (playbackstatus != null)
					{
						return playbackstatus;
					}
					if (errorhandler1 != null)
					{
						throw errorhandler1;
					}
					throw new CornerSize(5, "getStatus failed: unknown result");
				}
				switch (fieldheader1.id)
				{
				case 0:
					if (type == 12)
					{
						playbackstatus = new PlaybackStatus();
						playbackstatus.read(protocolchannel1);
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				case 1:
					if (type == 12)
					{
						errorhandler1 = new ErrorHandler();
						errorhandler1.read(protocolchannel1);
					} else
					{
						CastImageAdapter.skip(protocolchannel1, type);
					}
					break;

				default:
					CastImageAdapter.skip(protocolchannel1, type);
					break;
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void setMediaSource(String s, String s1, boolean flag, boolean flag1, String s2)
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("setMediaSource", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			protocolchannel.writeStructBegin();
			// Each string argument is sent only when non-null, so a null leaves the field out of
			// the request rather than sending an empty value.
			if (s != null)
			{
				protocolchannel.writeFieldBegin(MediaSourceField.url);
				protocolchannel.writeString(s);
				protocolchannel.writeFieldEnd();
			}
			if (s1 != null)
			{
				protocolchannel.writeFieldBegin(MediaSourceField.contentType);
				protocolchannel.writeString(s1);
				protocolchannel.writeFieldEnd();
			}
			// autoPlay and loop are primitives and are always written, so false is sent
			// explicitly.
			protocolchannel.writeFieldBegin(MediaSourceField.autoPlay);
			protocolchannel.writeBool(flag);
			protocolchannel.writeFieldEnd();
			protocolchannel.writeFieldBegin(MediaSourceField.loop);
			protocolchannel.writeBool(flag1);
			protocolchannel.writeFieldEnd();
			if (s2 != null)
			{
				protocolchannel.writeFieldBegin(MediaSourceField.title);
				protocolchannel.writeString(s2);
				protocolchannel.writeFieldEnd();
			}
			Analytics.addHeaders(protocolchannel);
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence)
			{
				throw new CornerSize(4, "setMediaSource failed: out of sequence response");
			}

			// Decoded like play: success is a reply without field 1, and field 1 is thrown as an
			// ErrorHandler.
			protocolchannel1.readStructBegin();
			ErrorHandler errorhandler1 = null;

			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (errorhandler1 != null) {
						throw errorhandler1;
					}
					return;
				}
				if (fieldheader1.id != 1)
				{
					CastImageAdapter.skip(protocolchannel1, type);
				} else if (type == 12)
				{
					errorhandler1 = new ErrorHandler();
					errorhandler1.read(protocolchannel1);
				} else
				{
					CastImageAdapter.skip(protocolchannel1, type);
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void removeStatusCallback(DiscoveryFilter pollfilewatcher)
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("removeStatusCallback", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			protocolchannel.writeStructBegin();
			// The field header here is CallbackField.secondSlot, while addStatusCallback uses
			// ClientFieldId.callbackSlot; a null callback again omits the field.
			if (pollfilewatcher != null)
			{
				protocolchannel.writeFieldBegin(CallbackField.secondSlot);
				pollfilewatcher.write(protocolchannel);
				protocolchannel.writeFieldEnd();
			}
			Analytics.addHeaders(protocolchannel);
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence)
				throw new CornerSize(4, "removeStatusCallback failed: out of sequence response");

			(new InfoCallbackStruct(7)).read(protocolchannel1);
			// The reply body is consumed by an InfoCallbackStruct helper, which must run before
			// the message end is read.
			protocolchannel1.readMessageEnd();
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void pause()
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("pause", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new CallbackPauseStruct(6)).write(protocolchannel);
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence) {
				throw new CornerSize(4, "pause failed: out of sequence response");
			}

			// Same void-reply loop as play, stop and seek: returns on the stop field unless field
			// 1 carried an error.
			protocolchannel1.readStructBegin();
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (errorhandler1 != null) {
						throw errorhandler1;
					}
					return;
				}
				if (fieldheader1.id != 1)
				{
					CastImageAdapter.skip(protocolchannel1, type);
				} else if (type == 12)
				{
					errorhandler1 = new ErrorHandler();
					errorhandler1.read(protocolchannel1);
				} else
				{
					CastImageAdapter.skip(protocolchannel1, type);
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public final void stop()
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("stop", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			(new PositionStopStruct(6)).write(protocolchannel);
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence) {
				throw new CornerSize(4, "stop failed: out of sequence response");
			}

			// Identical decoding to pause; stop sends its request through a PositionStopStruct
			// helper, as getPosition does with a different argument.
			protocolchannel1.readStructBegin();
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (errorhandler1 != null) {
						throw errorhandler1;
					}
					return;
				}
				if (fieldheader1.id != 1)
				{
					CastImageAdapter.skip(protocolchannel1, type);
				} else if (type == 12)
				{
					errorhandler1 = new ErrorHandler();
					errorhandler1.read(protocolchannel1);
				} else
				{
					CastImageAdapter.skip(protocolchannel1, type);
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}



	@Override
	public final void seek(SeekMode playbackseekmode, long l)
	{
		try
		{
			HistoryRecord historyrecord = new HistoryRecord("seek", ++sequence, (byte)1);
			ProtocolChannel protocolchannel = output;
			protocolchannel.writeMessageBegin(historyrecord);
			// Unlike the other argument-writing calls, the struct is closed here explicitly: field
			// stop, struct end, then message end.
			protocolchannel.writeStructBegin();
			protocolchannel.writeFieldBegin(SeekField.mode);
			// playbackseekmode must be non-null, or reading value throws before anything is
			// flushed; the mode goes out as a 32-bit integer and the position as a 64-bit one.
			protocolchannel.writeI32(playbackseekmode.value);
			protocolchannel.writeFieldEnd();
			protocolchannel.writeFieldBegin(SeekField.position);
			protocolchannel.writeI64(l);
			protocolchannel.writeFieldEnd();
			protocolchannel.writeFieldStop();
			protocolchannel.writeStructEnd();
			protocolchannel.writeMessageEnd();
			((Transport)protocolchannel.transport).flush();

			ProtocolChannel protocolchannel1 = input;
			HistoryRecord historyrecord1 = protocolchannel1.readMessageBegin();
			if (historyrecord1.type == 3)
			{
				CornerSize cornersize = CornerSize.read(protocolchannel1);
				protocolchannel1.readMessageEnd();
				throw cornersize;
			}
			if (historyrecord1.seqId != sequence)
			{
				throw new CornerSize(4, "seek failed: out of sequence response");
			}

			// A reply without field 1 means the seek succeeded; any other field is skipped.
			protocolchannel1.readStructBegin();
			ErrorHandler errorhandler1 = null;
			while (true)
			{
				FieldHeader fieldheader1 = protocolchannel1.readFieldBegin();
				byte type = fieldheader1.type;
				if (type == 0)
				{
					protocolchannel1.readStructEnd();
					protocolchannel1.readMessageEnd();
					if (errorhandler1 != null) {
						throw errorhandler1;
					}
					return;
				}
				if (fieldheader1.id != 1)
				{
					CastImageAdapter.skip(protocolchannel1, type);
				} else if (type == 12)
				{
					errorhandler1 = new ErrorHandler();
					errorhandler1.read(protocolchannel1);
				} else
				{
					CastImageAdapter.skip(protocolchannel1, type);
				}
				protocolchannel1.readFieldEnd();
			}
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}



	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
	{
		// The unchecked cast is erased, so the original object is thrown as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...), which never
		// completes normally.
		throw (T) throwable;
	}

}
