/*
 * Packs one of several deferred operations into a single Runnable: the constructor stores three
 * untyped arguments plus an integer selector, and run casts those arguments to the types its
 * selected branch expects. The branches run a job, hand a wrapped runnable to an executor, chain a
 * Play services Task into a completion source, forward to static helpers of the InMobi SDK, report
 * a playlist save result, or save a matching discovered device into the app database. The last
 * branch sends a zero-length HTTP request and reports its outcome to a connection listener.
 */
package app.dispatch;

import android.content.Context;

import androidx.fragment.app.nfD_2;

import text.Strings;

import app.dispatch3.CallbackDispatcher;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Kb;
import com.inmobi.media.Nb;
import com.inmobi.media.w0;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import concurrency.TaskExecutors;

import app.connect.Constants;

import database.Job;

import app.util2.ConnectableDeviceInfo;

import text.FieldAppender;

import app.device2.ConnectionListener;

import app.logging.Logger2;

import app.media3.MediaItem;
import app.media3.ResultCallback;

import app.device.RemoteKey;

import results.ViewFinder;


import work.ErrorReporter;
import work.ExecutorHolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import smart.tv.remote.control.roku.cast.PlaylistUtils;
import smart.tv.remote.control.roku.db.AppDatabase;

public final class BackgroundTask implements Runnable {
	/**
	 * Values 0 to 7 each pick their own branch; any other value, including a negative one, takes
	 * the HTTP branch.
	 */
	public final int taskType;
	/**
	 * payload, callbackArg and extra have no fixed type; each branch casts them, so a task built
	 * with arguments in the wrong order fails with ClassCastException when it runs, not when it is
	 * constructed.
	 */
	public final Object payload;
	public final Object callbackArg;
	public final Object extra;

	/**
	 * The selector is the last constructor argument although it is the first field.
	 */
	public BackgroundTask(final Object payload, final Object callbackArg, final Object extra, final int taskType) {
		this.taskType = taskType;
		this.payload = payload;
		this.callbackArg = callbackArg;
		this.extra = extra;
	}

	// taskType selects which deferred operation this runnable performs.
	@Override
	public final void run() {
		switch (this.taskType) {
			case 0: {
				// The two getClass calls change nothing on success; they throw
				// NullPointerException for a null adapter before the job runs, or for a null
				// listener after it.
				final NoOpAdapter adapter = (NoOpAdapter) this.payload;
				final Job job = (Job) this.callbackArg;
				final NoOpListener listener = (NoOpListener) this.extra;
				adapter.getClass();
				job.run();
				listener.getClass();
				return;
			}
			case 1: {
				final ExecutorHolder holder = (ExecutorHolder) this.payload;
				final Runnable runnable = (Runnable) this.callbackArg;
				final ErrorReporter.ErrorReporterHandler handler = (ErrorReporter.ErrorReporterHandler) this.extra;
				holder.getClass();
				// The runnable and error handler are bundled into an nfD_2 built with selector 3,
				// and that wrapper, not the bare runnable, is what the holder's executor receives.
				final nfD_2 wrapped = new nfD_2(3, runnable, handler);
				holder.executor.execute(wrapped);
				return;
			}
			case 2: {
				final Callable callable = (Callable) this.payload;
				final Executor executor = (Executor) this.callbackArg;
				final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
				final ExecutorService service = TaskExecutors.EXECUTOR;
				// The callable runs on the current thread and must return a Task; its continuation
				// runs on the given executor, where a CallbackDispatcher with selector 5 gets the
				// completion source. If call throws, or returns something that is not a Task, the
				// source fails with that exception and no continuation is attached.
				try {
					((Task) callable.call()).continueWith(executor, new CallbackDispatcher(taskCompletionSource, 5));
				}
				catch (Exception ex) {
					taskCompletionSource.setException(ex);
				}
				return;
			}
			case 3: {
				// Cases 3 to 5 only cast the three fields in order and pass them on to static
				// helpers.
				Kb.a((w0) this.payload, (Kb) this.callbackArg, (InMobiAdRequestStatus) this.extra);
				return;
			}
			case 4: {
				Nb.b((InMobiUnifiedIdInterface) this.payload, (JSONObject) this.callbackArg, (Error) this.extra);
				return;
			}
			case 5: {
				w0.a((w0) this.payload, (app.functional.Supplier) this.callbackArg, (app.functional.Function) this.extra);
				return;
			}
			case 6: {
				final ResultCallback saveCallback = (ResultCallback) this.payload;
				final PlaylistUtils.SaveResult saveResult = (PlaylistUtils.SaveResult) this.callbackArg;
				final MediaItem mediaItem = (MediaItem) this.extra;
				final HashSet videoExtensions = PlaylistUtils.videoExtensions;
				// A null callback skips reporting; when a callback is set, the media item must be
				// non-null because its URL is read.
				if (saveCallback != null) {
					saveCallback.onResult(saveResult, mediaItem.getUrl());
				}
				return;
			}
			case 7: {
				final model.Record record = (model.Record) this.payload;
				final ConnectableDevice connectableDevice = (ConnectableDevice) this.callbackArg;
				final Context context = (Context) this.extra;
				final int value = Constants.DEFAULT_VALUE;
				// Nothing is saved unless both record and device are present and the record's
				// level equals the type the builder derives from the device; for example, a record
				// of level 2 is updated only from a device whose derived type is also 2.
				if (record != null && connectableDevice != null) {
					final int deviceType = record.level;
					final int defaultType = ConnectableDeviceInfo.DEFAULT_TYPE;
					if (deviceType == ConnectableDeviceInfo.Builder.getDeviceType(connectableDevice)) {
						// The device's address, port, id, service names and UUID overwrite the
						// record's fields before logging, so the inserted row carries the device's
						// current values.
						record.detail = connectableDevice.getIpAddress();
						record.status = connectableDevice.getPort();
						record.source = connectableDevice.getId();
						record.value = connectableDevice.getConnectedServiceNames();
						record.summary = connectableDevice.getUuid();
						final StringBuilder sb = new StringBuilder();
						sb.append(Strings.get("", ""));
						FieldAppender.append(sb, record.detail, "", "TmrOmriv");
						FieldAppender.format(sb, record.status, "", "");
						FieldAppender.append(sb, record.source, "", "");
						Logger2.log(sb.append(record.value).toString());
						// The database comes from the passed context, and ViewFinder.cached is
						// reset only after the insert call returns.
						AppDatabase.AppDatabaseProvider.getInstance(context).getDao().insert(record);
						ViewFinder.cached = null;
					}
				}
				return;
			}
			default: {
				// payload is the key whose name is logged, callbackArg the URL to call, and extra
				// an optional listener that may be null.
				final RemoteKey deviceInfo = (RemoteKey) this.payload;
				final String s = (String) this.callbackArg;
				final ConnectionListener listener = (ConnectionListener) this.extra;
				ByteArrayOutputStream stream = null;
				InputStream inputStream = null;
				HttpURLConnection connection = null;
				Logger2.log(Strings.get("", "") + deviceInfo.name());
				try {
					connection = (HttpURLConnection) new URL(s).openConnection();
					connection.setRequestProperty(Strings.get("", ""), Strings.get("", ""));
					// Connect and read each time out after 6000 ms; a timeout surfaces as an
					// exception and reaches listener.onError.
					connection.setConnectTimeout(6000);
					connection.setReadTimeout(6000);
					connection.setRequestMethod(Strings.get("", ""));
					connection.setDoOutput(true);
					// The body is an empty byte array, so fixed-length streaming mode declares a
					// length of 0 and the write sends nothing.
					final byte[] bytes = "".getBytes(StandardCharsets.UTF_8);
					connection.setFixedLengthStreamingMode(bytes.length);
					connection.setRequestProperty(Strings.get("", ""), Strings.get("", ""));
					connection.connect();
					final OutputStream outputStream = connection.getOutputStream();
					try {
						outputStream.write(bytes);
						outputStream.close();
						inputStream = connection.getInputStream();
						final byte[] buffer = new byte[4096];
						while (true) {
							// read returns -1 at end of stream and never 0 for a non-empty buffer,
							// so onConnect is called only once the whole response has been read;
							// chunks of up to 4096 bytes go into a stream created on the first
							// chunk, which stays null for an empty response.
							final int read = inputStream.read(buffer);
							if (read <= 0) {
								if (listener != null) {
									listener.onConnect();
								}
								Logger2.log(Strings.get("", "") + deviceInfo.name() + Strings.get("", ""));
								break;
							}
							if (stream == null) {
								stream = new ByteArrayOutputStream();
							}
							stream.write(buffer, 0, read);
						}
					}
					catch (Throwable t) {
						t.printStackTrace();
						if (listener != null) {
							listener.onError(t.getMessage());
						}
						Logger2.log(Strings.get("", "") + t.getMessage());
					}
					finally {
						if (outputStream != null) {
							outputStream.close();
						}
						if (inputStream != null) {
							inputStream.close();
						}
						if (stream != null) {
							stream.close();
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onError(e.getMessage());
					}
					Logger2.log(Strings.get("", "") + e.getMessage());
				}
				finally {
					// disconnect runs whether the request succeeded or not.
					if (connection != null) {
						connection.disconnect();
					}
				}
				return;
			}
		}
	}
}
