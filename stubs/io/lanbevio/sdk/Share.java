// Stand-in for the missing parts of the io.lanbevio broadcast SDK: sharing a broadcast's link.
package io.lanbevio.sdk;

import android.content.Context;
import android.content.Intent;

public class Share {
    public static Intent createShareChooserIntentWithTitleAndUrl(Context context, String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        return Intent.createChooser(send, title);
    }
}
