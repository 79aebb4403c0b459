/*
 * Builds a text post from an edit field, a chosen background color and a chosen font size, then
 * hands it to UploadTextService. onCreate wires the color and font rows, whose children carry
 * their color resource id or their index as view tags. selectColor restyles postText, and
 * submitPost reads the selected views' tags back, turning the color into a hex string and the
 * index into a size name. onShareClicked dims and disables the post button before submitting, so a
 * second tap does nothing.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.services.UploadTextService;

public class UploadTextActivity extends ExclusiveCheckActivity {

    TextView postButton;
    private CheckBox exclusiveCheckBox;
    EditText postText;

    TextView selectedFontView;
    private View selectedColorView;

    public static Intent createIntent(Context context) {
        return new Intent(context, UploadTextActivity.class);
    }

    /**
     * Hides the first child of the previously selected swatch and shows it on v. Every swatch must
     * be a ViewGroup whose tag is a color resource id.
     */
    void selectColor(View v) {

        if (selectedColorView != null) {
            ((ViewGroup) selectedColorView).getChildAt(0).setVisibility(View.GONE);
        }

        selectedColorView = v;
        ((ViewGroup) selectedColorView).getChildAt(0).setVisibility(View.VISIBLE);

        Integer colorId = (Integer) v.getTag();

        postText.setHintTextColor(getResources().getColor(R.color.white));
        postText.setTextColor(getResources().getColor(R.color.white));
        postText.setBackgroundColor(getResources().getColor(colorId));

    }

    final void onShareClicked() {
        postButton.setAlpha(.5f);
        postButton.setEnabled(false);
        submitPost();
    }

    /**
     * Needs selectedColorView and selectedFontView to be set, which setupColorLine and
     * setupFontLine do in onCreate.
     */
    private void submitPost() {

        // Color -> background color of posts, text color is white
        Integer textColor = (Integer) selectedColorView.getTag();

        // Size -> font size
        int fontSize = (int) selectedFontView.getTag();

        String size = "small";
        // Tag values outside 0 to 2 leave the size at "small".
        switch (fontSize) {

            // small font
            case 0:
                size = "small";
                break;

            // medium font
            case 1:
                size = "medium";
                break;

            // large font
            case 2:
                size = "large";
                break;
        }

        // getColor returns ARGB, and masking with 0xFFFFFF drops the alpha, so 0xFF1E88E5 becomes
        // "#1E88E5". colorRGB is white, formatted the same way.
        String textRGB = String.format("#%06X", 0xFFFFFF & getResources().getColor(textColor));
        String colorRGB = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.white));

        // Check for default
        if (R.color.master_dark == textColor) {

            // Get color with alpha
            textRGB = String.format("#%08X", (0xFFFFFFFF & getResources().getColor(textColor)));
            // For master_dark the alpha is kept and moved to the end: "#80123456" splits into "80"
            // and "123456", giving "#12345680".
            if (textRGB.length() == 9) {

                // Move alpha to bottom
                String temp = textRGB.substring(1, 3);
                textRGB = textRGB.substring(3, textRGB.length());
                textRGB = "#" + textRGB + temp;
            }
        }

        Intent intent = UploadTextService.createIntent(this, postText.getText().toString(),
                colorRGB, textRGB, size, exclusiveCheckBox.isChecked());

        if (intent != null) {

            startService(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setupColorLine() {

        int[] colorResources = {R.color.master_dark, R.color.text_blue, R.color.text_red, R.color.text_purple,
                R.color.text_orange, R.color.text_green};

        ViewGroup toolbarView = (ViewGroup) findViewById(R.id.color_line);

        // The color line must have at most six children, one per entry in colorResources, or the
        // index runs past the array.
        for (int i = 0; i < toolbarView.getChildCount(); i++) {
            View childView = toolbarView.getChildAt(i);
            childView.setTag(colorResources[i]);
            childView.setOnClickListener(new UploadTextFontListener(this));
        }

        // Selecting the first swatch here gives submitPost a non-null selectedColorView even if
        // the user never taps one.
        selectColor(toolbarView.getChildAt(0));
    }

    private void setupFontLine() {

        ViewGroup fontsLine = (ViewGroup) findViewById(R.id.font_line);

        for (int i = 0; i < fontsLine.getChildCount(); i++) {
            View fontView = fontsLine.getChildAt(i);
            fontView.setTag(i);
            fontView.setOnClickListener(new UploadTextColorListener(this));
        }

        // The first font is the default. postText copies its size in pixels, so COMPLEX_UNIT_PX is
        // used to avoid scaling it a second time.
        selectedFontView = (TextView) fontsLine.getChildAt(0);
        postText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedFontView.getTextSize());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_text);

        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        postText = (EditText) findViewById(R.id.editTextPost);
        postText.addTextChangedListener(new TextPostWatcher(this));

        // postText must be found before setupColorLine runs, because selectColor styles it.
        setupColorLine();
        setupFontLine();

        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new UploadTextSubmitListener(this));

        final ImageView close = (ImageView) findViewById(R.id.btnBack);
        close.setOnClickListener(new UploadTextCloseListener(this));

        // When exclusive posts are not allowed, the row is hidden and the box unchecked, so
        // submitPost sends false.
        if (!CraveApplication.isExclusiveAllowed()) {
            findViewById(R.id.exclusive_line).setVisibility(View.GONE);
            findViewById(R.id.exclusive_line_div).setVisibility(View.GONE);
            exclusiveCheckBox.setChecked(false);
        }
    }
}
