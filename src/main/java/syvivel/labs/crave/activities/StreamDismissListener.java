package syvivel.labs.crave.activities;

/**
 * Keeps a reference to the activity but leaves dialog handling to the base behaviour.
 */
class StreamDismissListener extends com.afollestad.materialdialogs.l {
    final BaseCraveActivity activity;

    StreamDismissListener(BaseCraveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        super.a(dialog);
    }
}
