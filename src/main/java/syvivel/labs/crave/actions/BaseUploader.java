/*
 * Adds nothing to BaseRequest; ContentUploader extends it.
 */
package syvivel.labs.crave.actions;

public class BaseUploader extends BaseRequest {
}
