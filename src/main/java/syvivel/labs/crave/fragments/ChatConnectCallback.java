/*
 * Handles the reply to the request sent by ChatFragment.connect. On error it logs, clears
 * connecting and reports onConnectionError. On success it wraps the JSON in a ChatHistoryResponse
 * and lets the fragment create the chat service from it.
 */
package syvivel.labs.crave.fragments;

import com.soundcloud.android.crop.Log;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ChatHistoryResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class ChatConnectCallback implements ResponseCallback {
    final ChatFragment fragment;

    ChatConnectCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception cause) {
        Log.e("ChatFragment", "Error: ", cause);
        // Clearing connecting lets a later ChatFragment.reconnect call start a new attempt.
        fragment.connecting = false;
        if (fragment.eventListener != null) {
            fragment.eventListener.onConnectionError();
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        ChatHistoryResponse response = new ChatHistoryResponse(result);
        fragment.createChatService(response);
    }
}
