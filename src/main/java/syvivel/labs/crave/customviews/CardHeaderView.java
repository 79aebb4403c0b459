package syvivel.labs.crave.customviews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.listeners.ItemActionListener;

/**
 * Header view holding a user thumbnail and a header text.
 * 
 */
public abstract class CardHeaderView extends RelativeLayout {
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PRIVATE ATTRIBUTES
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	protected ItemActionListener notificationListener;

	/**
	 * Not assigned here; must be set before setUserThumbnail runs.
	 */
	ImageView thumbnail;
	LinkableTextView headerText;

	com.squareup.picasso.Transformation thumbnailOptions;

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PRIVATE METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public CardHeaderView(Context context) {
		super(context);
	}

	/**
	 * Builds the options passed to the image request, from resource colour and sizes; call it
	 * before setUserThumbnail.
	 */
	protected void setupThumbnail() {
		// customize the thumbnail
		thumbnailOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
		.borderColor(getContext()
				.getResources().getColor(R.color.cards_thumbnail_stroke_color))
		.borderWidth(getContext().getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width))
		.cornerRadius(getContext().getResources().getDimension(R.dimen.cards_header_thumbnail_size)).oval(false).build();
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC API METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public LinkableTextView getHeaderText() {
		return headerText;
	}

	public void setNotificationContentClickListener(
			ItemActionListener notificationListener) {
		this.notificationListener = notificationListener;
	}

	/**
     * Loads the given user's picture into the thumbnail, if there is one, and makes the thumbnail clickable.
     */
    public void setUserThumbnail(User user) {
        // A null or empty picture cancels a pending load and shows the placeholder. The user
        // itself must not be null.
        if (user.getPicture() != null && !"".equals(user.getPicture())) {
            com.squareup.picasso.Picasso.with(getContext())
            .load(user.getPicture())
            .centerCrop()
            .fit()
            .noFade()
            .transform(thumbnailOptions)
            .error(R.drawable.general_male_placeholder)
            .placeholder(R.drawable.general_male_placeholder)
            .into(thumbnail);
        } else {
            com.squareup.picasso.Picasso.with(getContext()).cancelRequest(thumbnail);
            thumbnail.setImageResource(R.drawable.general_male_placeholder);
        }

        // Set even without a picture, so the thumbnail stays clickable.
        thumbnail.setOnClickListener(new ThumbnailClickListener(this, user));
    }
}
