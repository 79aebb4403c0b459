/*
 * Floating upload button whose state lives in the visibility of two views: container, holding the
 * four type buttons, and chooser, holding the upload sources; isMenuOpen is true while either
 * shows. showMenu hides the chooser and rotates the main button from 0 to 45 degrees; expandMenu,
 * revealMenu and slideMenu make the container visible and animate it in. collapseMenu and
 * openChooser fade the container out with a listener given the container and the chooser, or only
 * the container. Each click, layout and animation listener is a separate class given this view,
 * and they drive it through its package-visible fields and methods. resetState closes everything
 * at once, without animation.
 */
package syvivel.labs.crave.customviews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.FrameLayout;

import com.splay.jockiboijonna.R;

/**
 * Floating upload button. The main button opens a menu of four upload types; any of them opens
 * the chooser, which lists every upload with its sources and reports the pick to the listener.
 */
public class UGCButton extends FrameLayout {

    /**
     * Package-visible fields are reached by the listener classes, each of which receives this
     * view.
     */
    UploadMenuListener listener;
    boolean animating;
    View container;
    View mainButton;
    ImageView galleryButton;
    ImageView cameraButton;
    ImageView pollButton;
    ImageView scheduleButton;
    /**
     * Private, yet still reached by the animator listeners it is passed to.
     */
    private View chooser;

    public UGCButton(Context context) {
        this(context, null);
    }

    public UGCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this FrameLayout, so every findViewById below searches view_ugc_button.
        inflate(context, R.layout.view_ugc_button, this);
        container = findViewById(R.id.ugcMenu);
        chooser = findViewById(R.id.ugcChooser);
        mainButton = findViewById(R.id.ugcMain);
        galleryButton = (ImageView) findViewById(R.id.ugcPhoto);
        cameraButton = (ImageView) findViewById(R.id.ugcVideo);
        pollButton = (ImageView) findViewById(R.id.ugcPoll);
        scheduleButton = (ImageView) findViewById(R.id.ugcLive);

        // performClick from the activity toggles the menu; taps still reach the views behind.
        setOnClickListener(new UGCButtonMainClick(this));
        // Must follow setOnClickListener, which makes the view clickable again.
        setClickable(false);
        mainButton.setOnClickListener(new UGCButtonToggleClick(this));
        // One listener instance shared by the four type buttons.
        View.OnClickListener open = new UGCButtonOpenClick(this);
        galleryButton.setOnClickListener(open);
        cameraButton.setOnClickListener(open);
        pollButton.setOnClickListener(open);
        scheduleButton.setOnClickListener(open);
        // Each source in the chooser gets its own listener class, which decides which
        // UploadMenuListener call it makes.
        findViewById(R.id.ugcPhotoCamera).setOnClickListener(new UGCButtonCameraClick(this));
        findViewById(R.id.ugcPhotoGallery).setOnClickListener(new UGCButtonGalleryClick(this));
        findViewById(R.id.ugcPhotoSearch).setOnClickListener(new UGCButtonSearchClick(this));
        findViewById(R.id.ugcVideoCamera).setOnClickListener(new UGCButtonCameraPickClick(this));
        findViewById(R.id.ugcVideoGallery).setOnClickListener(new UGCButtonGalleryPickClick(this));
        findViewById(R.id.ugcPollPick).setOnClickListener(new UGCButtonMenuClick(this));
        findViewById(R.id.ugcQuizPick).setOnClickListener(new UGCButtonAltClick(this));
        findViewById(R.id.ugcSchedulePick).setOnClickListener(new UGCButtonOptionsClick(this));
        findViewById(R.id.ugcGoLivePick).setOnClickListener(new UGCButtonCompleteClick(this));
        findViewById(R.id.ugcTextPick).setOnClickListener(new UGCButtonSecondaryClick(this));
        findViewById(R.id.ugcLinkPick).setOnClickListener(new UGCButtonExtraClick(this));
        findViewById(R.id.ugcCollabPick).setOnClickListener(new UGCButtonDismissClick(this));
    }

    public void setUploadButtonViewListeners(UploadMenuListener listener) {
        this.listener = listener;
    }

    public boolean isMenuOpen() {
        // The menu and the chooser each count as open, and closeMenu hides both.
        return container.getVisibility() == VISIBLE || chooser.getVisibility() == VISIBLE;
    }

    public void closeMenu() {
        resetState();
    }

    /** Back to the closed button, without animation. */
    void resetState() {
        chooser.setVisibility(GONE);
        setButtonsVisibility(GONE);
        // clearAnimation drops the rotation kept by fillAfter, so the main button snaps back to 0
        // degrees.
        mainButton.clearAnimation();
    }

    /** Shows or hides the menu; shown buttons replay their icon hints once laid out. */
    void setButtonsVisibility(int visibility) {
        // Reset first, because the animators leave the container where they ended: after
        // collapseMenu its alpha is 0, and showing it again without this would show nothing.
        container.setAlpha(1f);
        container.setScaleY(1f);
        container.setTranslationY(0f);
        container.setVisibility(visibility);
        if (visibility == VISIBLE) {
            ViewTreeObserver observer = container.getViewTreeObserver();
            // On each VISIBLE call, one layout listener per type button is added, each given this
            // view; they run on the next layout pass.
            observer.addOnGlobalLayoutListener(new UGCButtonGalleryLayoutListener(this));
            observer.addOnGlobalLayoutListener(new UGCButtonGalleryCameraLayoutListener(this));
            observer.addOnGlobalLayoutListener(new UGCButtonPollLayoutListener(this));
            observer.addOnGlobalLayoutListener(new UGCButtonScheduleLayoutListener(this));
        }
    }

    void showMenu() {
        // Any open chooser is hidden before the rotation starts.
        chooser.setVisibility(GONE);
        rotateMain(0f, 45f, new UGCButtonShowAnimationListener(this));
    }

    void hideMenu() {
        // The reverse of showMenu, from 45 back to 0 degrees over 200 ms.
        rotateMain(45f, 0f, new UGCButtonHideAnimationListener(this));
    }

    void expandMenu() {
        // Expand, reveal and slide differ only in the property animated; open shows the container
        // and runs the animator for 250 ms.
        open(ObjectAnimator.ofFloat(container, "scaleY", 0f, 1f));
    }

    void revealMenu() {
        open(ObjectAnimator.ofFloat(container, "alpha", 0f, 1f));
    }

    void slideMenu() {
        // Starts one main-button height below, for example 56 px, and slides up to 0.
        open(ObjectAnimator.ofFloat(container, "translationY", mainButton.getHeight(), 0f));
    }

    void collapseMenu() {
        mainButton.clearAnimation();
        Animator fade = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f);
        // Passes no chooser, unlike openChooser, which fades the same way but passes the chooser
        // to its listener.
        fade.addListener(new UGCButtonAnimatorListener(this, container, null));
        fade.setDuration(200).start();
    }

    void openChooser() {
        Animator fade = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f);
        fade.addListener(new UGCButtonAnimatorListener(this, container, chooser));
        fade.setDuration(200).start();
    }

    /** Cycles the button's icon through the given drawables (0 = none) and back to the first. */
    void animateTransition(View button, int first, int second, int third) {
        LevelListDrawable icons = new LevelListDrawable();
        int level = 0;
        // first is repeated at the end so the cycle returns to the starting icon, and zero ids use
        // no level. With first and second set and third 0, levels 0 to 2 hold first, second,
        // first, and the animation lasts 700 * 3 = 2100 ms.
        for (int id : new int[] {first, second, third, first}) {
            if (id != 0) {
                icons.addLevel(level, level, ContextCompat.getDrawable(getContext(), id));
                level++;
            }
        }
        ((ImageView) button).setImageDrawable(icons);
        ObjectAnimator.ofInt(button, "imageLevel", 0, level - 1).setDuration(700L * level).start();
    }

    private void open(Animator animator) {
        // Made visible before the animator starts, since the container may be GONE after
        // resetState.
        container.setVisibility(VISIBLE);
        animator.addListener(new UGCButtonFadeAnimatorListener(this, chooser));
        animator.setDuration(250).start();
    }

    private void rotateMain(float from, float to, Animation.AnimationListener listener) {
        // Pivots about the centre of the main button.
        RotateAnimation rotation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(200);
        // fillAfter keeps the end angle after the 200 ms, so the button stays at 45 degrees while
        // the menu is open.
        rotation.setFillAfter(true);
        rotation.setAnimationListener(listener);
        mainButton.startAnimation(rotation);
    }
}
