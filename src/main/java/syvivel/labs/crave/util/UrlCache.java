package syvivel.labs.crave.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.a.ab;
import com.squareup.okhttp.HttpUrl;

public class UrlCache extends ab {
    public UrlCache(Context context) {
        super(context);
    }

    /**
     * Only the encoded path is passed on, so URLs that differ only in host or query become the
     * same string. Unparseable URLs pass through unchanged.
     */
    @Override
    public Bitmap a(String url) {
        com.squareup.okhttp.HttpUrl httpUrl = com.squareup.okhttp.HttpUrl.parse(url);
        if (httpUrl != null) {
            url = httpUrl.encodedPath();
        }
        return super.a(url);
    }

    /**
     * Uses the same path reduction as the lookup above, so both pass identical strings.
     */
    @Override
    public void a(String url, Bitmap bitmap) {
        com.squareup.okhttp.HttpUrl httpUrl = com.squareup.okhttp.HttpUrl.parse(url);
        if (httpUrl != null) {
            url = httpUrl.encodedPath();
        }
        super.a(url, bitmap);
    }
}
