package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

/**
 * Delivers the social accounts a publish succeeded and failed on, plus error codes.
 */
public interface ListCallback {
    void onSuccess(List<SocialAccount> accountList);

    void onError(int status);

    void onFailed(List<SocialAccount> accountList);
}
