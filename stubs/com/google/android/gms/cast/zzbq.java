// Stands in for play-services-cast (not served): the join options X_2 sends (the defaults).
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbq implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(0);
    }
}
