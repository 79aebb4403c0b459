// Stand-in for QuickBlox's QBGroupChat (chat SDK not served): never connected, so nobody is online and nothing is sent.
package com.quickblox.chat;

import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.util.Collection;
import java.util.Collections;

public class QBGroupChat {
    public Collection<Integer> getOnlineUsers() throws XMPPException {
        return Collections.emptyList();
    }

    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        throw new SmackException.NotConnectedException();
    }
}
