package syvivel.labs.crave.services;

/**
 * Shows an upload progress value in the service's notification, unless the upload has finished.
 */
class ProgressRunnable implements Runnable {
    final UploadService service;
    final int progress;

    ProgressRunnable(UploadService service, int progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (!service.completed) {
            service.notificationBuilder.setProgress(100, progress, false);
            service.notificationManager.notify(UploadService.notificationId, service.notificationBuilder.build());
        }
    }
}
