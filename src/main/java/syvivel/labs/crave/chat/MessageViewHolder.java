/*
 * Caches a chat row's text, avatar and container views so that getView does the id lookups only
 * once per inflated row.
 */
package syvivel.labs.crave.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class MessageViewHolder {
    TextView messageText;
    ImageView userImage;
    ViewGroup rowLayout;
    public MessageViewHolder(View view) {
        this.messageText = (TextView) view.findViewById(R.id.messageText);
        this.userImage = (ImageView) view.findViewById(R.id.userImage);
        this.rowLayout = (ViewGroup) view.findViewById(R.id.chatRowLayout);
    }
}
