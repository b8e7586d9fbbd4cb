package app.discovery;

import app.service.client.DiscoveryFilter;
import api.EndpointListener;
import app.tasks.ConnectionHandler;
import app.tasks.FilterDescriber;
import app.tasks.LayoutFitListener;
import app.logging.Logger2;
import connection.Connector;
import app.http.HttpException;
import org.apache.thrift.TException;
import rpc.Service;
import rpc.ServiceFactory;
import org.apache.thrift.transport.TTransportException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A wrapper class which manages callback connections and their invocation.
 */
public final class CallbackConnectionCache {

    // lock for thread safe access to the connection cache
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    // map of entries which store connection data for a DiscoveryFilter
    public final HashMap<String, ConnectionEntry> connections;
    // Connector that manages callback connections
    public final Connector connector;

    /**
     * Starts empty. Entries are added only through addCallbackConnection.
     */
    public CallbackConnectionCache(Class<?>[] tSharedContracts) {
        connections = new HashMap<>();
        connector = new Connector(tSharedContracts);
    }

    /**
     * Returns the callback id, which is the service id of the callback service
     *
     * @param callback The callback we want a callback id for
     * @return The callback id
     */
    public static String getCallbackId(DiscoveryFilter callback) {
        // Throws instead of returning null. Every map access goes through this, so getConnection
        // and addCallbackConnection also throw for malformed callbacks.
        if (callback == null || callback.callbackService == null || TextUtils.isEmpty(callback.callbackService.id)) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- must contain a callback service with a valid service ID");
        }
        return callback.callbackService.id;
    }

    /**
     * Returns false instead of throwing, and also needs a route. Non-local or malformed callbacks
     * are treated as not cached.
     */
    public static boolean isLocalCallback(DiscoveryFilter callback) {
        if (callback == null || callback.route == null || callback.callbackService == null
                || TextUtils.isEmpty(callback.callbackService.id)) {
            return false;
        } else {
            return FilterDescriber.isLocalDevice(callback.route);
        }
    }

    /**
     * This method is used to pre-populate the callback connection data store.
     *
     * @param callback       The callback to add a connection for.
     * @param clientFactory A factory to use for creating callback clients.
     * @param type          The type the connector registers the callback under.
     */
    public final <N, T extends Service> void addCallbackConnection(DiscoveryFilter callback, ServiceFactory<T> clientFactory, Class<N> type) {
        // Only callbacks hosted on the local device are cached. This is why removeCallback, which
        // skips non-local callbacks, can reach every entry.
        if(!isLocalCallback(callback)) {
            throw new IllegalArgumentException("Invalid DeviceCallback -- callback must be hosted on local device");
        }

        // This is checked under the read lock and then again under the write lock below. The
        // recheck catches another thread adding the same id in between, and that race is the only
        // case that logs the warning.
        boolean hasConnection = getConnection(callback) != null;
        if(!hasConnection) {
            // copy the callback before storing it
            callback = new DiscoveryFilter(callback);
            lock.writeLock().lock();
            try {
                if (connections.containsKey(getCallbackId(callback))) {
                    Logger2.warning("CallbackConnectionCache", "Redundant call for addCallbackConnection for callback: "
                            + FilterDescriber.describeCallback(callback), null);
                } else {
                    ConnectionEntry<N, T> connection = new ConnectionEntry<>(callback, clientFactory);
                    connections.put(getCallbackId(callback), connection);
                    // The map and the connector are updated under one write lock, so
                    // getConnectionKeys never sees one without the other.
                    connector.addConnection(type, callback);
                }
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    /**
     * Get the connection entry for this DeviceCallback
     */
    public final ConnectionEntry getConnection(DiscoveryFilter callback) {
        lock.readLock().lock();
        try {
            return connections.get(getCallbackId(callback));
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void removeCallback(DiscoveryFilter callback) {
        if (isLocalCallback(callback)){
            removeConnection(getCallbackId(callback));
        }
    }

    public final void removeAllCallbacks() {
        ArrayList<String> keysToRemove;
        lock.writeLock().lock();
        try {
            // The keys are copied because removeConnection removes from the map during the loop.
            // removeConnection takes the write lock itself, so the loop runs after it is released.
            keysToRemove = new ArrayList<>(connections.keySet());
        } finally {
            lock.writeLock().unlock();
        }
        for (String key : keysToRemove) {
            removeConnection(key);
        }
    }

    /**
     * Get all keys of the connections held by the connector.
     *
     * @return A set of all of the keys in the connection map
     */
    public final Set getConnectionKeys() {
        lock.readLock().lock();
        try {
            // The set comes from the connector as-is. The read lock covers only this call, not
            // later iteration.
            return connector.getKeys();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * The map and the connector are cleaned under the write lock. Closing and shutdown run after
     * it is released.
     */
    public final void removeConnection(String callbackKey) {
        ConnectionEntry entry;
        lock.writeLock().lock();
        try {
            entry = connections.remove(callbackKey);
            String message = entry == null ? "No callback entry found for: " : "Removing callback connection for: ";
            Logger2.info("CallbackConnectionCache", message + callbackKey, null);
            connector.removeConnection(callbackKey);
        } finally {
            lock.writeLock().unlock();
        }
        // active is cleared under the entry monitor, which invokers also hold while checking it
        // and connecting. A connect in progress finishes first, and tasks still queued after
        // shutdown see active false and skip.
        if (entry != null) {
            // Mark the connection closed under monitor
            synchronized (entry) {
                entry.active = false;
            }
            entry.connectionHandler.close();
            entry.executor.shutdown();
        }
    }

    /**
     * Invokes the callback asynchronously on the executor of its connection entry.
     */
    public final void invokeCallback(DiscoveryFilter callback, ConnectionHandler.Callback connectionHandlerCallback) {
        // The entry can be removed after this lookup. Its executor then rejects the task, which is
        // handled below.
        ConnectionEntry connection = getConnection(callback);
        if (connection != null) {
            try {
                connection.executor.execute(new CallbackInvoker<>(callback, connectionHandlerCallback, connection));
            } catch (RejectedExecutionException e) {
                // The connection handler was closed after we got it but before we could invoke it
                Logger2.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
            }
        } else {
            Logger2.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + FilterDescriber.describeCallback(callback), null);
        }
    }

    /**
     * General class to handle the data needed for a callback connection.
     */
    public final class ConnectionEntry<N, T extends Service> {
        // Executor which handles the callback connection and invocations.
        public final ExecutorService executor;

        // flag which determines whether the connection is still valid to invoke
        public boolean active;

        // handler for the callback connection
        public ConnectionHandler<N, T> connectionHandler;

        public ConnectionEntry(DiscoveryFilter callback, ServiceFactory clientFactory) {
            connectionHandler = new ConnectionHandler<>(callback, clientFactory);
            executor = Executors.newSingleThreadExecutor(new LayoutFitListener.NamedThreadFactory("CallbackConnectionCache_Data"));
            active = true;
        }

        /**
         * Uses the same monitor that removeConnection holds when clearing active.
         */
        public final synchronized boolean isActive() {
            return active;
        }
    }

    /**
     * Runnable which encapsulates a callback and its corresponding connection handler to
     * invoke a callback.
     */
    public final class CallbackInvoker<N, T extends Service> implements Runnable {

        public final DiscoveryFilter callback;
        public final ConnectionEntry<N, T> entry;
        public final ConnectionHandler.Callback<N> connectionHandlerCallback;

        public CallbackInvoker(DiscoveryFilter callback, ConnectionHandler.Callback<N> connectionHandlerCallback,
                ConnectionEntry<N, T> entry) {
            this.callback = callback;
            this.connectionHandlerCallback = connectionHandlerCallback;
            this.entry = entry;
        }

        /**
         * Connecting happens under the entry monitor so removal cannot close the handler
         * mid-connect. Invoking happens outside it.
         */
        @Override
        public final void run() {
            N connection = null;
            synchronized (entry) {
                if (entry.isActive()) {
                    connection = (N) connect(entry.connectionHandler);
                }
            }
            if (connection != null) {
                invoke(connection);
            }
        }

        /**
         * Returns null on failure, so run skips invoking. The failure is reported before the
         * handler is closed.
         */
        public final N connect(ConnectionHandler<N, T> connectionHandler) {
            N connection = null;
            synchronized (connectionHandler) {
                try {
                    // connect with a 2000 ms timeout
                    connection = connectionHandler.connect(2000);
                } catch (TException e) {
                    logConnectFailure(e, callback);
                    handleFailure(e);
                    connectionHandler.close();
                }
            }
            return connection;
        }

        /**
         * Locking the connection object serializes use of one client across threads. Any
         * exception, including runtime ones, goes to handleFailure.
         */
        public final void invoke(N connection) {
            try {
                synchronized (connection) {
                    connectionHandlerCallback.invoke(connection);
                }
            } catch (Exception e) {
                logConnectFailure(e, callback);
                handleFailure(e);
            }
        }

        /**
         * Only WptError and TransportError reach the listener. Anything else, including null, is
         * only logged. The callback is removed before the listener is told. Removal takes the
         * entry monitor, which connect may already hold, and that monitor is reentrant.
         */
        public final void handleFailure(Exception e) {
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code;
                // error code 1006 drops the callback
                if (code == 1006) {
                    removeCallback(callback);
                }
                try {
                    connectionHandlerCallback.onConnectFail(code);
                } catch (TException exp) {
                    Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", exp);
                }
            } else if (e instanceof TTransportException) {
                int code = ((TTransportException) e).getType();
                // transport error code 1 drops the callback
                if (code == 1) {
                    removeCallback(callback);
                }
                try {
                    connectionHandlerCallback.onConnectFail(code);
                } catch (TException exp) {
                    Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", exp);
                }
            }
        }

        /**
         * Logs only. Each failure is logged here before handleFailure runs.
         */
        public void logConnectFailure(Exception e, DiscoveryFilter callback) {
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code;
                Logger2.error("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:"
                        + FilterDescriber.describeCallback(callback) + ", reason=" + code + ", message=" + e.getMessage(), null);
            } else if (e instanceof TTransportException) {
                int code = ((TTransportException) e).getType();
                Logger2.error("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:"
                        + FilterDescriber.describeCallback(callback) + ", reason=" + code + ", message=" + e.getMessage(), null);
            } else {
                Logger2.error("CallbackConnectionCache", "Failed to connect to callback: " + FilterDescriber.describeCallback(callback), e);
            }
        }
    }

    /**
     * Runnable which invokes a service discovery callback, retrying up to three times.
     */
    public final class DiscoveryCallbackInvoker implements Runnable {
        public final DiscoveryFilter callback;
        public final ConnectionEntry<EndpointListener.Session, EndpointListener.Listener> entry;
        public final ConnectionHandler.Handler<EndpointListener.Session> handler;

        /**
         * The handler is stored under its Handler type and cast back to ServiceUpdateCallback
         * wherever it is used.
         */
        public DiscoveryCallbackInvoker(DiscoveryFilter callback, ServiceUpdateCallback handler, ConnectionEntry entry) {
            this.callback = callback;
            this.handler = handler;
            this.entry = entry;
        }

        /**
         * Makes up to three invocation attempts. After each exception the entry gets a fresh
         * handler and the client is fetched again, and that fetch makes up to three connect
         * attempts of its own. Fetching stops the loop once the entry is inactive.
         */
        @Override
        public final void run() {
            EndpointListener.Session serviceClient = getClient();
            if (serviceClient != null) {
                Exception exception = null;
                int retryCount = 0;
                boolean invoked = false;
                while (retryCount < 3 && serviceClient != null && !invoked) {
                    try {
                        synchronized (serviceClient) {
                            invoked = ((ServiceUpdateCallback)handler).invokeCallback(serviceClient);
                            if (!invoked) {
                                retryCount++;
                            }
                            Logger2.debug("CallbackConnectionCache","Service discovery callback invokes successfully", null);
                        }
                    } catch (Exception e) {
                        exception = e;
                        logConnectFailure(exception, callback);
                        retryCount++;
                        entry.connectionHandler.close();
                        // The replacement is always built with ServiceClient.Listener.Factory,
                        // whatever factory the entry was created with.
                        entry.connectionHandler = new ConnectionHandler<>(callback, new EndpointListener.Listener.Factory());
                        serviceClient = getClient();
                    }
                }
                // If no exception was recorded, handleFailure(null) matches neither branch and
                // does nothing.
                if (!invoked && serviceClient != null) {
                    handleFailure(exception);
                }
            }
        }

        /**
         * Makes up to three attempts with a 2000 ms timeout each. Each failure closes the handler
         * in use and moves on to a new one, which the entry keeps. The monitor stays the one taken
         * on the first handler.
         */
        public final EndpointListener.Session connect(ConnectionHandler<EndpointListener.Session, EndpointListener.Listener> connectionHandler) {
            EndpointListener.Session connection = null;
            synchronized (connectionHandler) {
                TException error = null;
                for(int retry = 0; retry < 3 && connection == null;) {
                    try {
                        Logger2.debug("CallbackConnectionCache", "Create client for service discovery callback: Retry= " + retry, null);
                        // connect with a 2000 ms timeout
                        connection = connectionHandler.connect(2000);
                    } catch (TException e) {
                        error = e;
                        logConnectFailure(e, callback);
                        retry++;
                        connectionHandler.close();
                        connectionHandler = entry.connectionHandler = new ConnectionHandler<EndpointListener.Session, EndpointListener.Listener>(callback, new EndpointListener.Listener.Factory());
                    }
                }
                // Failure is reported only after all attempts fail, using the last error.
                if(connection == null)
                    handleFailure(error);
            }
            return connection;
        }

        /**
         * Same pattern as CallbackInvoker.run: a removed entry yields null instead of a
         * connection.
         */
        public final EndpointListener.Session getClient() {
            EndpointListener.Session connection = null;
            synchronized (entry) {
                if (entry.isActive()) {
                    connection = connect(entry.connectionHandler);
                }
            }
            return connection;
        }

        /**
         * Same rules as CallbackInvoker.handleFailure, but the failure goes to
         * ServiceUpdateCallback.onConnectionFailed.
         */
        public final void handleFailure(Exception e) {
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code;
                // error code 1006 drops the callback
                if (code == 1006) {
                    removeCallback(callback);
                }
                try {
                    ((ServiceUpdateCallback)handler).onConnectionFailed(code);
                } catch (TException exp) {
                    Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", exp);
                }
            } else if (e instanceof TTransportException) {
                int code = ((TTransportException) e).getType();
                // transport error code 1 drops the callback
                if (code == 1) {
                    removeCallback(callback);
                }
                try {
                    ((ServiceUpdateCallback)handler).onConnectionFailed(code);
                } catch (TException exp) {
                    Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", exp);
                }
            }
        }

        public void logConnectFailure(Exception e, DiscoveryFilter callback) {
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code;
                Logger2.error("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:"
                        + FilterDescriber.describeCallback(callback) + ", reason=" + code + ", message=" + e.getMessage(), null);
            } else if (e instanceof TTransportException) {
                int code = ((TTransportException) e).getType();
                Logger2.error("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:"
                        + FilterDescriber.describeCallback(callback) + ", reason=" + code + ", message=" + e.getMessage(), null);
            } else {
                Logger2.error("CallbackConnectionCache", "Failed to connect to callback: " + FilterDescriber.describeCallback(callback), e);
            }
        }
    }
}
