/*
 * Activity card row with a header text, a thumbnail and one optional content image that opens a
 * link when tapped. The constructor inflates the row through setupThumbnail, and setImage later
 * loads or hides the image.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

public class MultiUserView extends CardHeaderView {
    
    private ImageView image;

    public MultiUserView(Context context) {
        super(context);
        setupThumbnail();
    }
    
    @Override
    protected void setupThumbnail() {
        super.setupThumbnail();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View row = layoutInflater.inflate(R.layout.row_activity_multiuser, null);
        
        headerText = (LinkableTextView) row.findViewById(R.id.txtText);
        thumbnail = (ImageView) row.findViewById(R.id.imgThumbnail);
        image = (ImageView) row.findViewById(R.id.imgContent);
        
        addView(row);
    }

    public void setImage(String url, String link) {
        // A null or empty URL only hides the image; no load starts and no listener is set.
        if (url == null || "".equals(url)) {
            image.setVisibility(View.GONE);
            return;
        }
        image.setVisibility(View.VISIBLE);
    
        com.squareup.picasso.Picasso.with(getContext())
            .load(url)
            .centerCrop()
            .fit()
            .noFade()
            .placeholder(R.drawable.activity_tab_camera_placeholder)
            .into(image);
        
        // Each call replaces the click listener, so the image opens the link from the latest call.
        image.setOnClickListener(new MultiUserClickListener(this, link));
    }
    
}
