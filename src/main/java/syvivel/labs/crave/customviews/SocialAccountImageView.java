/*
 * Shows an account avatar in a rounded, bordered frame with a small network badge, and dims it
 * when it is not selected. Construction inflates the inner layout and sets up the image loader,
 * except in the layout editor, where nothing is built. setType picks the badge's active and
 * inactive icons. setAccountImageUrl or setAccountImageResource fills the avatar. setSelected
 * switches the alpha and the badge between the two states.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.UrlCache;

public class SocialAccountImageView extends RelativeLayout {

	private ImageView accountImage;
	private ImageView badgeImage;
	private View accountView;

	private Drawable activeIcon;
	private Drawable inactiveIcon;

	/**
	 * One loader serves every instance. The first instance built outside edit mode creates it, and
	 * nothing here resets it. It is built from the application context, so it holds no activity.
	 */
	private static com.squareup.picasso.Picasso sharedImageLoader;

	private com.squareup.picasso.Picasso imageLoader;
	private com.squareup.picasso.Transformation thumbnailOptions;

	/**
	 * Stands in for the view's own selected state, because isSelected and setSelected read and
	 * write only this field.
	 */
	private boolean selected;

	public SocialAccountImageView(Context context) {
		super(context);
		setupViews();
	}

	public SocialAccountImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	public SocialAccountImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupViews();
	}

	private void setupViews() {
		// In the layout editor no view and no loader are created, so all of them stay null.
		if (!this.isInEditMode()) {
			thumbnailOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
					.borderColor(this.getContext().getResources()
							.getColor(R.color.light_gray))
					.borderWidth(this
							.getContext()
							.getResources()
							.getDimension(
									R.dimen.cards_header_thumbnail_stroke_width))
					.cornerRadius(this
							.getContext()
							.getResources()
							.getDimension(R.dimen.cards_header_thumbnail_size))
					.oval(false).build();

			if (sharedImageLoader == null) {
				Context appContext = this.getContext().getApplicationContext();
				sharedImageLoader = new com.squareup.picasso.Picasso.Builder(appContext)
						.defaultBitmapConfig(Bitmap.Config.ARGB_8888)
						.memoryCache(new UrlCache(appContext)).build();
			}
			imageLoader = sharedImageLoader;

			// The layout is inflated with no parent and then added, so the inner view gets this
			// layout's default layout parameters.
			accountView = LayoutInflater.from(this.getContext()).inflate(
					R.layout.social_account_image_view, null);

			accountImage = (ImageView) accountView
					.findViewById(R.id.accountImage);
			badgeImage = (ImageView) accountView.findViewById(R.id.badgeImage);

			this.addView(accountView);
		}
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	public void setAccountImageResource(int imageId) {
		// Zero is the no-resource id, so it leaves the current image unchanged.
		if (imageId != 0) {
			this.accountImage.setImageResource(imageId);
		}
	}

	public void setAccountImageUrl(String imageUrl) {
		// A null or empty URL leaves the image as it is. The placeholder also shows when loading
		// fails, and the rounded border is drawn onto the loaded bitmap.
		if (!TextUtils.isEmpty(imageUrl)) {
			if (accountImage != null) {
				imageLoader.load(imageUrl).centerCrop().fit().noFade().transform(thumbnailOptions)
						.error(R.drawable.general_male_placeholder)
						.placeholder(R.drawable.general_male_placeholder)
						.into(accountImage);
			}
		}
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;

		if (this.selected) {
			accountImage.setAlpha(1.0f);
		} else {
			accountImage.setAlpha(0.4f);
		}

		// Both icons exist only after setType received one of the four network types; until then
		// the badge is left alone.
		if (activeIcon != null && inactiveIcon != null) {
			if (this.selected) {
				badgeImage.setImageDrawable(activeIcon);
			} else {
				badgeImage.setImageDrawable(inactiveIcon);
			}
		}
	}

	/**
	 * type must not be null. For a network type the badge is shown and gets the active icon at
	 * once, whatever the selection. Calling setSelected afterwards picks the right icon:
	 * setType("twprofile") then setSelected(false) shows the disabled Twitter icon with the avatar
	 * at 0.4 alpha.
	 */
	public void setType(String type) {
		if (type.equals("fbpage")) {
			badgeImage.setVisibility(View.VISIBLE);
			activeIcon = this
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.distributer_facebook_page_network_icon);
			inactiveIcon = this
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.distributer_facebook_page_network_disabled_icon);
		} else if (type.equals("fbprofile")) {
			badgeImage.setVisibility(View.VISIBLE);
			activeIcon = this
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.distributer_facebook_profile_network_icon);
			inactiveIcon = this
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.distributer_facebook_profile_network_disabled_icon);
		} else if (type.equals("twprofile")) {
			badgeImage.setVisibility(View.VISIBLE);
			activeIcon = this
					.getContext()
					.getResources()
					.getDrawable(R.drawable.distributer_twitter_network_icon);
			inactiveIcon = this
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.distributer_twitter_network_disabled_icon);
		} else if (type.equals("ytchannel")) {
			badgeImage.setVisibility(View.VISIBLE);
			activeIcon = this
					.getContext()
					.getResources()
					.getDrawable(R.drawable.distributer_youtube_specific_icon);
			inactiveIcon = this
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.distributer_youtube_specific_disabled_icon);
		} else if (type.equals("local")) {
			badgeImage.setVisibility(View.GONE);
		} else {
			badgeImage.setVisibility(View.GONE);
		}

		if (activeIcon != null) {
			badgeImage.setImageDrawable(activeIcon);
		}
	}

}
