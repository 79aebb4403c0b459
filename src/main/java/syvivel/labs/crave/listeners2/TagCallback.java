package syvivel.labs.crave.listeners2;

import java.util.List;

/**
 * Paging callbacks: a page load started (with its cursor), the loaded ids, or an error code.
 */
public interface TagCallback {
    void onLoadStarted(String tag);

    void onItemsLoaded(List<String> tagList);

    void onLoadError(int status);
}
