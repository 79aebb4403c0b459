/*
 * Feeds chat messages into a list view. addMessage posts an AddMessageTask to the adapter's
 * Handler, so the list is appended and refreshed on that Handler's thread. getView binds each row
 * with text, a Picasso-loaded avatar, a background color and a click listener. Row colors come
 * from a three-step cycle and are stored on the message so a row keeps its color when rebound.
 * Each refresh is also reported to an optional AdapterChangeListener.
 */
package syvivel.labs.crave.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.chat.api.ChatMessage;

public class ChatAdapter extends ArrayAdapter {

    /**
     * Position in the color cycle, 1 to 3, which nextBackgroundColor reads and then advances.
     */
    private int colorIndex = 1 ;
    /**
     * getCount and getView read this list rather than ArrayAdapter's own list, and AddMessageTask
     * appends to it directly.
     */
    List<ChatMessage> messages = new ArrayList<>();
    final MessageClickListener messageClickListener;
    private final Transformation thumbnailOptions;
    private final Typeface boldFont;
    private Handler handler;
    private AdapterChangeListener changeListener;

    public ChatAdapter(Context context, MessageClickListener messageClickListener) {
        super(context, 0);
        this.thumbnailOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .borderColor(context.getResources().getColor(R.color.cards_thumbnail_stroke_color))
                .borderWidth(context.getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width))
                .cornerRadius(context.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                .oval(false).build();

        this.messageClickListener = messageClickListener;
        // The Handler is bound to the looper of the thread that builds the adapter, so every
        // posted add runs on that thread.
        handler = new Handler();
        this.boldFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.app_font_bold));
    }

    // Cycles through the three chat row background colors.
    private int nextBackgroundColor() {

        int bgColor;
        // Starting at 1, successive calls return chat_background1, chat_background2,
        // chat_background3, then chat_background1 again.
        if (colorIndex == 1) {
            colorIndex = 2 ;
            bgColor = getContext().getResources().getColor(R.color.chat_background1);
            return bgColor;
        }
        if (colorIndex == 2) {
            colorIndex = 3 ;
            bgColor = getContext().getResources().getColor(R.color.chat_background2);
            return bgColor;
        }
        if (colorIndex == 3) {
            colorIndex = 1;
            bgColor = getContext().getResources().getColor(R.color.chat_background3);
            return bgColor;
        }

        // Reached only when colorIndex is outside 1 to 3; it resets the cycle and returns the
        // third color.
        colorIndex = 1;
        bgColor = getContext().getResources().getColor(R.color.chat_background3);
        return bgColor;
    }

    public synchronized void addMessage(final ChatMessage message) {
        // Nothing is appended here. The append and refresh happen later on the Handler's thread,
        // in the order they were posted.
        handler.post(new AddMessageTask(this, message));
    }

    public void setChangeListener(AdapterChangeListener adapterChangeListener) {
        this.changeListener = adapterChangeListener;
    }

    @Override
    public void add(Object object) {
        // Any argument that is not a ChatMessage throws ClassCastException.
        addMessage((ChatMessage)object);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {

        MessageViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.chat_message_row, null);
            holder = new MessageViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        final ChatMessage message = messages.get(index);

        // Join notifications show empty text; calling equals on the constant also handles a null
        // type.
        if (!"user_joined_notification".equals(message.getType())) {
            holder.messageText.setText(message.getText());
        } else {
            holder.messageText.setText("");
        }

        if (!TextUtils.isEmpty(message.getImageUrl())) {
            Picasso.with(getContext()).load(message.getImageUrl())
                    .centerCrop().fit().noFade()
                    .transform(this.thumbnailOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(holder.userImage);
        } else {
            // Without an image URL, the placeholder itself is loaded through Picasso so the same
            // rounding and fit apply.
            Picasso.with(getContext()).load(R.drawable.general_male_placeholder).centerCrop().fit().noFade()
                    .transform(this.thumbnailOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(holder.userImage);
        }

        // The row layout's background must be a GradientDrawable, or this cast throws.
        GradientDrawable rowBackground = (GradientDrawable) holder.rowLayout.getBackground();

        if (message.getType() != null && message.getType().equals("user_joined_notification")) {
            rowBackground.setColor(getContext().getResources().getColor(R.color.chat_notification_background));
        } else {
            // A color of 0 means none has been assigned yet. The first bind takes the next cycle
            // color and saves it on the message, so later rebinds reuse it without advancing the
            // cycle.
            if (message.getBackgroundColor() != 0) {
                rowBackground.setColor(message.getBackgroundColor());
            } else {
                int bgColor = nextBackgroundColor();
                rowBackground.setColor(bgColor);
                message.setBackgroundColor(bgColor);
            }
        }

        // A fresh listener is created on every bind, because a recycled view may now show a
        // different message.
        holder.rowLayout.setOnClickListener(new ChatRowClickListener(this, message));
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (changeListener !=null) {
            changeListener.onAdapterChanged(this);
        }
    }
}
