/*
 * Builds the /media/upload_text request from text, color, text_color and a font size.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class UploadTextRequest extends RequestBuilder {
    private UploadTextRequest(String text, String color, String text_color, String font_size) {
        super(2, "http://api.example:80/media/upload_text");

        addFormField("text", text);
        addFormField("font_size", font_size);
        addFormField("color", color);
        addFormField("text_color", text_color);
    }

    public static UploadTextRequest create(String text, String color, String text_color, String font_size) {
        // The text must be non-empty and font_size must be exactly small, medium or large; the
        // match is case-sensitive, so "Medium" yields null; the colours are not checked.
        if (TextUtils.isEmpty(text) || font_size == null ||
                !(font_size.equals("small") || font_size.equals("medium") || font_size.equals("large"))) {
            return null;
        }

        return new UploadTextRequest(text, color, text_color, font_size);
    }
}
