package syvivel.labs.crave.entities;

/**
 * One entry of a support or legal page list: link type 1 opens the link as a web page, 2 writes an
 * e-mail to it.
 */
public class PageItem {
    private final int linkType;
    private final String title;
    private final String link;

    public PageItem(int linkType, String title, String link) {
        this.linkType = linkType;
        this.title = title;
        this.link = link;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
