/*
 * Pairs a LinkableTextView with a span's text and an arbitrary payload object, which getData
 * returns.
 */
package syvivel.labs.crave.customviews;

class LinkableSpanData {
    final LinkableTextView view;
    
    private String text;
    private Object data;
    
    public LinkableSpanData(LinkableTextView view, String text, Object data) {
        this.view = view;
        this.text = text;
        this.data = data;
    }
    
    public Object getData() {
        return this.data;
    }
}
