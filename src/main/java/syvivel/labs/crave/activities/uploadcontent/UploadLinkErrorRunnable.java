package syvivel.labs.crave.activities.uploadcontent;

class UploadLinkErrorRunnable implements Runnable {
    final UploadLinkActivity activity;
    final String message;

    UploadLinkErrorRunnable(UploadLinkActivity owner, String errorMessage){
        activity = owner;
        message = errorMessage;
    }

    @Override
    public void run() {
        // A late error is dropped once a preview exists, so it cannot replace it.
        if(activity.linkPreview == null){
            activity.linkPresenter.onLoadFailed(message);
        }
    }
}
