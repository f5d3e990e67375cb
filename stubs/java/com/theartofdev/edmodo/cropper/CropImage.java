// Stand-in for the image cropper library's CropImage (not served here): activity(Uri) gives the ActivityBuilder that
// opens the crop screen, and the screen returns an ActivityResult: the cropped image's Uri, or the error when there is
// none.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static final class ActivityBuilder {
        public final Uri source;
        public final CropImageOptions options = new CropImageOptions();

        public ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Opens the crop screen; its result comes back to request 203. */
        public void start(Activity activity) {
            // Only the guidelines and title reach the crop screen; the library's builder passes
            // its whole options object.
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra("source", source).putExtra("guidelines", options.guidelines).putExtra("title", options.activityTitle);
            activity.startActivityForResult(intent, 203);
        }
    }

    public static final class ActivityResult implements Parcelable {
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(uri, flags);
            out.writeSerializable(error);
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
}
