/*
 * Parcelable wrapper around an IResultReceiver binder, so a result callback can travel through a
 * Parcel. The Parcel constructor restores the receiver from a strong binder: it uses the local
 * interface when one is found and a Proxy otherwise. writeToParcel creates a ReceiverStub on
 * demand when no receiver is held and writes that receiver's binder.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver2 implements Parcelable {
    // Android uses CREATOR to rebuild instances through the Parcel constructor and to size typed
    // arrays.
    public static final Creator<ResultReceiver2> CREATOR = new Creator<ResultReceiver2>() {
        @Override
        public final ResultReceiver2 createFromParcel(Parcel parcel) {
            return new ResultReceiver2(parcel);
        }

        @Override
        public final ResultReceiver2[] newArray(int size) {
            return new ResultReceiver2[size];
        }
    };
    public IResultReceiver receiver;

    public final class ReceiverStub extends IResultReceiver.Stub {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Empty here, so results are ignored unless a subclass overrides it.
    public void onReceiveResult(int resultCode, Bundle bundle) {
    }

    public ResultReceiver2(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        int code = IResultReceiver.Stub.transactionCode;
        IResultReceiver resultReceiver;
        // A null binder leaves receiver null; writeToParcel later fills it with a new stub.
        if (binder == null) {
            resultReceiver = null;
        } else {
            // Use the local implementation when in the same process, otherwise a proxy.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.Stub.Proxy(binder);
        }
        this.receiver = resultReceiver;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Synchronized so that concurrent writes check and create the stub one at a time and share
        // a single instance.
        synchronized (this) {
            if (this.receiver == null) {
                // Because the stub is created on demand, an instance read with no binder still
                // writes a live binder on its next write.
                this.receiver = new ReceiverStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
