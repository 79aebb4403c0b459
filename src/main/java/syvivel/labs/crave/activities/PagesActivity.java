/*
 * Shows a titled list of either support or legal entries, chosen by the SupportType that
 * createIntent stores under "key". It finishes at once when the extra is missing or the type is
 * neither SUPPORT nor LEGAL. Each PageItem gets a kind number, a label string and a value from
 * AppConfig, and showPage binds the list to a PagesAdapter.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.AppConfig;
import syvivel.labs.crave.entities.PageItem;

public class PagesActivity extends BaseCraveActivity {
	
	public static Intent createIntent(BaseCraveActivity context, SupportType key){
		final Intent i = new Intent(context, PagesActivity.class);
		i.putExtra("key", key);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pages);
		
		// Without the extra, finish() is called and no views are wired.
		if(! getIntent().hasExtra("key"))
			finish();
		else {
			ImageView closeButton = (ImageView) findViewById(R.id.btnCancel);
			closeButton.setOnClickListener(new PagesBackClickListener(this));
			
			SupportType support = (SupportType) getIntent().getSerializableExtra("key");
			Resources res = getResources();
			List<PageItem> pages = new ArrayList<>();
			AppConfig config = AppConfig.getInstance();
			// SUPPORT builds three entries, the last of kind 2; LEGAL builds two entries, both of
			// kind 1.
			switch (support) {
			case SUPPORT:
				pages.add(new PageItem(1, res.getString(R.string.page_faq), config.getChannel()));
				pages.add(new PageItem(1, res.getString(R.string.page_rules), config.getVersion()));
				pages.add(new PageItem(2, res.getString(R.string.page_email_support), config.getUserId()));
				showPage(res.getString(R.string.page_title_support), pages);
				break;
			case LEGAL:
				pages.add(new PageItem(1, res.getString(R.string.page_terms_of_use), config.getLocale()));
				pages.add(new PageItem(1, res.getString(R.string.page_privacy_policy), config.getRegion()));
				showPage(res.getString(R.string.page_title_legal), pages);
				break;
			default:
				finish();
				break;
			}
		}
	}
	
	/**
	 * Fills the layout's title and list views, so it must run after setContentView.
	 */
	private void showPage(String title, List<PageItem> pages){
		TextView textTitle = (TextView) findViewById(R.id.txtTitle);
		textTitle.setText(title);
		PagesAdapter adapter = new PagesAdapter(this, this, pages);
		ListView list = (ListView) findViewById(R.id.pagesList);
		list.setAdapter(adapter);
	}
}
