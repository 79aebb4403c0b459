/*
 * Static utilities for screen metrics, dp conversion, language code, durations and relative times,
 * dialogs, sharing, typeface propagation, media dimensions, JPEG output and email checks. Screen
 * width and height are measured once and cached in static fields. parseTimeAgo reuses one static
 * SimpleDateFormat and feeds getTimeAgo, which turns the gap to now into a short label.
 */
package syvivel.labs.crave.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import syvivel.labs.crave.CraveApplication;

public class Helpers
{
    /**
     * A value of 0 means not yet measured. After the first getScreenHeight or getScreenWidth call,
     * the stored value is returned without querying WindowManager, so it stays the size from that
     * first measurement.
     */
    private static int cachedHeight = 0;
    private static int cachedWidth = 0;
    /**
     * Created on the first parseTimeAgo call and reused. parsedDate holds the result of the most
     * recent parse.
     */
    private static SimpleDateFormat dateFormat = null;
    private static Date parsedDate = null;
    
    public static int getScreenHeight(Context context)
    {
        if (cachedHeight == 0)
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            cachedHeight = size.y;
        }

        return cachedHeight;
    }

    /**
     * applyDimension multiplies by display density and the cast truncates. Example: at density
     * 1.5, 10dp gives 15px, while 3dp gives 4.5 and becomes 4.
     */
    public static int dpToPx(Context context, int dp)
    {
        Resources r = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

        return px;
    }

    public static String getLanguageCode()
    {
        String languageCode = Locale.getDefault().getLanguage();

        // Three-letter language codes are rejected as well as empty ones.
        if ((languageCode == null) || ("".equals(languageCode)) || (languageCode.length() != 2))
        {
            // fallback to default language code ("en")
            languageCode = "en";
        }

        return languageCode;
    }

    /**
     * Splits whole seconds into minutes and remainder, padding each to two digits. Example: 125
     * gives "02:05" and 3725 gives "62:05", since minutes are never carried into hours.
     */
    public static String formatDuration(int lengthInSeconds)
    {
        String minutes = Integer.toString(lengthInSeconds / 60);
        // The remainder comes from the minutes string instead of %, which gives the same value for
        // non-negative input.
        String seconds = Integer.toString(lengthInSeconds - Integer.valueOf(minutes) * 60);

        if (minutes.length() < 2)
        {
            minutes = "0" + minutes;
        }

        if (seconds.length() < 2)
        {
            seconds = "0" + seconds;
        }

        return minutes + ":" + seconds;
    }

    /**
     * Expects a timestamp with a numeric zone offset such as +0000. Returns the getTimeAgo label,
     * or null after logging when parsing fails.
     */
    public static String parseTimeAgo(String dateString)
    {
        if (dateFormat == null)
        {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        }

        String dateString2 = null;

        try
        {
            parsedDate = dateFormat.parse(dateString);
            dateString2 = getTimeAgo(parsedDate);
        }
        catch (ParseException pe)
        {
            Log.e("Helpers", "Error: " + pe);
        }

        return dateString2;
    }

    /**
     * Takes the first matching band in order: seconds under 30 give the localized just-now string,
     * then seconds, minutes, hours, days under 30, whole years over 365 days, then whole 30-day
     * months. Example: 400 days gives 400/365 = "1yr" and 90 days gives "3mo". Exactly 30 days
     * matches no numeric band and falls through to an English "MMM dd" date.
     */
    public static String getTimeAgo(Date parsedDate)
    {
        String timeAgo;
        DateDifference diff = new DateDifference(new Date(), parsedDate);

        if (diff.getSeconds() < 30)
        {
            timeAgo = CraveApplication.getInstance().getResources().getString(R.string.post_time_just_now);
        }
        else if (diff.getSeconds() < 60)
        {
            timeAgo = diff.getSeconds() + "s";
        }
        else if (diff.getMinutes() < 60)
        {
            timeAgo = diff.getMinutes() + "m";
        }
        else if (diff.getHours() < 24)
        {
            timeAgo = diff.getHours() + "h";
        }
        else if (diff.getDays() < 30)
        {
            timeAgo = diff.getDays() + "d";
        }
        else if (diff.getDays() > 365)
        {
            timeAgo = (diff.getDays() / 365) + "yr";
        }
        else if (diff.getDays() > 30)
        {
            timeAgo = (diff.getDays() / 30) + "mo";
        }
        else
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
            timeAgo = sdf.format(parsedDate);
        }

        return timeAgo;
    }

    /**
     * Builds a non-cancelable MaterialDialog from resource ids: headerId is the title, yesId the
     * body text and noId the positive button label. buttonCallback receives the press.
     */
    public static void showThreeButtonDialog(Context context, int headerId, int yesId, int noId, final com.afollestad.materialdialogs.MaterialDialog.ButtonCallback buttonCallback)
    {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context).title(context.getResources().getString(headerId))
                                  .content(context.getResources().getString(yesId))
                                  .positiveText(context.getResources().getString(noId))
                                  .callback(buttonCallback)
                                  .cancelable(false)
                                  .positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background));

        builder.show();
    }

    public static void shareText(Context context, String bodyText)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        // The chooser makes the system ask which app to share with each time, titled by the
        // share_using string.
        sharingIntent = Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using));
        context.startActivity(sharingIntent);
    }

    /**
     * Same non-cancelable single-button dialog as above, taking literal strings instead of
     * resource ids.
     */
    public static void showTextDialog(Context context, String header, String body, String buttonText, com.afollestad.materialdialogs.MaterialDialog.ButtonCallback buttonCallback)
    {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context).title(header)
                                  .content(body)
                                  .positiveText(buttonText)
                                  .callback(buttonCallback)
                                  .cancelable(false)
                                  .positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background));

        builder.show();
    }

    /**
     * Depth-first walk that sets the typeface on every TextView under parent and recurses into
     * nested groups. A null parent or typeface makes it a no-op. Subclasses of TextView, such as
     * Button, match the first branch.
     */
    public static void applyTypeface(ViewGroup parent, Typeface typeface)
    {
        if ((parent == null) || (typeface == null))
        {
            return;
        }

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);

            if (child instanceof TextView)
            {
                ((TextView) child).setTypeface(typeface);
            }
            else if (child instanceof ViewGroup)
            {
                applyTypeface((ViewGroup) child, typeface);
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 95. Returns false when opening the stream or
     * compressing throws, so true means only that no exception occurred.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, File destination)
    {
        boolean bOK = true;
        FileOutputStream out = null;

        try
        {
            out = new FileOutputStream(destination);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        catch (Exception e)
        {
            Log.e("Helpers", "Error: ", e);
            bOK = false;
        }
        finally
        {
            // out is null when the constructor failed, leaving nothing to close. A close error is
            // logged but does not change the result.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    Log.e("Helpers", "Error: ", e);
                }
            }
        }

        return bOK;
    }

    /**
     * Returns {width, height} read from the file's metadata. The retriever is released first
     * because only the two strings are needed. A missing key makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int[] getVideoDimensions(File videoFile)
    {
        int width;
        int height;
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(videoFile.getPath());

        String heightString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String widthString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

        try { metaRetriever.release(); } catch (IOException e) { Log.e("Helpers", "Error: ", e); }

        height = Integer.valueOf(heightString);
        width = Integer.valueOf(widthString);

        return new int[]{width, height};
    }

    public static int getScreenWidth(Context context)
    {
        if (cachedWidth == 0)
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            cachedWidth = size.x;
        }

        return cachedWidth;
    }

    /**
     * Maps a source name, matched exactly and case-sensitively, to its indicator drawable. null or
     * any other string yields 0, which is not a valid resource id.
     */
    public static int getSourceIndicatorResId(String source)
    {
        int resourceId = 0;

        if (source != null)
        {
            switch (source)
            {
                case "facebook":
                    resourceId = R.drawable.general_post_source_indicator_facebook;
                    break;

                case "instagram":
                    resourceId = R.drawable.general_post_source_indicator_instagram;
                    break;

                case "twitter":
                    resourceId = R.drawable.general_post_source_indicator_twitter;
                    break;

                case "youtube":
                    resourceId = R.drawable.general_post_source_indicator_youtube;
                    break;

                case "rss":
                    resourceId = R.drawable.general_post_source_indicator_rss;
                    break;

                case "vine":
                    resourceId = R.drawable.general_post_source_indicator_vine;
                    break;

                default:
                    break;
            }
        }

        return resourceId;
    }

    /**
     * A bounds-only decode loads no pixels. If the file cannot be decoded, outWidth and outHeight
     * are -1.
     */
    public static int[] getImageDimensions(File imageFile)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);

        int width = options.outWidth;
        int height = options.outHeight;

        return new int[]{width, height};
    }

    /**
     * Builds a Picasso transformation with a #A1A1A1 border of the stroke-width dimension. The
     * corner radius is the full thumbnail size dimension and oval is off; both dimensions come
     * back in pixels.
     */
    public static Transformation createThumbnailTransform(Context context)
    {
        float strokeWidth = context.getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width);
        float size = context.getResources().getDimension(R.dimen.cards_header_thumbnail_size);
        Transformation transform = new com.makeramen.roundedimageview.RoundedTransformationBuilder().borderColor(Color.parseColor("#A1A1A1"))
                                      .borderWidth(strokeWidth)
                                      .cornerRadius(size)
                                      .oval(false)
                                      .build();

        return transform;
    }

    /**
     * Case-insensitive match: word characters, dots or hyphens before the @, one or more
     * dot-terminated domain labels, then a top-level part of 2 to 4 letters. null returns false
     * before matching, and a top-level part with digits or five or more letters fails.
     */
    public static boolean isValidEmail(String email)
    {
        boolean isValid = email != null && Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();

        return isValid;
    }

    /**
     * Uses the same pattern as parseTimeAgo but a new formatter on each call with the default
     * locale. Returns null after an info-level log when parsing fails.
     */
    public static Date parseDate(String dateString)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        Date date = null;

        try
        {
            date = sdf.parse(dateString);
        }
        catch (ParseException pe)
        {
            Log.i("Helpers", "Error: ", pe);
        }

        return date;
    }

    /**
     * Builds an ACTION_SENDTO mailto: intent. A null or empty recipient yields a bare "mailto:"
     * with no address.
     */
    public static Intent createEmailIntent(String recipientAddress)
    {
        String encodedAddress = TextUtils.isEmpty(recipientAddress) ? "" : recipientAddress;

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        emailIntent.setData(Uri.parse("mailto:" + encodedAddress));

        return emailIntent;
    }
}
