/*
 * An image view that shows the thumbnail of a stream entity's media and reports the entity's id
 * when tapped. setStreamEntity reads the media type, takes the thumbnail URL that fits that type
 * and loads it with Picasso. onClick passes the stored entity's id to the registered TextListener.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Video;

public class StreamEntityThumbnail extends ImageView implements View.OnClickListener {

	private String contentType;
	private String contentUrl;
	private StreamEntity streamEntity;
	private TextListener thumbnailClickListener;

	public StreamEntityThumbnail(Context context) {
		super(context);
		setupClickListener();
	}

	public StreamEntityThumbnail(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupClickListener();
	}

	public StreamEntityThumbnail(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupClickListener();
	}

	/**
	 * The type string decides the cast: photo is read as Media, link as Link and video as Video,
	 * so the content object must be of the class its type names. Any other type gives null, and
	 * nothing is loaded.
	 */
	private String extractUrl(Content content, String contentType) {
		if (contentType.equals("photo")) {
			return ((Media) content).getThumbnail();
		} else if (contentType.equals("link")) {
			return ((Link) content).getThumbnail();
		} else if (contentType.equals("video")) {
			return ((Video) content).getThumbnail();
		}
		return null;
	}

	private void setupClickListener() {
		this.setOnClickListener(this);
	}
	
	/**
	 * Uses Picasso's shared instance. fit waits until the view has a size, and the camera
	 * placeholder shows in the meantime.
	 */
	private void loadThumbnail(String url){
		com.squareup.picasso.Picasso.with(getContext()).load(url).centerCrop().fit().placeholder(R.drawable.activity_tab_camera_placeholder).config(Bitmap.Config.ARGB_8888).noFade().into(this);
	}
	
	@Override
	public void onClick(View v) {
		// When a listener is set, setStreamEntity must have been given a non-null entity before
		// any tap, because the id is read from it.
		if (thumbnailClickListener != null) {
			thumbnailClickListener.onText(streamEntity.getEntityId());
		}
	}

	public void setOnThumbnailClickListener(TextListener listener) {
		this.thumbnailClickListener = listener;
	}

	/**
	 * An entity without media hides the view. A null entity, or a type with no (or an empty) URL, leaves the
	 * current image and visibility as they are.
	 */
	public void setStreamEntity(StreamEntity entity) {
		this.streamEntity = entity;

		if (streamEntity != null) {
			if (streamEntity.getMedia() != null) {
				this.streamEntity = entity;
				Content c = streamEntity.getMedia();
				contentType = c.getType();
				contentUrl = extractUrl(c, contentType);
				if (contentUrl != null && !contentUrl.isEmpty()) {
					this.setVisibility(View.VISIBLE);
					loadThumbnail(contentUrl);
				}
			} else {
				this.setVisibility(View.GONE);
			}
		}
	}

}
