/*
 * Empty marker type; a RequestBuilder can hold one and passes it to CraveRequest, which stores it.
 */
package syvivel.labs.crave.network;

public interface RequestTag {
}
