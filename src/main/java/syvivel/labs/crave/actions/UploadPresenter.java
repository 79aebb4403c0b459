/*
 * Turns files and text chosen by the user into upload bundles and hands each to the matching
 * upload sequence, reporting through one ConnectCallback view. Image paths compress the file with
 * BitmapHandler, measure it with Helpers and wrap it in a PhotoUpload, while video paths also read
 * duration through VideoUtils. Segment uploads first pass through SegmentTrimmer, whose callback
 * returns into submitVideo or submitColab. Each sequence gets a callback class from this package
 * that reads the package-visible uploadView, so the view may be null and every call to it is
 * guarded.
 */
package syvivel.labs.crave.actions;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.listeners2.ConnectCallback;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;
import syvivel.labs.crave.network.task.bundle.ChatBundle;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.CommentBundle;
import syvivel.labs.crave.network.task.bundle.LinkBundle;
import syvivel.labs.crave.network.task.bundle.MessageBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.PhotoUpload;
import syvivel.labs.crave.network.task.bundle.PostBundle;
import syvivel.labs.crave.network.task.bundle.ShareBundle;
import syvivel.labs.crave.network.task.bundle.VideoUpload;
import syvivel.labs.crave.network.task.builder.AlbumSequence;
import syvivel.labs.crave.network.task.builder.ChatSequence;
import syvivel.labs.crave.network.task.builder.ClipSequence;
import syvivel.labs.crave.network.task.builder.CommentSequence;
import syvivel.labs.crave.network.task.builder.LinkSequence;
import syvivel.labs.crave.network.task.builder.MessageSequence;
import syvivel.labs.crave.network.task.builder.PhotoSequence;
import syvivel.labs.crave.network.task.builder.PostSequence;
import syvivel.labs.crave.network.task.builder.ThreadSequence;
import syvivel.labs.crave.services.SegmentTrimmer;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.VideoUtils;

public class UploadPresenter extends BaseRequest {
    /**
     * Read directly by the callback classes in this package; a null view silences all reporting.
     */
    ConnectCallback uploadView;
    /**
     * Used by SegmentTrimmer and by VideoUtils for duration and thumbnail work.
     */
    private Context context;

    public UploadPresenter(Context context, ConnectCallback uploadView) {
        this.uploadView = uploadView;
        this.context = context;
    }

    /**
     * Builds a ChatBundle around a compressed sender image and an optional compressed recipient
     * image; a null sender or a null result from either compression reports onError and returns
     * before onStart, so the view sees either an error or a start from this method.
     */
    public void uploadWithCoverDefault(File sender, File recipient, String text, String recipientId, String id, boolean isSynced) {
        if (sender == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("File is null"));
            }
            return;
        }
        File compressedFile = BitmapHandler.compressImage(sender);
        if (compressedFile == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("File is null"));
            }
            return;
        }
        // Index 0 is stored as width and index 1 as height; the compressed file is measured, so
        // the sizes match what is uploaded.
        int[] dimensions = Helpers.getImageDimensions(compressedFile);
        PhotoUpload photo1 = new PhotoUpload();
        photo1.file = compressedFile;
        photo1.width = dimensions[0];
        photo1.height = dimensions[1];
        photo1.checksum = "";
        ChatBundle request = new ChatBundle();
        request.from = photo1;
        request.subject = text;
        request.threadId = recipientId;
        request.text = id;
        request.isSynced = isSynced;
        // The recipient image is optional, but when given, a failed compression abandons the whole
        // upload even though the sender image is already prepared.
        if (recipient != null) {
            File compressedFileRecipient = BitmapHandler.compressImage(recipient);
            if (compressedFileRecipient == null) {
                if (uploadView != null) {
                    uploadView.onError(new Exception("File is null"));
                }
                return;
            }
            int[] dimensionsrecipient = Helpers.getImageDimensions(compressedFileRecipient);
            PhotoUpload photo2 = new PhotoUpload();
            photo2.file = compressedFileRecipient;
            photo2.width = dimensionsrecipient[0];
            photo2.height = dimensionsrecipient[1];
            photo2.checksum = "";
            request.to = photo2;
        }
        // onStart is sent only once every file is ready.
        if (uploadView != null) {
            uploadView.onStart();
        }
        // The sequence is not kept; AudioUploadCallback alone reports its progress and result.
        new ChatSequence(request).setListener(new AudioUploadCallback(this, request));
    }

    /**
     * Same flow as uploadWithCoverDefault, but builds a MessageBundle; type is stored as messageType.
     */
    public void uploadWithCover(File sender, File recipient, String threadId, String text, String recipientId, int type, boolean isSynced) {
        if (sender == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("File is null"));
            }
            return;
        }
        File compressedFile = BitmapHandler.compressImage(sender);
        if (compressedFile == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("File is null"));
            }
            return;
        }
        int[] dimensions = Helpers.getImageDimensions(compressedFile);
        PhotoUpload photo1 = new PhotoUpload();
        photo1.file = compressedFile;
        photo1.width = dimensions[0];
        photo1.height = dimensions[1];
        photo1.checksum = "";
        MessageBundle request = new MessageBundle();
        request.sender = photo1;
        request.subject = threadId;
        request.body = text;
        request.sentAt = recipientId;
        request.messageType = type;
        request.isSynced = isSynced;
        // As in the default variant, a recipient image that fails to compress ends the call with
        // onError.
        if (recipient != null) {
            File compressedFileRecipient = BitmapHandler.compressImage(recipient);
            if (compressedFileRecipient == null) {
                if (uploadView != null) {
                    uploadView.onError(new Exception("File is null"));
                }
                return;
            }
            int[] dimensionsrecipient = Helpers.getImageDimensions(compressedFileRecipient);
            PhotoUpload photo2 = new PhotoUpload();
            photo2.file = compressedFileRecipient;
            photo2.width = dimensionsrecipient[0];
            photo2.height = dimensionsrecipient[1];
            photo2.checksum = "";
            request.recipient = photo2;
        }
        if (uploadView != null) {
            uploadView.onStart();
        }
        new MessageSequence(request).setListener(new DualCoverUploadCallback(this, request));
    }

    /**
     * onStart is sent first because trimming runs before anything is uploaded;
     * SegmentsLoadCallback keeps this original list so the untrimmed segments can still be
     * submitted if trimming fails.
     */
    public void uploadSegments(File file, String title, List<VideoColabSegment> segments, String checksum, boolean isSynced) {
        if (uploadView != null) {
            uploadView.onStart();
        }

        SegmentTrimmer trimmer = new SegmentTrimmer(context, segments, new SegmentsLoadCallback(this, file, title, checksum, isSynced, segments));
        trimmer.start();
    }

    /**
     * Uploads one video clip without compression, together with a cover thumbnail generated from
     * it, as a ClipBundle keyed by post.
     */
    public void uploadSegment(File file, String checksum, String post, boolean isSynced) {
        if (file == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("File is null"));
            }
            return;
        }
        VideoUpload media = new VideoUpload();
        int[] dimensions = Helpers.getVideoDimensions(file);
        // The duration is cast to int, dropping any fractional part.
        int duration = (int) VideoUtils.getVideoDuration(context, file);
        media.file = file;
        media.width = dimensions[0];
        media.height = dimensions[1];
        media.checksum = checksum;
        media.duration = duration;
        PhotoUpload cover = new PhotoUpload();
        // The cover is generated from the video, measured as an image and sent with an empty
        // checksum, while the clip keeps the caller's checksum.
        File coverFile = VideoUtils.createThumbnailFile(context, file);
        int[] dimensionslCover = Helpers.getImageDimensions(coverFile);
        cover.file = coverFile;
        cover.width = dimensionslCover[0];
        cover.height = dimensionslCover[1];
        cover.checksum = "";
        ClipBundle request = new ClipBundle();
        request.isSynced = isSynced;
        request.id = post;
        request.clip = media;
        request.media = cover;
        if (uploadView != null) {
            uploadView.onStart();
        }
        new ClipSequence(request).setListener(new SegmentUploadCallback(this, request));
    }

    /**
     * Sends one compressed image in a PhotoBundle keyed by id through PhotoSequence; unlike
     * uploadMedia, a null file is an error and the caller's checksum is kept on the upload.
     */
    public void editMedia(File file, String checksum, String id, boolean isSynced) {
        if (file == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("file is null."));
            }
            return;
        }

        File compressedFile = BitmapHandler.compressImage(file);
        if (compressedFile == null) {
            if (uploadView != null) {
                uploadView.onError(new Exception("file is null."));
            }
            return;
        }
        int[] dimensions = Helpers.getImageDimensions(compressedFile);
        PhotoUpload media = new PhotoUpload();
        media.file = compressedFile;
        media.width = dimensions[0];
        media.height = dimensions[1];
        media.checksum = checksum;
        PhotoBundle request = new PhotoBundle();
        request.isSynced = isSynced;
        request.id = id;
        request.photo = media;
        if (uploadView != null) {
            uploadView.onStart();
        }
        new PhotoSequence(request).setListener(new MediaEditCallback(this, request));
    }

    /**
     * Text-only path: there is no file to check and no onStart, and TextPostCallback ignores
     * progress, so the view hears only success or failure.
     */
    public void submitTextPost(String text, String id, boolean isSynced) {
        CommentBundle request = new CommentBundle();
        request.id = id;
        request.body = text;
        request.isSynced = isSynced;
        new CommentSequence(request).setListener(new TextPostCallback(this, request));
    }

    /**
     * Builds a LinkBundle from the given strings and sends it through ThreadSequence; like the
     * text path it sends no onStart, and isPublished is stored as isSynced.
     */
    public void submitLinkPost(String title, String description, String shareUrl, String mediaImageUrl, boolean isPublished) {
        LinkBundle request = new LinkBundle();
        request.url = title;
        request.title = description;
        request.description = shareUrl;
        request.imageUrl = mediaImageUrl;
        request.isSynced = isPublished;
        new ThreadSequence(request).setListener(new LinkPostCallback(this, request));
    }

    /**
     * Reached from SegmentsLoadCallback after trimming. Builds one PostBundle whose media is the
     * given video file and adds one ClipBundle per segment; every clip points at that same
     * PhotoUpload, so all segments share one cover. An empty segment list still submits the post,
     * with no clips.
     */
    final void submitVideo(File video, String title, List<VideoColabSegment> segments, String checksum, boolean isSynced) {
        PostBundle request = new PostBundle();
        // The id is left empty, and the checksum goes into the cursor, the media and each clip.
        request.id = "";
        request.cursor = checksum;
        request.text = title;
        request.isSynced = isSynced;
        request.media = new PhotoUpload();
        request.media.file = video;
        int[] dimensions = Helpers.getImageDimensions(video);
        request.media.width = dimensions[0];
        request.media.height = dimensions[1];
        request.media.checksum = checksum;
        for (VideoColabSegment segment : segments) {
            File segmentFile = new File(segment.getFilePath());
            VideoUpload media = new VideoUpload();
            int[] dimension = Helpers.getVideoDimensions(segmentFile);
            int duration = (int) VideoUtils.getVideoDuration(context, segmentFile);
            media.file = segmentFile;
            media.width = dimension[0];
            media.height = dimension[1];
            media.checksum = checksum;
            media.duration = duration;
            // The segment's start and end are stored in latitude and longitude.
            media.latitude = segment.getStart();
            media.longitude = segment.getEnd();
            // Negative bounds are clamped: a start below 0 becomes 0 and an end below 0 becomes
            // the clip's duration, so start -1 and end -1 on a 12-unit clip give 0 to 12.
            if (media.latitude < 0) {
                media.latitude = 0;
            }
            if (media.longitude < 0) {
                media.longitude = duration;
            }
            ClipBundle clip = new ClipBundle();
            clip.clip = media;
            clip.media = request.media;
            request.attachments.add(clip);
        }
        if (uploadView != null) {
            uploadView.onStart();
        }
        new PostSequence(request).setListener(new VideoUploadCallback(this, request));
    }

    /**
     * Sends a ShareBundle through LinkSequence; the image is optional, so with a null file the
     * PhotoUpload stays as constructed and only message and id go out, while a file that fails to
     * compress ends with onError before onStart.
     */
    public void uploadMedia(File file, String id, String message, boolean isSynced) {
        PhotoUpload media = new PhotoUpload();
        if (file != null) {
            File compressedFile = BitmapHandler.compressImage(file);
            if (compressedFile == null) {
                if (uploadView != null) {
                    uploadView.onError(new Exception("file is null."));
                }
                return;
            }
            int[] dimensions = Helpers.getImageDimensions(compressedFile);
            media.file = compressedFile;
            media.width = dimensions[0];
            media.height = dimensions[1];
            media.checksum = "";
        }
        ShareBundle request = new ShareBundle();
        request.media = media;
        request.message = message;
        request.id = id;
        request.isSynced = isSynced;
        if (uploadView != null) {
            uploadView.onStart();
        }
        new LinkSequence(request).setListener(new MediaPostCallback(this, request));
    }

    /**
     * Collab counterpart of uploadSegments: onStart is sent, the segments are trimmed, and
     * SegmentExtractCallback then calls submitColab with the trimmed or original list;
     * profileVideo becomes submitColab's count.
     */
    public void splitAndUpload(File inputFile, int profileVideo, ArrayList<VideoColabSegment> segments, String title, String description, String flipCoordinates, String rotateCoordinates, boolean isSynced) {
        if (uploadView != null) {
            uploadView.onStart();
        }

        SegmentTrimmer trimmer = new SegmentTrimmer(context, segments, new SegmentExtractCallback(this, inputFile, profileVideo, title, description, flipCoordinates, rotateCoordinates, isSynced, segments));
        trimmer.start();
    }

    /**
     * Builds an AlbumBundle whose cover is the video file and whose items are one ClipBundle per
     * non-mock segment, all sharing that cover; if every segment is a mock, no item is added,
     * summary is never set, and the album is still submitted.
     */
    void submitColab(File video, int count, List<VideoColabSegment> segments, String title, String checksum, String flipCoordinates, String rotateCoordinates, boolean isSynced) {
        AlbumBundle request = new AlbumBundle();
        request.isSynced = isSynced;
        request.id = rotateCoordinates;
        request.count = count;
        request.name = title;
        request.ownerId = checksum;
        request.cover = new PhotoUpload();
        request.cover.file = video;
        int[] dimensions = Helpers.getImageDimensions(video);
        request.cover.width = dimensions[0];
        request.cover.height = dimensions[1];
        request.cover.checksum = "";
        for (VideoColabSegment segment : segments) {
            // Mock segments are left out of the upload entirely.
            if (segment.isMock()) {
                continue;
            }
            File segmentFile = new File(segment.getFilePath());
            VideoUpload media = new VideoUpload();
            int[] dimension = Helpers.getVideoDimensions(segmentFile);
            int duration = (int) VideoUtils.getVideoDuration(context, segmentFile);
            media.file = segmentFile;
            media.width = dimension[0];
            media.height = dimension[1];
            media.checksum = flipCoordinates;
            media.duration = duration;
            // The trim range is only taken over when the segment has an end point
            if (segment.getEnd() > 0) {
                media.latitude = segment.getStart();
                media.longitude = segment.getEnd();
            }
            // Clamping works as in submitVideo, so start -3 with end 9 becomes 0 to 9; when end is
            // 0 or less the range was not copied, so these checks see the values VideoUpload
            // starts with.
            if (media.latitude < 0) {
                media.latitude = 0;
            }
            if (media.longitude < 0) {
                media.longitude = duration;
            }
            ClipBundle clip = new ClipBundle();
            clip.media = request.cover;
            clip.clip = media;
            request.items.add(clip);
            // summary gets the same value on each pass, so it is set once at least one segment is
            // kept.
            request.summary = flipCoordinates;
        }
        if (uploadView != null) {
            uploadView.onStart();
        }
        new AlbumSequence(request).setListener(new ColabUploadCallback(this, request));
    }
}
