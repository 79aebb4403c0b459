/*
 * Layout that wraps one trimmer view with an account image, a max-length label and a separator,
 * all inflated from a layout resource when it is built. The configuration supplies the maximum
 * length, which goes to both the label and the trimmer, and the account whose image is shown.
 * Selection changes the background and the separator and is passed down to the trimmer.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.text.DecimalFormat;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;

public class TrimmerContainer extends RelativeLayout {
	private TrimmerConfiguration configuration;
	private static DecimalFormat durationFormat = new DecimalFormat(".#");
	private VideoTrimmerView trimmerView;
	private SocialAccountImageView accountImage;
	private TextView maxLengthText;
	private View separator;
	GestureDetector gestureDetector;

	public TrimmerContainer(Context context, TrimmerConfiguration configuration) {
		super(context);
		this.configuration = configuration;
		initViews();
	}

	/**
	 * Picks a unit by size and keeps one decimal: 45 gives seconds text for 45, 90 gives minutes
	 * text for 1.5, and 5400 gives hours text for 1.5; values under 1 lose the leading zero, so
	 * 0.5 shows as .5.
	 */
	private String formatDuration(double duration) {
		if (duration < 60) {
			return String.format(getResources().getString(R.string.date_count_seconds), durationFormat.format(duration));
		} else if (duration < 60 * 60) {
			return String.format(getResources().getString(R.string.date_count_minutes), durationFormat.format(duration / 60));
		} else {
			return String.format(getResources().getString(R.string.date_count_hours), durationFormat.format(duration / (60 * 60)));
		}
	}

	private void initViews() {
		// Inflated without a parent, so the root's own layout params are not applied; the root is
		// added as the only child at the end.
		RelativeLayout view=(RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.trimmer_container, null);
		trimmerView = (VideoTrimmerView) view.findViewById(R.id.trimmerView);
		accountImage = (SocialAccountImageView) view.findViewById(R.id.accountImage);
		maxLengthText = (TextView) view.findViewById(R.id.maxLengthText);
		separator = view.findViewById(R.id.separator);
		gestureDetector = new GestureDetector(getContext(),new ContainerGestureListener(this));

		setOnTouchListener(new ContainerTouchListener(this));
		if (configuration != null) {
			maxLengthText.setText(formatDuration(configuration.getMaxLength()));
			trimmerView.setMaxLength(configuration.getMaxLength());
			// A selected account is shown as a platform account with its icon resource and the
			// local type; an unselected one shows its picture URL and member type.
			if (!configuration.getEntity().isSelected()) {
				accountImage.setAccountImageUrl(configuration.getEntity().getPicture());
				accountImage.setType(configuration.getEntity().getMemberType());
			} else {
				accountImage.setAccountImageResource(((PlatformAccount) configuration.getEntity()).getIconResId());
				accountImage.setType("local");
			}
		}

		addView(view);
	}

	public TrimmerConfiguration getConfiguration() {
		return configuration;
	}

	public VideoTrimmerView getTrimmerView() {
		return trimmerView;
	}

	/**
	 * Only the label changes; the trimmer keeps the max length it was given at construction.
	 */
	public void setMaxSize(double duration) {
		maxLengthText.setText(formatDuration(duration));
	}

	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			setBackgroundColor(getResources().getColor(R.color.dark));
			separator.setVisibility(View.GONE);
		} else {
			// Color 0 is fully transparent.
			setBackgroundColor(0);
			separator.setVisibility(View.VISIBLE);
		}
		trimmerView.setSelected(selected);
	}
}
