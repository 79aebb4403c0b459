/*
 * Holds a picked video and its trim choices for the collab editor: a from/to range within the
 * clip, lock flags for each end, a label and creator details. The range getters fill in defaults:
 * getTo falls back to getMaxLength, which is capped at 3, and getMinSpan falls back to 1 unless a
 * start trim is set.
 */
package syvivel.labs.crave.colab;

import android.util.Log;

public class VideoColabItem extends ColabItem {
    private String name;
    private double length;
    private double fromTime;
    private double toTime;
    private double startTrim;
    private boolean toLocked;
    private boolean fromLocked;
    private String label;
    private boolean editing;
    private boolean existing;
    private String creatorPicture;
    private double defaultDuration;

    public VideoColabItem(String name, double length) {
        this.name = name;
        this.length = length;
    }

    @Override
    public int getType() {
        // Fixed type code reported for every video item.
        return 3;
    }

    public void setStartTrim(double startTrim) {
        this.startTrim = startTrim;
    }

    public void setFrom(double from) {
        Log.d("VideoColabItem", this.name + "  setFrom: " + from);
        this.fromTime = from;
    }

    public void setFromLocked(boolean fromLocked) {
        this.fromLocked = fromLocked;
    }

    public void setTo(double to) {
        Log.d("VideoColabItem", this.name + "  setTo: " + to);
        this.toTime = to;
    }

    public void setToLocked(boolean toLocked) {
        this.toLocked = toLocked;
    }

    /**
     * The name given to the constructor serves as the path.
     */
    public String getVideoPath() {
        return name;
    }

    /**
     * The full clip length, not the span from getFrom to getTo.
     */
    public double getDuration() {
        return length;
    }

    public double getMaxLength() {
        // A clip 2.5 long gives 2.5; a clip 10 long gives 3.0.
        double defLength = 3.0d;
        if (defLength > length) {
            defLength = length;
        }
        return defLength;
    }

    public double getMinSpan() {
        double minSpan = 1.0D;
        // A start trim of 0.5 makes the minimum span 0.5; zero or less keeps 1.0.
        if (startTrim > 0) {
            minSpan = startTrim;
        }
        return minSpan;
    }

    public double getFrom() {
        return fromTime;
    }

    public double getTo() {
        // toTime 0 means unset: a clip of length 2 then reports 2, and a clip of length 10 reports
        // 3.
        if (toTime > 0) {
            return toTime;
        }
        return getMaxLength();
    }

    public boolean isFromLocked() {
        return fromLocked;
    }

    public boolean isToLocked() {
        return toLocked;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * True for a segment that already belongs to the collab (made by its creator), not picked here.
     */
    public boolean isRemote() {
        return existing;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }

    public String getOwnerAvatarUrl() {
        return creatorPicture;
    }

    public void setCreatorPicture(String creatorPicture) {
        this.creatorPicture = creatorPicture;
    }

    /**
     * 0 means unset.
     */
    public double getDefaultDuration() {
        return defaultDuration;
    }

    public void setDefaultDuration(double defaultDuration) {
        this.defaultDuration = defaultDuration;
    }
}
