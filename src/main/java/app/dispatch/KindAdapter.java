/*
 * Serves several callback interfaces from one class, with the kind fixed at construction choosing
 * what apply and read do. apply advances a Source for kind 0 and a Cursor for any other kind,
 * while read uses JsonCodecs.readAlt for kind 5 and JsonCodecs.read otherwise. The request
 * handler, component listing and installer lookup do not depend on kind.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import bridge.Callback;
import bridge.MessageChannel;
import text.Strings;

import codec.JsonCodecs;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import components.Syncable;

import database.Source;

import events.EventQueue;

import json.JsonParser;

import results.ViewFinder;

import app.bridge.EventTracker;

import app.bridge.MessageCodec;

import java.io.IOException;
import java.util.List;

public final class KindAdapter implements EventQueue.Transformer, JsonParser.Reader, Syncable, JsonCodecs.Reader, MessageChannel.RequestListener {
	public final int kind;

	public KindAdapter(final int kind) {
		this.kind = kind;
	}

	@Override
	public final List getComponents(final ComponentRegistrar componentRegistrar) {
		return componentRegistrar.getComponents();
	}

	@Override
	public final void handleMethodCall(final Object o, final Callback callback) {
		final EventTracker.TrackerRegistry registry = EventTracker.TrackerRegistry.shared;
		Strings.get("", "");
		List decode;
		// Starting the current tracker and decoding share one try, so any throwable becomes an
		// error list and the callback still receives a reply.
		try {
			final EventTracker current = EventTracker.TrackerRegistry.current;
			if (current != null) {
				current.startTracking();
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
			case 0: {
				return ((Source)o).next();
			}
			default: {
				// The boxed result of moveToNext is returned, which is false once the cursor has
				// moved past its last row.
				return ((Cursor)o).moveToNext();
			}
		}
	}

	@Override
	public final Object read(final JsonReader jsonReader) throws IOException {
		switch (this.kind) {
			default: {
				return JsonCodecs.read(jsonReader);
			}
			case 5: {
				return JsonCodecs.readAlt(jsonReader);
			}
		}
	}

	@Override
	public final String extract(final Context context) {
		final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		// getInstallerPackageName returns null when no installer is recorded for the package, and
		// that case yields an empty string.
		if (installerPackageName != null) {
			return FirebaseCommonRegistrar.IkX(installerPackageName);
		}
		return "";
	}
}
