/*
 * Parcelable description of one playback segment: its list index, file path, start and end within
 * the clip, and whether it is a placeholder with a mock type. writeToParcel and the Parcel
 * constructor must keep the same field order, with mock sent as the int 1 or 0.
 */
package syvivel.labs.crave.colab;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoColabSegment implements Parcelable {

    public static final Parcelable.Creator<VideoColabSegment> CREATOR = new VideoColabSegmentCreator();
    private int index;
    private String filePath;
    private double start;
    private double end;
    private boolean mock;
    private int mockType;

    public VideoColabSegment(int index, String path, double start, double end) {
        this.index = index;
        this.filePath = path;
        this.start = start;
        this.end = end;
        // Every segment built here gets mock type 13, and mock stays false until setMock.
        this.mockType = 13;
    }

    protected VideoColabSegment(Parcel in) {
        index = in.readInt();
        filePath = in.readString();
        start = in.readDouble();
        end = in.readDouble();
        mock = in.readInt() == 1;
        mockType = in.readInt();
    }

    public static VideoColabSegment createMock(int index, int type) {
        // A mock has an empty path and a fixed range of 0 to 3, so it adds 3 to ColabPlayer's
        // total duration.
        VideoColabSegment mock = new VideoColabSegment(index, "", 0, 3);
        mock.setMock(true);
        mock.setMockType(type);
        return mock;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setMockType(int mockType) {
        this.mockType = mockType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMock(boolean mock) {
        this.mock = mock;
    }

    public double getStart() {
        return start;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public double getEnd() {
        return end;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(filePath);
        dest.writeDouble(start);
        dest.writeDouble(end);
        dest.writeInt(mock ? 1 : 0);
        dest.writeInt(mockType);
    }

    public boolean isMock() {
        return mock;
    }

    public int getMockType() {
        return mockType;
    }
}
