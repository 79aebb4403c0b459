/*
 * Holds the settings of a RequestBuilder and turns them into an OkHttp Request. build sets the URL
 * and headers, then attaches a multipart form body only when there are form fields or a named
 * file; otherwise the request gets no body. For a file part it asks the builder for a
 * progress-reporting body when a listener is set.
 */
package syvivel.labs.crave.network;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CraveRequest {
    private String url;
    private File file;
    private String fileFieldName;
    private HashMap<String, String> formFields;
    private HashMap<String, String> headers;
    final RequestBuilder builder;
    private ProgressListener progressListener;
    private RequestTag tag;

    CraveRequest(RequestBuilder builder, int method, String url, String fieldName, File file, HashMap headers, HashMap formFields, String queryString,
                 ProgressListener progressListener, RequestTag tag) {
        this.builder = builder;
        this.file = file;
        this.fileFieldName = fieldName;
        this.progressListener = progressListener;
        this.formFields = formFields;
        this.headers = headers;
        this.tag = tag;

        // queryString is either empty or starts with '?', so a base URL with page 2 becomes base +
        // "?p=2".
        this.url = url + queryString;
    }

    private Headers buildHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                headerBuilder.add(key, value);
            }
        }

        return headerBuilder.build();
    }

    private RequestBody buildBody() {
        MultipartBuilder multipartBuilder = new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);

        if (formFields != null) {
            // Parts follow HashMap iteration order, not the order in which the fields were added.
            for (Map.Entry<String, String> entry : formFields.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                multipartBuilder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, value));
            }
        }

        if (file != null) {
            if (progressListener != null) {
                // With a listener the file streams through FileRequestBody and reports progress;
                // without one the plain file body is used and no progress is reported.
                multipartBuilder.addFormDataPart(fileFieldName, file.getName(), builder.createFileBody(null, file, progressListener));
            }
            else {
                multipartBuilder.addFormDataPart(fileFieldName, file.getName(), RequestBody.create(null, file));
            }
        }

        return multipartBuilder.build();
    }

    public Request build() {
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(url);

        requestBuilder.headers(buildHeaders());

        // A file without a field name does not count, so such a request is built with no body and
        // keeps OkHttp's default GET.
        if ((formFields != null && formFields.size() > 0) || (file != null && fileFieldName != null)) {
            requestBuilder.post(buildBody());
        }

        return requestBuilder.build();
    }
}
