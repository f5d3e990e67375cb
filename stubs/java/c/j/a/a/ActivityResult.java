// Stand-in for the image cropper library's ActivityResult (not served here), under the names its caller uses:
// d is the cropped image's Uri, e the error when there is none.
package c.j.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ActivityResult implements Parcelable {
    public final Uri d;
    public final Exception e;

    public ActivityResult(Uri d, Exception e) {
        this.d = d;
        this.e = e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(d, flags);
        out.writeSerializable(e);
    }

    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel in) {
            return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
}
