/*
 * Implements the Parcelable creator for VideoColabSegment, rebuilding one segment from a Parcel
 * through its Parcel constructor and allocating typed arrays of a requested size.
 */
package syvivel.labs.crave.colab;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoColabSegmentCreator implements Parcelable.Creator<VideoColabSegment> {

         @Override
         public VideoColabSegment createFromParcel(Parcel source) {
        return new VideoColabSegment(source);
    }

         @Override
         public VideoColabSegment[] newArray(int size) {
        return new VideoColabSegment[size];
    }
}
