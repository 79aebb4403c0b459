/*
 * Collects the parts of an HTTP request through chained setters and hands them to a CraveRequest
 * in build. Headers and form fields live in maps created on the first add, so they stay null when
 * unused, and a repeated name replaces the earlier value. Query parameters are encoded and
 * appended to a single string as they arrive, so their order is kept and a repeated name is sent
 * twice.
 */
package syvivel.labs.crave.network;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class RequestBuilder {
    private String url;
    private int method;
    private File file;
    private String fieldName;
    private HashMap<String, String> formFields;
    private HashMap<String, String> headers;
    private RequestTag tag;
    private ProgressListener progressListener;
    private boolean authenticated = false;
    /**
     * Empty until the first addQueryParam, which starts it with '?'; later parameters are joined
     * with '&'.
     */
    private String queryString = "";


    public RequestBuilder(int method, String url) {
        this.url = url;
        this.method = method;
    }

    /**
     * Returns a request body that streams {@code content} and reports the upload progress.
     */
    static RequestBody createFileBody(MediaType contentType, File content, ProgressListener progressListener) {

        return new FileRequestBody(contentType, content, progressListener);
    }

    public RequestBuilder setFile(String fieldName, File file) {
        this.file = file;
        this.fieldName = fieldName;

        return this;
    }

    public RequestBuilder addHeader(String headerName, String headerValue) {
        if (headers == null) {
            headers = new HashMap<>();
        }

        headers.put(headerName, headerValue);

        return this;
    }

    public RequestBuilder setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;

        return this;
    }

    /**
     * A null page adds nothing; an empty string still adds "p=".
     */
    public void setPage(String page) {
        if (page == null) {
            return;
        }

        addQueryParam("p", page);
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return this.authenticated;
    }

    public RequestBuilder addFormField(String name, String value) {
        if (formFields == null) {
            formFields = new HashMap<>();
        }

        formFields.put(name, value);

        return this;
    }

    /**
     * Each call builds a new CraveRequest from the current fields. The header and form maps are
     * passed by reference, so adding to them later also changes requests already built.
     */
    public CraveRequest build() {
        return new CraveRequest(this, method, url, fieldName, file, headers, formFields, queryString, progressListener,
                tag);
    }

    public RequestBuilder addQueryParam(String paramName, String paramValue) {
        StringBuilder sb = new StringBuilder(queryString);

        if (sb.length() > 0) {
            sb.append("&");
        }
        else {
            sb.append("?");
        }

        String encodedValue;
        try {
            // Only the value is encoded and the name is appended as is. String.valueOf turns a
            // null value into the text "null". For example, addQueryParam("q", "a b") after p=2
            // gives "?p=2&q=a+b".
            encodedValue = URLEncoder.encode(String.valueOf(paramValue), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }

        queryString = sb.append(paramName).append("=").append(encodedValue).toString();

        return this;
    }
}
