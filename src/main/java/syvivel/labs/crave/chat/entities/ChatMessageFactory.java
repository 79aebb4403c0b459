/*
 * Builds outgoing chat messages for the current user, picking the backend from
 * ACTIVE_MESSAGE_TYPE: a QBChatMessage wrapped in ChatMessage for QB, or a FirebaseChatMessage
 * otherwise. Each public create method starts from a base message stamped with the current user's
 * crave id, plus picture and full name when they are non-null. It then sets the type that marks
 * the message as regular text, a join notice, a like or an unlike.
 */
package syvivel.labs.crave.chat.entities;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Date;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.chat.api.ChatMessage;

public class ChatMessageFactory {
    public final static String MESSAGE_TYPE_REGULAR = "regular";
    public final static String MESSAGE_TYPE_JOIN = "user_joined_notification";
    public final static String MESSAGE_TYPE_LIKE = "user_liked_notification";
    public final static String MESSAGE_TYPE_UNLIKE = "user_unliked_notification";
    /**
     * Values for the is_member property; ChatMessage.isMember treats only the TRUE value as
     * membership.
     */
    public static final String PARAMETER_IS_MEMBER_TRUE = "1";
    public static final String PARAMETER_IS_MEMBER_FALSE = "0";
    /**
     * These keys match the literal keys that buildBaseMessage writes and ChatMessage reads.
     */
    public static final String PARAMETER_PICTURE = "picture";
    public static final String PARAMETER_CRAVE_ID = "crave_id";
    public static final String PARAMETER_FULL_NAME = "full_name";
    public static final String PARAMETER_TYPE = "type";
    public static final String PARAMETER_IS_MEMBER = "is_member";
    // Chat backend the created messages are built for.
    public static final ActiveType ACTIVE_MESSAGE_TYPE = ActiveType.Firebase;

    public enum ActiveType {
        QB,
        Firebase,
    }

    /**
     * Firebase counterpart of buildBaseMessage. No time is set here, because FirebaseChatMessage
     * supplies a server timestamp through getTime.
     */
    private static FirebaseChatMessage buildBaseFirebaseMessage(String messageBody) {
        FirebaseChatMessage message = new FirebaseChatMessage();
        message.setText(messageBody);
        // Picture and name are set only when present and stay null otherwise. The crave id is
        // always set, even when it is null.
        if (CraveApplication.getCurrentUser().getPictureUrl() != null) {
            message.setImageUrl(CraveApplication.getCurrentUser().getPictureUrl());
        }
        if (CraveApplication.getCurrentUser().getFullName() != null) {
            message.setFullName(CraveApplication.getCurrentUser().getFullName());
        }
        message.setCraveUserId(CraveApplication.getCurrentUser().getCraveId());
        return message;
    }

    private static QBChatMessage buildBaseMessage(String messageBody) {
        QBChatMessage message = new QBChatMessage();
        message.setBody(messageBody);
        // Saving to history is marked both by the flag and by a save_to_history property.
        message.setSaveToHistory(true);
        message.setProperty("save_to_history", "1");
        // The send time is in whole seconds since the epoch, for example 123456789 ms becomes
        // 123456 seconds through integer division.
        message.setDateSent(new Date().getTime() / 1000);
        if (CraveApplication.getCurrentUser().getPictureUrl() != null) {
            message.setProperty("picture", CraveApplication.getCurrentUser().getPictureUrl());
        }
        if (CraveApplication.getCurrentUser().getFullName() != null) {
            message.setProperty("full_name", CraveApplication.getCurrentUser().getFullName());
        }
        message.setProperty("crave_id", CraveApplication.getCurrentUser().getCraveId());
        return message;
    }

    public static ChatMessage create(String messageBody) {
        if (ACTIVE_MESSAGE_TYPE == ActiveType.QB) {
            QBChatMessage message = buildBaseMessage(messageBody);
            message.setProperty("type", MESSAGE_TYPE_REGULAR);
            return new syvivel.labs.crave.chat.entities.ChatMessage(message);
        } else {
            FirebaseChatMessage message = buildBaseFirebaseMessage(messageBody);
            message.setText(messageBody);
            message.setType(MESSAGE_TYPE_REGULAR);
            return message;
        }
    }

    public static ChatMessage createJoinMessage(String messageBody) {
        if (ACTIVE_MESSAGE_TYPE == ActiveType.QB) {
            QBChatMessage message = buildBaseMessage(messageBody);
            message.setProperty("type", MESSAGE_TYPE_JOIN);
            return new syvivel.labs.crave.chat.entities.ChatMessage(message);
        } else {
            FirebaseChatMessage message = buildBaseFirebaseMessage(messageBody);
            message.setType(MESSAGE_TYPE_JOIN);
            return message;
        }
    }

    /**
     * The body is the fixed word "like" and only the type separates it from a typed regular
     * message that says "like".
     */
    public static ChatMessage createLikeMessage() {
        if (ACTIVE_MESSAGE_TYPE == ActiveType.QB) {
            QBChatMessage message = buildBaseMessage("like");
            message.setProperty("type", MESSAGE_TYPE_LIKE);
            return new syvivel.labs.crave.chat.entities.ChatMessage(message);
        } else {
            FirebaseChatMessage message = buildBaseFirebaseMessage("like");
            message.setType(MESSAGE_TYPE_LIKE);
            return message;
        }
    }

    /**
     * FirebaseChatRoom.sendMessage pushes only regular and join types, so like and unlike messages
     * built for Firebase are not written by it.
     */
    public static ChatMessage createUnLikeMessage() {
        if (ACTIVE_MESSAGE_TYPE == ActiveType.QB) {
            QBChatMessage message = buildBaseMessage("unlike");
            message.setProperty("type", MESSAGE_TYPE_UNLIKE);
            return new syvivel.labs.crave.chat.entities.ChatMessage(message);
        } else {
            FirebaseChatMessage message = buildBaseFirebaseMessage("unlike");
            message.setType(MESSAGE_TYPE_UNLIKE);
            return message;
        }
    }
}
