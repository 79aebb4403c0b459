/*
 * Base for card media views. Each constructor runs bindViews and then adds the layout as a child;
 * both use getLayout, which calls inflateLayout once and caches the view.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class CardsBaseMedia extends RelativeLayout{


	private View layout;

	public CardsBaseMedia(Context context) {
		super(context);
		initialize();
		
	}

	public CardsBaseMedia(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
		
	}

	public CardsBaseMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	protected abstract View inflateLayout();
	protected abstract void bindViews();

	private void initialize() {
		// bindViews runs inside the super constructor, before subclass field initializers, so a
		// subclass field given an initializer is overwritten after bindViews sets it.
		bindViews();
		addLayout();
	}

	private void addLayout() {
		if (getLayout() != null) {
			addView(getLayout());
		}
	}

	/**
	 * Makes the card's media visible once its content is bound.
	 */
	public void show() {
		setVisibility(VISIBLE);
	}

	protected View getLayout() {
		if (layout == null) {
			layout = inflateLayout();
		}
		return layout;
	}
}
