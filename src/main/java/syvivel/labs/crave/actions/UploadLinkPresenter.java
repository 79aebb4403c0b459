/*
 * Supports composing a link post: it can pull a URL out of the clipboard, ask the server for a
 * preview of a URL, and build a CardsLinkMedia card from a Link for the LinkCallback view.
 * fetchLinkPreview sends MediaUploadLinkRequest with UploadLinkCallback as the reply handler, and
 * showPreview is the step that turns a loaded Link into a card. The view is checked for null
 * before each call to it.
 */
package syvivel.labs.crave.actions;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import java.util.regex.Matcher;

import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.listeners2.LinkCallback;
import syvivel.labs.crave.network.analytics.MediaUploadLinkRequest;
import syvivel.labs.crave.util.CraveLog;

public class UploadLinkPresenter extends BaseRequest {

    LinkCallback view;
    private Context context;

    public UploadLinkPresenter(Context context, LinkCallback view) {
        this.view = view;
        this.context = context;
    }

    private String readClipboard() {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; only the first item of the
        // primary clip is read, and an item with no text yields null.
        ClipboardManager clipboardManager = ((ClipboardManager) this.context.getSystemService("clipboard"));
        if (clipboardManager.hasPrimaryClip()) {
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            return text != null ? text.toString() : null;
        }
        return null;
    }

    // Offers the clipboard text when it contains a URL
    public void pasteFromClipboard() {
        // The clipboard is read anew for each use; extractUrl only serves as a test, and the view
        // is handed the whole clipboard text, not just the matched URL.
        if (readClipboard() != null) {
            String url = extractUrl(readClipboard());
            if (url != null && this.view != null) {
                this.view.onUrlChanged(readClipboard());
            }
        }
    }

    public void fetchLinkPreview(String url) {
        if (this.view != null) {
            // The view gets onVisibilityChanged(true) before the request is sent, so it can react
            // while the preview loads.
            this.view.onVisibilityChanged(true);
        }
        send(MediaUploadLinkRequest.create(url), new UploadLinkCallback(this));
    }

    public void showPreview(Link link) {
        // The card is always built as neither exclusive nor private.
        CardsLinkMedia linkMedia = new CardsLinkMedia(this.context);
        linkMedia.setExclusive(false);
        linkMedia.setPrivate(false);
        linkMedia.setImageUrl(link.getThumbnail());
        linkMedia.setTitle(link.getTitle());
        linkMedia.setUrl(link.getUrl());
        String description = link.getDescription();
        // With no description, the URL is shown instead on a single line; a real description may
        // take up to two lines.
        if (TextUtils.isEmpty(description)) {
            linkMedia.getDescriptionTextView().setMaxLines(1);
            linkMedia.setDescription(link.getUrl());
        } else {
            linkMedia.getDescriptionTextView().setMaxLines(2);
            linkMedia.setDescription(description);
        }
        if (this.view != null) {
            this.view.onLinkLoaded(linkMedia);
        }
    }


    /**
     * Returns the first Patterns.WEB_URL match anywhere in the message, not the whole message; no
     * match gives null, and any exception, such as from a null message, is logged and also gives
     * null.
     */
    public String extractUrl(String message) {
        try {
            Matcher matcher = Patterns.WEB_URL.matcher(message);
            if (matcher.find()) {
                Log.d("UploadLinkPresenter", "Found url: " + matcher.group());
                return matcher.group();
            }
        } catch (Exception e) {
            CraveLog.logException(e);
        }
        return null;
    }

}
