/*
 * Callback that receives a link string; click handlers here use it to forward entity ids and
 * content links.
 */
package syvivel.labs.crave.customviews;

public interface LinkListener {
	void onLink(String link);
}
