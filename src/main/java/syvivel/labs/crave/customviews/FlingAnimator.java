/*
 * Runs a fling on a zoomable image view. The constructor starts a scroller from the matrix's
 * current translation, within bounds that keep an oversized image covering the view. Each run adds
 * the scroller's movement since the previous frame to the matrix and reposts itself until the
 * scroller finishes. The view's state is FLING from construction; cancel sets it back to NONE.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Matrix;

class FlingAnimator implements Runnable {

    ScrollerWrapper scroller;

    int lastX;
    int lastY;

    final TouchImageView view;

    FlingAnimator(TouchImageView view, int velocityX, int velocityY) {

        this.view = view;

        view.setState(TouchState.FLING);

        scroller = new ScrollerWrapper(view, view.context);

        view.matrix.getValues(view.matrixValues);

        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];

        int minX, maxX, minY, maxY;

        // If the image is wider than the view, x may range from the view width minus the image
        // width up to 0; for example, a 1500 image in a 1000 view gives -500 to 0. Otherwise min
        // equals max, so the image does not move horizontally.
        if (view.getImageWidth() > view.viewWidth) {

            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } else {

            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {

            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {

            minY = maxY = startY;
        }

        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);

        // The start is stored so that run can apply only the change per frame, because
        // postTranslate adds to the existing translation.
        lastX = startX;
        lastY = startY;
    }

    public void cancel() {

        if (scroller != null) {

            view.setState(TouchState.NONE);
            scroller.forceFinish(true);
        }
    }

    @Override
    public void run() {

        if (view.touchListener != null) {

            view.touchListener.onMove();
        }

        // Clearing the scroller ends the loop, and after that a call to cancel does nothing.
        if (scroller.isFinished()) {

            scroller = null;

            return;
        }

        if (scroller.computeScrollOffset()) {

            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;

            view.matrix.postTranslate(transX, transY);

            // Translation is checked before the matrix is applied, so a frame's move is checked
            // before the image is redrawn with it.
            view.checkTranslation();

            view.setImageMatrix(view.matrix);

            view.compatPostOnAnimation(this);
        }
    }
}
