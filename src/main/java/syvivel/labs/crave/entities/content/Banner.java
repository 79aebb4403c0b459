/*
 * Banner content: after the common fields are parsed, it reads text, font size and two colours
 * from the optional data object.
 */
package syvivel.labs.crave.entities.content;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

public class Banner extends Content {

	private String text;
	private int color, textColor;
	private String fontSize;

	private void parseData(JSONObject json) {
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			String colorString = data.optString("color");
			if (!TextUtils.isEmpty(colorString)) {
				// #RRGGBBAA -> #AARRGGBB
				if (colorString.length() == 9) {
					colorString = "#" + colorString.substring(7, 9) + colorString.substring(1, 7);
				}
				color = Color.parseColor(colorString);
			}
			// An empty or missing colour leaves the int at 0, as does a missing data object.
			String textColorString = data.optString("text_color");
			if (!TextUtils.isEmpty(textColorString)) {
				if (textColorString.length() == 9) {
					textColorString = "#" + textColorString.substring(7, 9) + textColorString.substring(1, 7);
				}
				textColor = Color.parseColor(textColorString);
			}
			text = data.optString("text");
			fontSize = data.optString("font_size");
		}
	}

	public String getText() {
		return text;
	}

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		parseData(json);
	}

	public int getColor() {
		return color;
	}

	public int getTextColor() {
		return textColor;
	}

	public String getFontSize() {
		return fontSize;
	}

}
