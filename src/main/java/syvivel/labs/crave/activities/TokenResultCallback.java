package syvivel.labs.crave.activities;

class TokenResultCallback implements ResultCallback {
    final MainActivity activity;
    final String postId;

    TokenResultCallback(MainActivity activity, String postId) {
        this.activity = activity;
        this.postId = postId;
    }

    /**
     * The live post pushed to the user is opened in the viewer once it is loaded.
     */
    @Override
    public void onReady() {
        activity.openLiveViewer(postId);
    }
}
