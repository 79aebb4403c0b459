/*
 * Tells the chat adapter its data changed; ChatFragment posts it to the root view.
 */
package syvivel.labs.crave.fragments;

class NotifyDataSetChangedRunnable implements Runnable {
    final ChatFragment fragment;

    NotifyDataSetChangedRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.chatAdapter.notifyDataSetChanged();
    }
}
