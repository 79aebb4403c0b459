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
        // No fetch once a preview exists, so it cannot be replaced.
        if(activity.linkMedia == null){
            activity.linkPresenter.fetchLinkPreview(message);
        }
    }
}
