// Stand-in for QuickBlox's QBChatMessage (chat SDK not served): a message body with its properties.
package com.quickblox.chat.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a message body and named string properties in a hash map, one value per name.
 */
public class QBChatMessage {
    private final Map<String, Object> properties = new HashMap<>();
    private String body;
    private boolean saveToHistory;
    private long dateSent;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSaveToHistory(boolean saveToHistory) {
        this.saveToHistory = saveToHistory;
    }

    /** Seconds since the epoch. */
    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Collection<String> getPropertyNames() {
        return properties.keySet();
    }
}
