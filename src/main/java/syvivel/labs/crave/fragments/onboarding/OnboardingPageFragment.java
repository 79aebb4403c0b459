/*
 * Shows one onboarding page: a background image chosen by page number, plus a title and a
 * description. newInstance packs the three values into arguments, onCreate unpacks them into
 * fields, and onCreateView applies them to the views it finds. setTextVisibility can later hide or
 * show the text.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.CustomTextView;

public class OnboardingPageFragment extends Fragment {

    /**
     * Page number, where 1 selects the first background; read from the "order" argument.
     */
    private int order;
    private String title;
    private String description;

    private CustomTextView titleView;
    private CustomTextView descriptionView;
    
    /**
     * These argument keys must match the ones read back in onCreate(Bundle).
     */
    public static OnboardingPageFragment newInstance(String title, String description, int order) {
        OnboardingPageFragment fragmentFirst = new OnboardingPageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("order", order);
        fragmentFirst.setArguments(args);
        
        return fragmentFirst;
    }

    /**
     * Pages 1 to 3 each get their own background; any other value, such as 0 or 4, falls back to
     * step01.
     */
    private Drawable getBackgroundDrawable(int currentPage) {
        Drawable background;

        switch (currentPage) {
            case 1:
                background = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step01);
                break;

            case 2:
                background = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step02);
                break;

            case 3:
                background = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step03);
                break;

            default:
                background = getActivity().getResources().getDrawable(R.drawable.onboarding_bg_step01);
                break;
        }

        return background;
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding, null);
        ImageView background = (ImageView) rootView.findViewById(R.id.imgBackground);

        titleView = ((CustomTextView) rootView.findViewById(R.id.txtTitle));
        descriptionView = ((CustomTextView) rootView.findViewById(R.id.txtDescription));

        // order, title and description hold the values that onCreate(Bundle) read from the arguments.
        background.setImageDrawable(getBackgroundDrawable(order));

        titleView.setText(title);
        descriptionView.setText(description);
        
        return rootView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Assumes the fragment was made by newInstance: without arguments, getArguments() is null
        // and these reads throw. A missing "order" key reads as 0, which shows the step01
        // background.
        Bundle data = getArguments();
        order = data.getInt("order");
        title = data.getString("title");
        description = data.getString("description");
    }
    
    public void setTextVisibility(boolean isVisible) {
        // Before onCreateView has run, the views are null and the call does nothing; the requested
        // visibility is not remembered for later.
        if (titleView == null || descriptionView == null) {
            return;
        }
        
        if (isVisible) {
            titleView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the text's layout space, so the page does not shift when the text
            // comes back.
            titleView.setVisibility(View.INVISIBLE);
            descriptionView.setVisibility(View.INVISIBLE);
        }
    }
}
