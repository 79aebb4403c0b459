/*
 * Activity card row that shows either one large image or a grid of up to six, where each image
 * opens its own link. The constructor runs setupThumbnail to inflate the row, collect the grid
 * slots and point the inherited thumbnail and header text at it. setImages picks the mode and
 * passes each image to loadImage, which starts the load and wires the click.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

public class MultiContentView extends CardHeaderView {
    
    private ImageView singleImage;
    private RelativeLayout imagesContainer;
    
    /**
     * Grid slots in layout order, img1 to img6; slot i pairs with index i of the image and link
     * lists.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    public MultiContentView(Context context) {
        super(context);
        setupThumbnail();
    }
    
    private void loadImage(ImageView iv, String url, String link) {
        iv.setVisibility(View.VISIBLE);
        com.squareup.picasso.Picasso.with(getContext())
            .load(url)
            .centerCrop()
            .fit()
            .noFade()
            .placeholder(R.drawable.activity_tab_camera_placeholder)
            .into(iv);
        // A fresh listener replaces any earlier one, so a reused slot opens only its latest link.
        iv.setOnClickListener(new MultiContentClickListener(this, link));
    }
    
    
    @Override
    protected void setupThumbnail() {
        super.setupThumbnail();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View row = layoutInflater.inflate(R.layout.row_activity_multicontent, null);
        
        imageViews.add((ImageView) row.findViewById(R.id.img1));
        imageViews.add((ImageView) row.findViewById(R.id.img2));
        imageViews.add((ImageView) row.findViewById(R.id.img3));
        imageViews.add((ImageView) row.findViewById(R.id.img4));
        imageViews.add((ImageView) row.findViewById(R.id.img5));
        imageViews.add((ImageView) row.findViewById(R.id.img6));
        singleImage = (ImageView) row.findViewById(R.id.imgSingleContent);
        imagesContainer = (RelativeLayout) row.findViewById(R.id.imagesContainer);
        
        thumbnail = (ImageView) row.findViewById(R.id.imgThumbnail);
        headerText = (LinkableTextView) row.findViewById(R.id.txtText);
        
        addView(row);
    }

    // A single image uses the large view; otherwise the grid slots are filled in order
    public void setImages(List<String> images, List<String> links) {
        // Only a single image uses the large view; an empty list takes the grid branch, and there
        // all six slots stay hidden.
        if (images.size() == 1) {
            imagesContainer.setVisibility(View.GONE);
            singleImage.setVisibility(View.VISIBLE);
            loadImage(singleImage, images.get(0), links.get(0));
        } else {
            imagesContainer.setVisibility(View.VISIBLE);
            singleImage.setVisibility(View.GONE);
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).setVisibility(View.GONE);
                // Slots past the list stay hidden; for example, with three images, slots 3 to 5
                // are skipped because 2 < i. Images after the sixth are never shown.
                if (images.size() - 1 < i) continue;
                // Null or empty URLs leave their slot hidden, so the grid can have gaps.
                if (images.get(i) == null || "".equals(images.get(i))) continue;
                loadImage(imageViews.get(i), images.get(i), links.get(i));
            }
        }
    }
    
}
