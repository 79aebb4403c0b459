/*
 * Holds a link's url, title, image url and description.
 */
package syvivel.labs.crave.network.task.bundle;

public class LinkBundle extends BaseBundle {

    public String url;
    public String title;
    public String imageUrl;
    public String description;
}
