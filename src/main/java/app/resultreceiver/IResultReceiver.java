/*
 * The binder contract of a one-way result callback. Stub is the receiving side: it turns
 * transaction FIRST_CALL_TRANSACTION into a call to send(resultCode, bundle). Proxy is the calling
 * side: it writes the same layout and sends it without waiting. Stub's own send ignores the call,
 * so what a received result does depends on an override of send.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The binder interface a ResultReceiver2 is sent over: one call, send(resultCode, data). */
public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void send(int resultCode, Bundle data) throws RemoteException;

    class Stub extends Binder implements IResultReceiver {
        public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void send(int resultCode, Bundle data) {
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's default handling, such as the interface-descriptor
            // query.
            if (code != transactionCode) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // A leading int says whether a Bundle follows. 0 means null, which matches what Proxy
            // writes.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            send(resultCode, bundle);
            return true;
        }

        public static class Proxy implements IResultReceiver {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void send(int resultCode, Bundle data) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(resultCode);
                    // The presence flag must come before the Bundle, because onTransact reads in
                    // this same order.
                    parcel.writeInt(data != null ? 1 : 0);
                    if (data != null) {
                        data.writeToParcel(parcel, 0);
                    }
                    // FLAG_ONEWAY with a null reply means transact returns without waiting for the
                    // receiver's send, and nothing comes back.
                    remote.transact(transactionCode, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The finally block recycles the parcel even when transact throws.
                    parcel.recycle();
                }
            }
        }
    }
}
