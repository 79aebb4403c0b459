/*
 * Forwards room counter updates to the fragment's event listener: likes, viewers, and the messages
 * count, which is passed on as the follower count.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.chat.api.ChatCounterCallback;

class ChatCounterListener implements ChatCounterCallback {
    final ChatFragment fragment;

    ChatCounterListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLikeCount(long likes) {
        fragment.eventListener.onLikeCountChanged(likes);
    }

    @Override
    public void onViewersCount(long viewers) {
        fragment.eventListener.onViewerCountChanged(viewers);
    }

    @Override
    public void onMessagesCount(long followers) {
        fragment.eventListener.onFollowerCountChanged(followers);
    }
}
