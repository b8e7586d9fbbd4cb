/*
 * Carries a media URL, title and enabled flag across Android parcels. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, url, then title, then the flag. If the
 * order differs, values land in the wrong fields.
 */
package app.media3;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class ParcelableMedia implements Serializable, Parcelable {
    public String url, title;
    public boolean enabled;

    public static final Parcelable.Creator<ParcelableMedia> CREATOR = new Parcelable.Creator<ParcelableMedia>() {
        @Override
        public final ParcelableMedia createFromParcel(Parcel in) {
            return new ParcelableMedia(in);
        }

        @Override
        public final ParcelableMedia[] newArray(int size) {
            return new ParcelableMedia[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        // Stores the boolean as an int, 1 for true. When read back, any value other than 1 becomes
        // false.
        dest.writeInt(enabled ? 1 : 0);
    }

    public ParcelableMedia(Parcel in) {
        url = in.readString();
        title = in.readString();
        enabled = in.readInt() == 1;
    }

    public ParcelableMedia() {
    }
}
