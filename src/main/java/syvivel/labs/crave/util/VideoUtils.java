package syvivel.labs.crave.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Video helpers on android.media. Times are in seconds unless a name says otherwise.
 */
public class VideoUtils {

    /**
     * @return the length of the video, or 0 when it can't be read.
     */
    public static double getVideoDuration(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : Long.parseLong(millis) / 1000d;
        } catch (RuntimeException e) {
            Log.e("VideoUtils", "Error: ", e);
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * @return the key frame nearest to the given time, or null when the video can't be read.
     */
    public static Bitmap getFrameAtTime(String path, long micros) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(micros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            Log.e("VideoUtils", "Error: ", e);
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * @return a JPEG of the video's first frame in the cache folder, or null on failure.
     */
    public static File createThumbnailFile(Context context, File video) {
        Bitmap frame = getFrameAtTime(video.getPath(), 0);
        File thumbnail = new File(context.getCacheDir(), video.getName() + ".jpg");
        return frame != null && Helpers.saveBitmapAsJpeg(frame, thumbnail) ? thumbnail : null;
    }

    /**
     * @return the largest size with the video's aspect ratio that fits into the parent.
     */
    public static Size2 scaleToFit(int videoWidth, int videoHeight, int parentWidth, int parentHeight) {
        android.graphics.Rect fit = BitmapResizer.getDestRect(videoWidth, videoHeight, parentWidth, parentHeight, ScaleMode.FIT);
        return new Size2(fit.width(), fit.height());
    }

    /**
     * @return {from, to} that trimVideo cuts for this range: it can only start on a key frame, so
     * from moves back to the key frame at or before start.
     */
    public static Double[] getFixedTrimRange(String path, double start, double end) throws IOException {
        MediaExtractor extractor = openAt(path, start);
        try {
            return new Double[]{Math.max(0, extractor.getSampleTime()) / 1e6, end};
        } finally {
            extractor.release();
        }
    }

    /**
     * Copies the samples from the key frame at or before start up to end into a new MP4 file beside
     * the source, without re-encoding.
     *
     * @return the path of the new file.
     */
    public static String trimVideo(String path, double start, double end) throws IOException {
        File source = new File(path);
        File trimmed = File.createTempFile("trim", ".mp4", source.getParentFile());
        MediaExtractor extractor = openAt(path, start);
        MediaMuxer muxer = new MediaMuxer(trimmed.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++) {
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstMicros = Math.max(0, extractor.getSampleTime());
            long endMicros = (long) (end * 1e6);
            muxer.start();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endMicros) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime() - firstMicros;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
        return trimmed.getPath();
    }

    private static MediaExtractor openAt(String path, double start) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            extractor.selectTrack(i);
        }
        extractor.seekTo((long) (start * 1e6), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        return extractor;
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            Log.e("VideoUtils", "Error: ", e);
        }
    }
}
