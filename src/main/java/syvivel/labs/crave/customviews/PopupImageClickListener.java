/*
 * Click handler that opens the owning image view's popup by calling its showPopup method.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class PopupImageClickListener implements View.OnClickListener {

        final PopupImageView owner;

        PopupImageClickListener(PopupImageView owner) {

            this.owner = owner;
        }

        @Override
        public void onClick(View v) {

            owner.showPopup();
        }
    }
