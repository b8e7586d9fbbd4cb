/*
 * Drives one remote media player route. Each operation becomes a Command that submit wraps, queues
 * on the device's executor, and runs against a freshly opened RemoteMediaPlayer connection.
 * Callers get a CommandFuture, which can notify one listener when the command finishes. When a
 * callback is available, adding a status listener registers it on the player and places the device
 * in CacheEntry.devices, keyed by id, so PlayerDeviceService.dispatchStatus can find it; removing
 * the last listener undoes both. statusListeners is shared across threads and is guarded by
 * locking on the list itself.
 */
package app.player;

import android.util.Log;

import app.service.client.DiscoveryFilter;
import app.service.client.RouteConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import media.remote.B_2;
import media.remote.ErrorHandler;
import media.remote.PlaybackStatus;
import media.remote.RemoteMediaPlayer;
import media.remote.ksv_2;

import app.tasks.q_2;

/**
 * Two devices are equal and hash alike when their ids, info.uuid, match. Every command goes through
 * one single-thread executor, so commands run one at a time in submission order.
 */
public final class PlayerDevice implements YkI.f_2 {
    /**
     * Notifies at most one listener when the task completes; setting a new listener before
     * completion replaces the previous one.
     */
    public final class CommandFuture < T > extends FutureTask < T > implements YkI.f_2.IkX_2 < T > {
        public YkI.f_2.f_3 < T > listener;

        public CommandFuture(Callable < T > command) {
            super(command);
        }

        public CommandFuture(Runnable command, T empty) {
            super(command, empty);
        }

        /**
         * If the task has already finished, the listener is called at once on the calling thread;
         * otherwise it is stored for done. Both methods are synchronized, so a listener set while
         * the task completes is not missed.
         */
        @Override
        public final synchronized void iE_(YkI.f_2.f_3 < T > listener) {
            if (isDone()) listener.futureIsNow(this);
            else this.listener = listener;
        }

        /**
         * FutureTask calls done after a normal result, an exception or a cancellation, on the
         * thread that completed or cancelled the task.
         */
        @Override
        public final synchronized void done() {
            if (listener != null) listener.futureIsNow(this);
        }
    }

    public final class CommandExecutor extends ThreadPoolExecutor {

        /**
         * Core size zero with an unbounded queue still starts a worker when none is running, and
         * the zero keep-alive lets that thread end as soon as the queue is empty.
         */
        public CommandExecutor() {
            // At most one thread with an unbounded queue means commands never run in parallel and
            // are never rejected for capacity.
            super(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        }

        @Override
        public final void finalize() {
            shutdown();
        }

        /**
         * Overriding newTaskFor makes every submit on this executor return a CommandFuture, which
         * the cast at the end of submit relies on.
         */
        @Override
        public final < T > RunnableFuture < T > newTaskFor(Callable < T > callable) {
            return new CommandFuture<>(callable);
        }

        @Override
        public final < T > RunnableFuture < T > newTaskFor(Runnable runnable, T data) {
            return new CommandFuture<>(runnable, data);
        }

    }

    public interface Command < T > {
        T run(RemoteMediaPlayer remoteMediaPlayer);

    }

    public final PlayerDevice.CommandExecutor executor;
    public final RouteConfig info;
    /**
     * Raw list of Uh0.f_2 listeners; every access locks on the list itself.
     */
    public final ArrayList statusListeners;

    public PlayerDevice(RouteConfig info) {
        this.statusListeners = new ArrayList();

        this.info = info;
        this.executor = new PlayerDevice.CommandExecutor();
    }

    /**
     * Maps status.f to a code from 1 to 7 in the order k, q, hm, X, R2A, B, FG, with any other
     * value giving 8; for example, B_2.hm gives 3.
     */
    public static Uh0.Ui_2 convertStatus(PlaybackStatus status) {
        boolean bl;
        int n;
        B_2 errorReporter = status.f;
        n = errorReporter == B_2.k ? 1 : (errorReporter == B_2.q ? 2 : (errorReporter == B_2.hm ? 3 : (errorReporter == B_2.X ? 4 : (errorReporter == B_2.R2A ? 5 : (errorReporter == B_2.B ? 6 : (errorReporter == B_2.FG ? 7 : 8))))));
        ksv_2 fieldId = status.k;
        ksv_2 fieldId2 = ksv_2.R2A;
        boolean bArr = false;
        boolean bArr2 = false;
        bl = fieldId == fieldId2 || fieldId == ksv_2.X || fieldId == ksv_2.hm ? true : fieldId == ksv_2.q;
        bArr = status.X[0];
        bArr2 = status.X[1];
        return new Uh0.Ui_2(n);

    }

    @Override
    public final String Ui() {
        return this.info.uuid;
    }

    @Override
    public final String getName() {
        return this.info.name;
    }

    @Override
    public final int hashCode() {
        return this.info.uuid.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality holds against any YkI.f_2 implementation with the same id, matching hashCode,
        // which also uses info.uuid.
        if (other instanceof YkI.f_2)
            return this.info.uuid.equals(((YkI.f_2) other).Ui());
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append(info.name).append(" (");
        return sb.append(info.uuid).append(")").toString();
    }

    /**
     * Each command opens its own connection on the executor thread, so nothing carries over
     * between commands.
     */
    public final < T > YkI.f_2.IkX_2 < T > submit(final Command < T > command, final String message) {
        Callable < T > wrapped = new Callable < T > () {
            @Override
            public final T call() throws IOException {
                app.tasks.IkX_2 connection = new app.tasks.IkX_2<>(PlayerDevice.this.info, yrz.dAJ_2.D8(new q_2(info, CacheEntry.service)), new RemoteMediaPlayer.Factory());

                T returnObj = null;
                try {
                    RemoteMediaPlayer remoteMediaPlayer = (RemoteMediaPlayer) connection.f();

                    returnObj = command.run(remoteMediaPlayer);

                } catch (ErrorHandler e) {
                    Log.e("PlayerDeviceImpl", "SimplePlayerException: ", e);
                    // ErrorHandler code n.dAJ_2.k becomes IllegalArgumentException and q becomes
                    // IllegalStateException; any other code becomes an IOException carrying
                    // message. Callers see each of these wrapped in ExecutionException from the
                    // future's get.
                    if (e.f == n.dAJ_2.k) {
                        throw new IllegalArgumentException(e.k);

                    } else if (e.f == n.dAJ_2.q) {
                        throw new IllegalStateException(e.k);
                    } else {
                        throw new IOException(message, e);
                    }
                } catch (Exception e2) {
                    // Exceptions thrown from the ErrorHandler branch are not caught here, since a
                    // sibling catch never sees what another catch block throws.
                    Log.e("PlayerDeviceImpl", "Exception: ", e2);

                    throw new IOException(message, e2);
                } finally {
                    connection.IkX();
                }
                return returnObj;
            }
        };
        return (YkI.f_2.IkX_2) this.executor.submit(wrapped);

    }

    @Override
    public final YkI.f_2.IkX_2 < Void > f() {
        return submit(new PlayCommand(), "Cannot play media device");

    }

    @Override
    public final YkI.f_2.IkX_2 < Uh0.Ui_2 > getStatus() {
        return submit(new Command < Uh0.Ui_2 > () {
            @Override
            public final Uh0.Ui_2 run(RemoteMediaPlayer remoteMediaPlayer) {
                return convertStatus(remoteMediaPlayer.getStatus());
            }
        }, "Cannot get Status from media device");

    }

    @Override
    public final YkI.f_2.IkX_2 < Long > getPosition() {
        return submit(new PositionCommand(), "Cannot get Position from media device");

    }

    @Override
    public final YkI.f_2.IkX_2 < Long > getDuration() {
        return submit(new DurationCommand(), "Cannot get Duration from media device");

    }

    @Override
    public final YkI.f_2.IkX_2 < Uh0.iE__2 > IkX() {
        return submit(new StatusCommand(), "Cannot get Media info from media device");

    }

    @Override
    public final YkI.f_2.IkX_2 < Void > pause() {
        return submit(new PauseCommand(), "Cannot pause media device");

    }

    @Override
    public final YkI.f_2.IkX_2 < Void > stop() {
        return submit(new StopCommand(), "Cannot stop media device");

    }

    @Override
    public final YkI.f_2.IkX_2 iE_(long position) {
        return submit(new SeekCommand(position), "Cannot seek on media device");

    }

    @Override
    public final YkI.f_2.IkX_2 X6f(String l, String mimeType) {
        // A null location fails immediately on the caller's thread, whereas failures inside the
        // command only surface through the returned future.
        if (l == null) {
            throw new NullPointerException("mediaLoc is null");
        }
        return submit(new SetSourceCommand(l, mimeType), "Cannot set Url on media device");

    }

    /**
     * If the device id is already in CacheEntry.devices, or no callback exists, no remote call is
     * made and the returned future is already complete. A cached device adds the listener at once.
     */
    @Override
    public final YkI.f_2.IkX_2 < Void > tb(final Uh0.f_2 listener) {
        DiscoveryFilter filterBit;
        if (CacheEntry.devices.containsKey(this.info.uuid)) {
            filterBit = null;
        } else {
            // Without a cached entry the callback must come from CacheEntry.getCallback; a null
            // result selects the completed-future path below.
            filterBit = CacheEntry.getCallback();
        }
        if (filterBit != null) {
            final DiscoveryFilter finalFilterBit = filterBit;
            return (YkI.f_2.IkX_2 < Void >) submit(new Command < Void > () {
                @Override
                public final Void run(RemoteMediaPlayer remoteMediaPlayer) {
                    // Order matters: the callback is added to the player before the device enters
                    // the cache, and the listener is stored last, so if addStatusCallback throws,
                    // neither the cache nor the list changes.
                    remoteMediaPlayer.addStatusCallback(finalFilterBit);
                    CacheEntry.devices.put(PlayerDevice.this.info.uuid, PlayerDevice.this);
                    synchronized (PlayerDevice.this.statusListeners) {
                        PlayerDevice.this.statusListeners.add(listener);
                    }
                    return null;
                }
            }, "Cannot add StatusListener");
        } else {
            // With no callback and an uncached device, the listener is not stored.
            if (CacheEntry.devices.containsKey(this.info.uuid)) {
                synchronized (this.statusListeners) {
                    this.statusListeners.add(listener);
                }
            }
            // Running the no-op immediately gives callers an already completed future, so they
            // handle both paths the same way.
            CommandFuture < Void > commandFuture = new CommandFuture < > (new AddListenerNoop(), null);
            commandFuture.run();
            return commandFuture;
        }
    }

    /**
     * Removing a listener that is not in the list leaves it unchanged, but an empty list still
     * triggers the remote removal. Example: with two listeners, removing one leaves one and
     * returns a completed no-op future. Removing the second, with a callback available, drops the
     * device from the cache before RemoveListenerCommand is queued, so dispatchStatus stops
     * reaching it at once.
     */
    @Override
    public final YkI.f_2.IkX_2 < Void > k(Uh0.f_2 listener) {
        boolean empty;
        synchronized (statusListeners) {
            statusListeners.remove(listener);
            empty = statusListeners.isEmpty();
        }
        DiscoveryFilter filterBit = CacheEntry.getCallback();
        if (empty) {
            if (filterBit != null) {
                CacheEntry.devices.remove(this.info.uuid);
                return submit(new RemoveListenerCommand(filterBit), "Cannot remove StatusListener");
            }
            // With no callback only the local list changed, so a completed future is returned.
            CommandFuture < Void > commandFuture = new CommandFuture < > (new RemoveLastListenerNoop(), null);
            commandFuture.run();
            return commandFuture;
        }
        CommandFuture < Void > commandFuture = new CommandFuture < > (new RemoveListenerNoop(), null);
        commandFuture.run();
        return commandFuture;

    }

}
