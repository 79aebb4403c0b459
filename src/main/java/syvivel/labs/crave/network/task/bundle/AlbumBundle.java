/*
 * Parameters for an album sequence: descriptive fields, a cover upload and clip items, which start
 * as an empty list.
 */
package syvivel.labs.crave.network.task.bundle;

import java.util.ArrayList;

public class AlbumBundle extends BaseBundle {

    public String name;
    public String summary;

    public int count;

    public String ownerId;

    public UploadBundle cover;

    public ArrayList<ClipBundle> items = new ArrayList<>();

}
