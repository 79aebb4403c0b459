/*
 * Shows a photo or video being uploaded, with a progress overlay on top. setPhoto and setVideo
 * remove every child, add the media view under the fixed id, and then layoutOverlay stacks an
 * optional translucent cover, a centered percentage label and a completion icon, with the label
 * and icon hidden. Upload progress goes through a Handler message, and showCompletion swaps the
 * label for the icon. The cover flag, label size and completion drawable are read only when the
 * overlay is built, so their setters must run before the media is set.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.io.File;

import syvivel.labs.crave.util.BitmapHandler;

public class MediaUploadContainer extends RelativeLayout
{
  private static int mediaViewId = 666;
  TextView loadingText;
  private Drawable completionDrawable;
  private ImageView completionIcon;
  private boolean showDarkCover = false;
  private float loadingTextSize = 60f;

  /**
   * The Handler binds to the looper of the thread that constructs the view, so progress sent from
   * another thread is handled on that looper by UploadProgressCallback.
   */
  Handler progressHandler = new Handler(new UploadProgressCallback(this));

  public MediaUploadContainer(Context context)
  {
    super(context);
  }

  public MediaUploadContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MediaUploadContainer(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private void layoutOverlay()
  {
    // Children added later draw on top, so the cover sits over the media, and the label and icon
    // sit over the cover.
    if(showDarkCover)
    {
      LayoutParams coverParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      View overlayView = new View(getContext());
      overlayView.setLayoutParams(coverParams);
      overlayView.setBackgroundColor(Color.parseColor("#4D000000"));
      addView(overlayView);
    }

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    loadingText = new TextView(getContext());
    loadingText.setLayoutParams(params);
    loadingText.setTextSize(loadingTextSize);
    loadingText.setTextColor(Color.WHITE);
    loadingText.setVisibility(View.GONE);
    loadingText.setText("0%");
    addView(loadingText);

    // The default icon is loaded only when no custom drawable was set, and once loaded it is kept
    // for later rebuilds.
    if(null == completionDrawable)
    {
      completionDrawable = getResources().getDrawable(R.drawable.upload_completed_v_icon);
    }
    // The label and icon share one centered params object, so both occupy the middle of the
    // container.
    completionIcon = new ImageView(getContext());
    completionIcon.setImageDrawable(completionDrawable);
    completionIcon.setLayoutParams(params);
    completionIcon.setVisibility(View.GONE);
    addView(completionIcon);
  }

  public void clearViews()
  {
    this.removeAllViews();
  }

  public void showCompletion()
  {
    // Before any media is set the overlay does not exist, and this does nothing.
    if(null != completionIcon)
    {
      loadingText.setVisibility(GONE);
      completionIcon.setVisibility(VISIBLE);
    }
  }

  public void setCustomCompletionIndicatorDrawable(Drawable completionIndicatorDrawable)
  {
    this.completionDrawable = completionIndicatorDrawable;
  }

  public void setLoadingTextSize(float textSize)
  {
    this.loadingTextSize = textSize;
  }

  public void setPhoto(int photoId)
  {
    clearViews();
    ImageView imageView = new ImageView(this.getContext());
    imageView.setId(mediaViewId);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    imageView.setLayoutParams(params);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setImageResource(photoId);
    this.addView(imageView);
    layoutOverlay();
  }

  public void setPhoto(File photo)
  {
    // A null or missing file leaves the current children in place; otherwise a compressed copy
    // from BitmapHandler is displayed by URI.
    if(null != photo && photo.exists())
    {
      clearViews();
      ImageView imageView = new ImageView(this.getContext());
      imageView.setId(mediaViewId);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      File compressedPhoto = BitmapHandler.compressImage(photo);
      imageView.setLayoutParams(params);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setImageURI(Uri.fromFile(compressedPhoto));
      this.addView(imageView);
      layoutOverlay();
    }
  }

  public void setShowDarkCover(boolean showDarkCover)
  {
    this.showDarkCover = showDarkCover;
  }

  public void setUploadProgress(double uploadProgress)
  {
    if(null != loadingText)
    {
      // The fraction is scaled to a whole percent and sent as the message's what code, so 0.426
      // becomes 42; calls made before media is set are ignored.
      progressHandler.sendEmptyMessage((int) (uploadProgress * 100));
    }
  }

  public void setVideo(File video)
  {
    if(null != video)
    {
      clearViews();
      this.setBackgroundColor(Color.BLACK);
      StreamPlayer mediaView = new StreamPlayer(getContext(), null);
      mediaView.setId(mediaViewId);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      params.addRule(CENTER_IN_PARENT);
      mediaView.setLayoutParams(params);
      mediaView.setVideo(video.getPath());
      this.addView(mediaView);
      layoutOverlay();
    }
  }
}
