/*
 * Holds the data for one pending action. It is built only through static factories, each of which
 * stamps a fixed kind number and fills the fields that kind uses. Callers read getKind to know
 * which getters carry values. The note is the only field that can be changed after construction.
 */
package syvivel.labs.crave.entities;

public class ActionRequest {
    private String label;
    private String target;
    private String note;
    private int kind;
    private SocialAccount account;

    /**
     * Kind 4 stores the argument as the note, so getLabel returns null for this kind.
     */
    public static ActionRequest ofLabel(String label) {
	ActionRequest result = new ActionRequest(4);
	result.setNote(label);

	return result;
    }

    private ActionRequest(int kind) {
	this.kind = kind;
    }

    /**
     * Kinds 1 and 3 fill the same two fields and differ only in their kind number and parameter
     * order.
     */
    public static ActionRequest ofLabelAndTarget(String label, String target) {
	ActionRequest request = new ActionRequest(1);
	request.setTarget(target);
	request.setLabel(label);

	return request;
    }

    public static ActionRequest ofAccount(SocialAccount account) {
	ActionRequest request = new ActionRequest(2);
	request.setAccount(account);

	return request;
    }

    public static ActionRequest ofTargetAndLabel(String target, String label) {
	ActionRequest request = new ActionRequest(3);
	request.setLabel(label);
	request.setTarget(target);

	return request;
    }

    /**
     * Fills the same field as ofAccount but is tagged as kind 5.
     */
    public static ActionRequest ofAccountAlt(SocialAccount account) {
	ActionRequest request = new ActionRequest(5);
	request.setAccount(account);

	return request;
    }

    public int getKind() {
	return kind;
    }

    private void setAccount(SocialAccount account) {
	this.account = account;
    }

    private void setTarget(String target) {
	this.target = target;
    }

    private void setLabel(String label) {
	this.label = label;
    }

    public String getLabel() {
	return label;
    }

    public void setNote(String note) {
	this.note = note;
    }

    public SocialAccount getAccount() {
	return account;
    }

    public String getTarget() {
	return target;
    }

    public String getNote() {
	return note;
    }
}
