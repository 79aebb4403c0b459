/*
 * Callback told each time a ChatAdapter refreshes its data.
 */
package syvivel.labs.crave.chat;

public interface AdapterChangeListener {
    void onAdapterChanged(ChatAdapter adapter);
}
