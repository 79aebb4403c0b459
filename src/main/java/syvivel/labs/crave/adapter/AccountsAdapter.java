/*
 * Backs a list of social accounts offered for sharing, drawing each as a row with an avatar, a
 * name and a reconnect notice. The constructor pads the caller's list to an even length with an
 * invisible placeholder. getView refreshes each account's shareable flag from the
 * DistributorPresenter2, styles the row from it and attaches a toggle listener. getRemoteAccounts
 * and getLocalAccounts then split the shareable, non-placeholder accounts by their selected flag.
 * One image loader is built on the first construction and shared by all later instances.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.actions.DistributorPresenter2;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.UrlCache;

public class AccountsAdapter extends ArrayAdapter<SocialAccount> {
	/**
	 * The caller's list itself, not a copy: the constructor may append to it, and rows write
	 * shareable flags back into its accounts.
	 */
	private List<SocialAccount> accounts;
	Context context;
    /**
     * Name given to the padding account; rows and both getters recognise the placeholder by this
     * exact name.
     */
    private final String mockPrefix = "mock_account_";
    DistributorPresenter2 statusChecker;
    /**
     * Built once from the application context and reused by every later adapter, so it does not
     * hold on to an activity.
     */
    private static com.squareup.picasso.Picasso sharedImageLoader;
    private com.squareup.picasso.Picasso imageLoader;
	private final Transformation displayOptions;

	public AccountsAdapter(Context context, DistributorPresenter2 distributorService, List<SocialAccount> accounts) {
		super(context, 0);
		this.accounts = accounts;
		this.context = context;
		this.statusChecker = distributorService;
        // An odd, non-empty list gets one blank, unshareable account appended, e.g. 5 accounts
        // become 6; an empty or even list is left alone.
        if(accounts.size() > 0) {
            if(accounts.size() % 2 != 0) {
                SocialAccount socialAccount = new SocialAccount();
                socialAccount.setPicture(null);
                socialAccount.setName(mockPrefix);
                socialAccount.setShareable(false);
                this.accounts.add(socialAccount);
            }
        }
        // Rounded, non-oval avatar transformation whose border colour, border width and corner
        // radius all come from resources.
        displayOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .borderColor(this.context.getResources().getColor(R.color.cards_thumbnail_stroke_color))
                .borderWidth(this.context.getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width))
                .cornerRadius(this.context.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
				.oval(false)
				.build();

		if (sharedImageLoader == null) {
			Context appContext = context.getApplicationContext();
			sharedImageLoader = new com.squareup.picasso.Picasso.Builder(appContext)
					.defaultBitmapConfig(Bitmap.Config.ARGB_8888)
					.memoryCache(new UrlCache(appContext))
					.build();
		}
		imageLoader = sharedImageLoader;
	}

    /**
     * Both strings are format templates that receive the account name, shown in a dialog with a
     * single OK button.
     */
    final void showAddLocalError(String accountName) {

        String title = context.getString(R.string.account_management_adding_local_title);
        String message =  context.getString(R.string.account_management_adding_local_message);
        String ok = context.getString(R.string.error_ok);
        Helpers.showTextDialog(context, String.format(title, accountName), String.format(message, accountName), ok, null);
    }

    /**
     * Remote means shareable and not selected; the placeholder is never returned because it is
     * unshareable and also matched by name.
     */
    public List<SocialAccount> getRemoteAccounts() {
        List<SocialAccount> remote = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            SocialAccount accBean = accounts.get(i);
            if (accBean.isShareable() && !accBean.isSelected() && !mockPrefix.equals(accBean.getName())) {
                remote.add(accBean);
            }
        }
        return remote;
    }

    /**
     * Every shareable, selected account is cast to PlatformAccount, so it must be one.
     */
    public List<PlatformAccount> getLocalAccounts() {
		List<PlatformAccount> local = new ArrayList<>();
		for (int i = 0; i < accounts.size(); i++) {
			SocialAccount accBean = accounts.get(i);
			if (accBean.isShareable() && accBean.isSelected() && !mockPrefix.equals(accBean.getName())) {
				local.add((PlatformAccount) accBean);
			}
		}
		return local;
	}

	/**
	 * Overridden because the superclass was built without items, so its own count would be zero.
	 */
	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SocialAccount account = accounts.get(position);
		// When a presenter is set, its isSelected decides shareability each time the row is drawn,
		// overwriting any earlier value.
		if(statusChecker != null) {
            account.setShareable(statusChecker.isSelected(account));
        }

		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.distributor_accounts_list_item_row, null);
		}
		
		final SocialAccountImageView accountImage = (SocialAccountImageView) convertView.findViewById(R.id.accountImage);
		TextView accountName = (TextView) convertView.findViewById(R.id.accountName);
		TextView reconnect = (TextView) convertView.findViewById(R.id.reconnectText);
        // The placeholder keeps its cell in the layout but shows nothing and ignores clicks.
        if(account.getName().equals(mockPrefix)) {
            accountImage.setVisibility(View.INVISIBLE);
            accountName.setVisibility(View.INVISIBLE);
            reconnect.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        } else {
            accountImage.setVisibility(View.VISIBLE);
            accountName.setVisibility(View.VISIBLE);

            // An invalid account shows the reconnect text and is forced unshareable, so it draws
            // in the disabled colour.
            if (account.isValid()) {
                reconnect.setVisibility(View.GONE);
                account.setShareable(account.isShareable());
            } else {
                reconnect.setVisibility(View.VISIBLE);
                account.setShareable(false);
            }
            accountName.setText(account.getName());
            // Selected accounts show a bundled icon marked local; the others load their picture
            // URL and use their member type.
            if (account.isSelected()) {
                accountImage.setAccountImageResource(((PlatformAccount) account).getIconResId());
                accountImage.setType("local");
            } else {
                accountImage.setAccountImageUrl(account.getPicture());
                accountImage.setType(account.getMemberType());
            }
            if (account.isShareable()) {
                accountName.setTextColor(context.getResources().getColor(R.color.accounts_text_color));
            } else {
                accountName.setTextColor(context.getResources().getColor(R.color.accounts_text_color_disabled));
            }
            accountImage.setSelected(account.isShareable());
            // A fresh listener is made on every bind, so a recycled row acts on the account it now
            // shows.
            convertView.setOnClickListener(new AccountToggleListener(this, account, accountImage));
        }

		return convertView;
	}

}
