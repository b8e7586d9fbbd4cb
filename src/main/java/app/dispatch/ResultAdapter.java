/*
 * Implements several callback interfaces in one class, with the kind given at construction
 * choosing what apply and read do. Depending on kind, apply queries transport contexts that have
 * events, binds a statement, returns null, or wraps a throwable in a lock-timeout exception. read
 * either delegates to JsonCodecs or builds a reports.Item from a JSON object holding name, frames
 * and importance. The channel request handler, the storage callback and the minimum-SDK lookup
 * behave the same for every kind.
 */
package app.dispatch;

import adapters.Adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.JsonReader;

import bridge.Callback;
import bridge.MessageChannel;
import text.Strings;

import codec.JsonCodecs;

import database.Source;
import database.StatementBinder;

import errors.LockTimeoutException;

import events.EventQueue;

import json.JsonParser;

import paths.PathUtils;

import reports.FrameList;

import results.ViewFinder;

import storage.Lock;

import app.bridge.HostHolder;

import app.bridge.MessageCodec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter implements EventQueue.Transformer, JsonParser.Reader, JsonCodecs.Reader, com.google.firebase.storage.B_2.IkX_2, MessageChannel.RequestListener {
	public final int kind;

	public ResultAdapter(final int kind) {
		this.kind = kind;
	}

	@Override
	public final void Ui(final Object o, final com.google.firebase.storage.Qd_2.IkX_2 handler) {
		((com.google.firebase.storage.k_2) o).IkX();
	}

	@Override
	public final void handleMethodCall(final Object o, final Callback callback) {
		final HostHolder.Registry registry = HostHolder.Registry.shared;
		Strings.get("", "");
		List decode;
		// Connecting the host instance and decoding share one try, so a failure in either becomes
		// an error list that is still passed to the callback.
		try {
			final HostHolder instance = HostHolder.Registry.instance;
			if (instance != null) {
				instance.connect();
			}
			decode = MessageCodec.decode(null);
		}
		catch (Throwable t) {
			decode = ViewFinder.fromError(t);
		}
		callback.onResult(decode);
	}

	@Override
	public final Object apply(final Object o) {
		switch (this.kind) {
			case 2: {
				final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
				final Lock lock = EventQueue.LOCK;
				// The join keeps only contexts referenced by at least one event, and distinct
				// reduces a context with many events to one row; RowMapper with selector 3 maps
				// each row, and the result is cast to List.
				return (List) EventQueue.query(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new RowMapper(3));
			}
			case 1: {
				return ((StatementBinder) o).bind();
			}
			case 0: {
				final Source source = (Source) o;
				// Kind 0 ignores the source and always returns null.
				return null;
			}
			default: {
				final Throwable t = (Throwable) o;
				final Lock lock2 = EventQueue.LOCK;
				// Kinds other than 0, 1 and 2, for example 3, never return: the input must be a
				// Throwable, which becomes the cause of the thrown LockTimeoutException.
				throw new LockTimeoutException("Timed out while trying to acquire the lock.", t);
			}
		}
	}

	@Override
	public final Object read(final JsonReader jsonReader) throws IOException {
		switch (this.kind) {
			case 5: {
				return JsonCodecs.readOther(jsonReader);
			}
			default: {
				final Adapter adapter = JsonCodecs.ADAPTER;
				jsonReader.beginObject();
				Integer value = null;
				FrameList list = null;
				String s = null;
				// Keys may come in any order and unknown keys are skipped; each frame is read with
				// JsonCodecs.read, and an empty frames array still counts as present.
				while (jsonReader.hasNext()) {
					final String name = jsonReader.nextName();
					switch (name) {
						case "name": {
							s = jsonReader.nextString();
							if (s == null) {
								throw new NullPointerException("Null name");
							}
							continue;
						}
						case "frames": {
							final ArrayList list2 = new ArrayList<>();
							jsonReader.beginArray();
							while (jsonReader.hasNext()) {
								list2.add(JsonCodecs.read(jsonReader));
							}
							jsonReader.endArray();
							list = new FrameList<>(list2);
							continue;
						}
						case "importance": {
							value = jsonReader.nextInt();
							continue;
						}
						default: {
							jsonReader.skipValue();
							continue;
						}
					}
				}
				jsonReader.endObject();
				// Missing keys are collected into the message: with name and frames present but
				// importance absent, string stays empty, join becomes " importance", join2 equals
				// join, and the method throws "Missing required properties: importance". The item
				// is built only when all three keys were seen.
				String string = "";
				if (s == null) {
					string = " name";
				}
				String join = string;
				if (value == null) {
					join = string.concat(" importance");
				}
				String join2 = join;
				if (list == null) {
					join2 = PathUtils.join(join, " frames");
				}
				if (join2.isEmpty()) {
					return new reports.Item(s, value, list);
				}
				throw new IllegalStateException("Missing required properties:".concat(join2));
			}
		}
	}

	@Override
	public final String extract(final Context context) {
		final ApplicationInfo applicationInfo = context.getApplicationInfo();
		// ApplicationInfo.minSdkVersion exists only from API level 24, so older devices and a null
		// info both get an empty string.
		if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
			return String.valueOf(applicationInfo.minSdkVersion);
		}
		return "";
	}
}
