package syvivel.labs.crave.network.analytics;

import java.net.URLEncoder;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.CraveLog;

public class ImageSearchRequest extends RequestBuilder {

    private ImageSearchRequest(String query, String page) {
        super(1, "http://api.backend.example:80/image/search");

        try {
            addQueryParam("q", URLEncoder.encode(query, "utf8"));
        } catch (Exception ex) {
            CraveLog.logException(ex);
        }
        addQueryParam("p", page);
    }

    public static ImageSearchRequest create(String query, String page) {
        return new ImageSearchRequest(query, page);
    }
}
