/*
 * Collects a URL, query pairs, headers, form fields, an optional file part, a progress listener
 * and a callback through chained setters. build then hands all of these to a CraveLiveRequest.
 * That request turns them into an OkHttp Request, which is a multipart POST when there are form
 * fields or a file to send and has no body otherwise. execute sends it asynchronously and posts
 * either the parsed JSON object or the error to the main looper of the Context passed to build.
 * When a listener is set, the file part streams through a counting body that reports how much of
 * it has been written.
 */
package io.lanbevio.sdk.crave;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * build passes its maps by reference, so a later addHeader or addFormData call on this builder
 * also changes any request already built from it.
 */
public class LiveRequestBuilder
{
    public interface IProgressListener
    {
        /**
         * The value is a fraction from 0 to 1, not a percentage: 4096 of 8192 bytes gives 0.5. It
         * is called from the thread writing the request body, not posted to the main looper.
         */
        void OnProgressUpdate(double aPercent);
    }

    /**
     * Stays null until the first addHeader or setHeaderMap call, and buildHeaders treats null as
     * having no headers.
     */
    private HashMap<String, String> mHeaders;

    private boolean mBlocking = false;
    private String mFileParam;
    private String mUrl;
    private File mFile;
    /**
     * Created lazily; a null or empty map, with no file set, keeps the request from getting a
     * body.
     */
    private HashMap<String, String> mFormData;
    private IProgressListener mProgressListener;
    private LiveRequestBuilder.RequestCallBack mCallback;
  
    private int mMethod;
    
    /**
     * Accumulates the whole "?k=v&k2=v2" suffix that CraveLiveRequest appends to mUrl. An empty
     * string means no query at all.
     */
    private String mQueryStr = "";
    
    public LiveRequestBuilder(int aMethod, String aUrl)
    {
        mUrl = aUrl;
        mMethod = aMethod;
    }

    /**
     * A repeated key replaces the earlier value, because the fields are stored in a HashMap.
     */
    public LiveRequestBuilder addFormData(String aKey, String aValue)
    {
        if (mFormData == null)
        {
            mFormData = new HashMap<String, String>();
        }
        mFormData.put(aKey, aValue);
        return this;
    }

    public LiveRequestBuilder addHeader(String aKey, String aValue)
    {
        if (mHeaders == null)
        {
            mHeaders = new HashMap<String, String>();
        }
        mHeaders.put(aKey, aValue);
        return this;
    }

    /**
     * A null page adds nothing. Unlike the other adders, this one returns void, so it cannot be
     * chained.
     */
    public void addPage(String aPage)
    {
        if (aPage != null)
        {
            addQuery("p", aPage);
        }
    }

    /**
     * Keys and values are appended as given, and repeated keys are appended again rather than
     * replaced. For example, addQuery("a","1") then addQuery("b","2") yields "?a=1&b=2".
     */
    public LiveRequestBuilder addQuery(String aKey, String aValue)
    {
        StringBuilder sb = new StringBuilder(mQueryStr);
        if (sb.length() > 0)
        {
            sb.append("&");
        }
        else
        {
            sb.append("?");
        }
        sb.append(aKey);
        sb.append("=");
        sb.append(aValue);
        mQueryStr = sb.toString();
        return this;
    }

    /**
     * The Context is kept only for its main looper, which execute uses to deliver callbacks.
     */
    public CraveLiveRequest build(Context aUIContext)
    {

        return new CraveLiveRequest(this, aUIContext, mUrl, mFileParam, mFile,
                mHeaders, mFormData, mQueryStr, mProgressListener, mCallback);
    }

    public boolean isBlocking()
    {
        return mBlocking;
    }

    public void setBlocking(boolean aBlocking)
    {
        this.mBlocking = aBlocking;
    }

    /**
     * execute invokes both methods on the main thread, through a Handler on the Context's main
     * looper.
     */
    public static interface RequestCallBack
    {

        public void onCompleted(JSONObject aRespond);

        public void onError(Exception ex);
    }

    public LiveRequestBuilder setCallBack(RequestCallBack aCallBack)
    {
        mCallback = aCallBack;
        return this;
    }

    /**
     * The file is sent only when both the key and the file are non-null.
     */
    public LiveRequestBuilder setFile(String aKey, File aFile)
    {
        mFile = aFile;
        mFileParam = aKey;
        return this;
    }

    /**
     * Replaces the whole map and drops earlier addHeader entries. Later addHeader calls then write
     * into the caller's map.
     */
    public LiveRequestBuilder setHeaderMap(HashMap<String, String> aHeaders)
    {
        mHeaders = aHeaders;
        return this;
    }

    public LiveRequestBuilder setProgressListener(
            IProgressListener aProgressListener)
    {
        mProgressListener = aProgressListener;
        return this;
    }

    // Request body that streams the file and reports the written fraction to the listener
    static RequestBody createCountingRequestBody(final MediaType aContentTpye,
            final File aFile, final IProgressListener aProgrssListener)
    {

        // Used by buildBody only when a progress listener is set; it always passes a null media
        // type.
        return new RequestBody()
        {

            @Override
            public long contentLength()
            {

                // The length is read from the file each time this is called, so it reflects the
                // file's current size.
                return aFile.length();
            }

            @Override
            public MediaType contentType()
            {

                return aContentTpye;
            }

            @Override
            public void writeTo(BufferedSink aSink) throws IOException
            {
                Source source = null;
                try
                {
                    source = Okio.source(aFile);
                    Buffer buf = new Buffer();
                    long read;
                    int sum = 0;
                    // Copies at most 2048 bytes per pass, writing each chunk to the sink before
                    // reporting progress. An empty file ends the loop at once, so the listener is
                    // never called and the division below never runs with a zero length.
                    while ((read = source.read(buf, 2048)) != -1)
                    {
                        aSink.write(buf, read);
                        long fileSize = contentLength();
                        sum += read;
                        Log.d("UPLOAD", "source size: " + fileSize
                                + " remaining bytes: " + sum);
                        // With an 8192-byte file, two full reads give 4096 / 8192 = 0.5, and the
                        // last read gives 1.0.
                        double percent = ((double) sum / contentLength());
                        aProgrssListener.OnProgressUpdate(percent);
                    }
                }

                catch (Exception e)
                {
                    Log.e("LiveRequestBuilder", "error:", e);
                    // Non-IO exceptions are wrapped so that writeTo can rethrow them under its
                    // IOException signature.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
                finally
                {
                    // The source is null when Okio.source itself threw; otherwise it is closed on
                    // both success and failure.
                    if (source != null)
                    {
                        source.close();
                    }
                }
            }

        };
    }

    /**
     * A snapshot of the builder's settings, with the query string already joined onto the URL,
     * ready to be turned into an OkHttp call.
     */
    public static class CraveLiveRequest
    {

        final LiveRequestBuilder mBuilder;
        private Context mUIContext;
        private File mFile;
        private String mFileParam;
        RequestCallBack mCallback;
        private IProgressListener mProgressListener;
  
        private HashMap<String, String> mFormData;

        private String mUrl;

        private HashMap<String, String> mHeaders;

        CraveLiveRequest(LiveRequestBuilder aBuilder, Context aUIContext,
                  String aUrl, String aFileParam, File aFile,
                HashMap<String, String> aHeaders, HashMap<String, String> aFormData,String aQueryStr,
                IProgressListener aProgressListener, RequestCallBack aCallback)
        {
            mBuilder = aBuilder;
            mUIContext = aUIContext;
            mFile = aFile;
            mFileParam = aFileParam;
            mProgressListener = aProgressListener;
            mFormData = aFormData;
            mHeaders = aHeaders;
            mCallback = aCallback;
            // For example, base "…/live" with mQueryStr "?p=2" becomes "…/live?p=2". An empty
            // query leaves the URL unchanged.
            mUrl = aUrl + aQueryStr;
        }

        private RequestBody buildBody()
        {
            MultipartBuilder multiPartBuilder = new MultipartBuilder();
            // FORM makes the body multipart/form-data.
            multiPartBuilder.type(MultipartBuilder.FORM);
            if (mFormData != null)
            {
                for (Map.Entry<String, String> entry : mFormData.entrySet())
                {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Each field becomes its own part, named through a Content-Disposition header
                    // and holding a plain string body with no media type.
                    multiPartBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\""
                                    + key + "\""),
                            RequestBody.create(null, value));
                }
            }

            if (mFile != null && mFileParam != null)
            {
                // The counting body is used only when someone is listening; otherwise the file is
                // attached as a plain file body.
                if (mProgressListener != null)
                {
                    multiPartBuilder.addFormDataPart(mFileParam,
                            mFile.getName(),
                            createCountingRequestBody(null, mFile,
                                    mProgressListener));
                }
                else
                {
                    multiPartBuilder.addFormDataPart(mFileParam,
                            mFile.getName(),
                            RequestBody.create(null, mFile));
                }

            }
            return multiPartBuilder.build();
        }

        private Headers buildHeaders()
        {
            // The map's unique keys give at most one value per header name.
            Headers.Builder headerBuilder = new Headers.Builder();
            if (mHeaders != null)
            {
                for (Map.Entry<String, String> entry : mHeaders.entrySet())
                {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    headerBuilder.add(key, value);
                }
            }
            return headerBuilder.build();
        }

        
        public Request buildRequest()
        {
            Request.Builder builder = new Request.Builder();
            builder.url(mUrl);
            builder.headers(buildHeaders());
            // The body is attached only when there is something to send, which makes the request a
            // POST. An empty form map with no file leaves the builder's default method.
            if ((mFormData != null && mFormData.size() > 0)
                    || (mFile != null && mFileParam != null))

            {
                builder.post(buildBody());
            }
            return builder.build();
        }
   

        /**
         * Executes the request asynchronously and delivers the parsed JSON
         * response or the error to the callback on the main thread.
         */
        public void execute()
        {
            Log.d("MultiPartRequestBuilder",
                    "Executing request to URL:" + mUrl);
            // Callbacks are funnelled through this handler so that the caller's RequestCallBack
            // runs on the UI thread.
            final Handler handler = new Handler(mUIContext.getMainLooper());

            // Each execute builds a new client with 60-second connect and read timeouts.
            OkHttpClient mClient = new OkHttpClient();
            mClient.setConnectTimeout(60, TimeUnit.SECONDS);
            mClient.setReadTimeout(60, TimeUnit.SECONDS);

             Call call = mClient.newCall(buildRequest());

            // enqueue returns at once; onFailure and onResponse run on an OkHttp worker thread.
            call.enqueue(new Callback()
            {

                @Override
                public void onFailure(Request arg0,
                        final IOException aException)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Log.d("MultiPartReuqestBuilder",
                                    "Request error:" + aException);
                            // With no callback set, the failure is only logged.
                            if (mCallback != null)
                            {
                                mCallback.onError(aException);
                            }

                        }
                    });
                }

                @Override
                public void onResponse(Response aResponse) throws IOException
                {
                    try
                    {
                        // The whole body is read and parsed on the worker thread. The HTTP status
                        // is not examined, so any body that parses as a JSON object reaches
                        // onCompleted, and anything else falls into the JSONException branch.
                        final JSONObject respObj = new JSONObject(aResponse.body()
                                .string());

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Log.d("MultiPartReuqestBuilder",
                                        "Request succesfully completed:onCompleted()");
                                if (mCallback != null)
                                {
                                    mCallback.onCompleted(respObj);
                                }

                            }
                        });

                    }
                    catch (final JSONException e)
                    {
                        e.printStackTrace();

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The parse error is passed to onError wrapped in a plain
                                // Exception whose message includes it.
                                Exception error = new Exception("Response is:" + e);
                                Log.d("MultiPartReuqestBuilder",
                                        "Request failed. Show error dialog");
                                if (mCallback != null)
                                {
                                    mCallback.onError(error);
                                }

                            }
                        });

                    }
                }// end onResponse

            });

        }

    }
}
