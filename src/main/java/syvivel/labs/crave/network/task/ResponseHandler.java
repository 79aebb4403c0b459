package syvivel.labs.crave.network.task;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Basic implementation of ResponseCallback for a JsonRequestTask.
 *
 * @see ResponseCallback
 */
class ResponseHandler implements ResponseCallback {

	final JsonRequestTask task;
				 
	ResponseHandler(JsonRequestTask task) {
		this.task = task;
	}
	/**
	 * Called when an error occurs while getting response.
	 * 
	 * @param e [IN] Exception thrown by response processing.
	 */
	@Override
	public void onError(Exception e){
		// The exception is dropped, so listeners only learn that the task failed.
		task.fail();
	}

	/**
	 * Called when the response returns with Success.
	 *
	 * @param jsonResponse [IN] Response in JSON format, handed to the task for parsing.
	 */
	@Override
	public void onSuccess(JSONObject jsonResponse) {
        // A reply that does not parse counts as a failure, the same as a network error.
        if (task.parseResponse(jsonResponse)) {
            task.complete();
        } else {
            task.fail();
        }
	}
}
