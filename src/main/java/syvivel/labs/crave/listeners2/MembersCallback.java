/*
 * View-side callbacks for member and account screens. DistributorPresenter calls onFinished once
 * every share dialog has been handled or skipped.
 */
package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

public interface MembersCallback {
    void onLinkFailed(String message);

    void onAccountLinked(String result, String errorMessage);

    void onAccountsLoaded(List<SocialAccount> socialAccountList);

    void showError(int statusCode);

    void onFinished();
}
