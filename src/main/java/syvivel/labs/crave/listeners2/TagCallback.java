package syvivel.labs.crave.listeners2;

import java.util.List;

/**
 * Tag callbacks: one added tag, a loaded list, or a status code.
 */
public interface TagCallback {
    void onTagAdded(String tag);

    void onTagsLoaded(List<String> tagList);

    void onStatus(int status);
}
