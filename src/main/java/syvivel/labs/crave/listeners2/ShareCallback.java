package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;

/**
 * Sharing callbacks: start and finish notifications, results, status codes and two separate error
 * paths.
 */
public interface ShareCallback {
    void onError(Exception exception);

    void onSuccess(String successEntityId);

    void onShared(List<String> activeAccounts, StreamEntity entity);

    void onLoaded(StreamEntityList entityList);

    void onStatus(int statusMessage);

    void onFailure(Exception exception);

    void onStart();

    void onFinish();
}
