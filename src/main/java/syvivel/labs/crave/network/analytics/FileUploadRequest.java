/*
 * Builds an upload request to a URL the caller supplies, sending the file type and attaching the
 * file and a progress listener when they are given.
 */
package syvivel.labs.crave.network.analytics;

import java.io.File;

import syvivel.labs.crave.network.ProgressListener;
import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for file upload
 */
public class FileUploadRequest extends RequestBuilder {
	private FileUploadRequest(String url, String type, File file, ProgressListener progressListener) {
		super(2, url);

		addFormField("file_type", type);
		// A null listener or file is skipped, so a request with only file_type is possible; create
		// makes no checks.
		if (progressListener != null)
			setProgressListener(progressListener);
		if (file != null)
			setFile("file", file);
	}

	public static FileUploadRequest create(String url, String type, File file, ProgressListener progressListener) {
		return new FileUploadRequest(url, type, file, progressListener);
	}
}
