package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

/**
 * Callbacks for member lists, result messages, status codes and completion.
 */
public interface MembersCallback {
    void onMessage(String message);

    void onResult(String result, String errorMessage);

    void onMembersLoaded(List<SocialAccount> socialAccountList);

    void onStatus(int statusCode);

    void onFinished();
}
