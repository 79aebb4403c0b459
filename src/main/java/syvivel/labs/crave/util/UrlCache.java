/*
 * Picasso memory cache keyed by URL path: get and set replace any string HttpUrl can parse with
 * its encoded path, so URLs differing only in host or query share one entry; other strings are
 * used unchanged.
 */
package syvivel.labs.crave.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.LruCache;
import com.squareup.okhttp.HttpUrl;

public class UrlCache extends LruCache {
    public UrlCache(Context context) {
        super(context);
    }

    @Override
    public Bitmap get(String url) {
        com.squareup.okhttp.HttpUrl httpUrl = com.squareup.okhttp.HttpUrl.parse(url);
        if (httpUrl != null) {
            url = httpUrl.encodedPath();
        }
        return super.get(url);
    }

    @Override
    public void set(String url, Bitmap bitmap) {
        com.squareup.okhttp.HttpUrl httpUrl = com.squareup.okhttp.HttpUrl.parse(url);
        if (httpUrl != null) {
            url = httpUrl.encodedPath();
        }
        super.set(url, bitmap);
    }
}
