package syvivel.labs.crave.activities;

/**
 * Dialog callback for the trim warning. It holds the title, description and exclusive flag read
 * when the save button was clicked.
 */
class TrimWarningDialogCallback extends com.afollestad.materialdialogs.l {
    final TrimSaveClickListener owner;
    final String title;
    final String description;
    final boolean exclusive;

    TrimWarningDialogCallback(TrimSaveClickListener owner, String title, String description, boolean exclusive) {
        super();
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.exclusive = exclusive;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        // The superclass handler runs first. Then the save goes ahead with the captured values,
        // not values re-read from the intent.
        super.a(dialog);
        VideoTrimmingActivity.access$3400(this.owner.activity, this.title, this.description, this.exclusive);
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        // Adds nothing to the superclass, so no save happens from here.
        super.b(dialog);
    }
}
