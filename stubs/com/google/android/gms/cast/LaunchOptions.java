// Stands in for play-services-cast (not served): how a receiver application is launched.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchOptions implements Parcelable {
    public boolean relaunchIfRunning;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(relaunchIfRunning ? 1 : 0);
    }
}
