/*
 * A single callback that receives a string of text.
 */
package syvivel.labs.crave.customviews;

public interface TextListener {

    void onText(String text);
}
