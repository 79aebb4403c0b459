/*
 * Onboarding and sign-in screen that offers email login and signup forms, Facebook login and
 * Instagram login. The onboarding pager and footer show by default; showLoginForm and
 * showSignupForm hide them, lock paging and place a form fragment in the container, and
 * onBackPressed returns through showOnboarding. Instagram login runs InstagramLoginActivity for
 * result with request code 1 and sends the returned token in an InstagramAuthRequest. Every other
 * result goes to the Facebook CallbackManager. formVisible records which of the two states is
 * showing.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.splay.jockiboijonna.R;
import com.viewpagerindicator.CirclePageIndicator;

import syvivel.labs.crave.adapter.OnboardingPagerAdapter;
import syvivel.labs.crave.customviews.DisclaimerTextView;
import syvivel.labs.crave.customviews.OnBoardingViewPager;
import syvivel.labs.crave.fragments.onboarding.LoginFormFragment;
import syvivel.labs.crave.fragments.onboarding.SignupFormFragment;
import syvivel.labs.crave.network.analytics.InstagramAuthRequest;

public class LoginActivity extends BaseCraveActivity {
  private RelativeLayout footerLayout;
  private FrameLayout fragmentContainer;
  private Button formButton;
  /**
   * Facebook token sent with fetchFacebookProfile's Graph request, so it must be set before that
   * call.
   */
  AccessToken accessToken;
  private ImageButton backButton;
  LoginFormFragment loginFragment;
  SignupFormFragment signupFragment;
  /**
   * Decides whether a back press closes a form or leaves the activity.
   */
  boolean formVisible;
  private Toolbar toolbar;
  private ImageView logoImage;
  private DisclaimerTextView disclaimerText;
  private com.facebook.CallbackManager callbackManager;
  private OnboardingPagerAdapter pagerAdapter;
  private OnBoardingViewPager onboardingPager;

  public static Intent createIntent(Context context) {
    return new Intent(context, LoginActivity.class);
  }

  /**
   * The server's answer is handled by a LoginResponseListener bound to this activity.
   */
  private void loginWithToken(String token) {
    sendRequest(InstagramAuthRequest.create(token), new LoginResponseListener(this));
  }

  final void showError(String message) {
    new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(getResources().getString(R.string.onboarding_error)).content(message)
        .positiveText(R.string.error_ok).show();
  }

  /**
   * The callback manager must exist before onActivityResult forwards results to it, which is why
   * onCreate calls this method.
   */
  private void setupFacebookLogin() {
    callbackManager = com.facebook.CallbackManager.Factory.create();
    com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

    findViewById(R.id.btnFacebookLogin).setOnClickListener(new FacebookLoginButtonListener(this));
  }

  /**
   * Request code 1 must match the check in onActivityResult.
   */
  final void startInstagramLogin() {
    Intent intent = InstagramLoginActivity.createIntent(this);
    if (intent != null) {
      startActivityForResult(intent, 1);
    }
  }

  /**
   * Asks the Graph API "me" endpoint for the listed fields asynchronously; the answer arrives in
   * FacebookProfileCallback.
   */
  final void fetchFacebookProfile() {
    GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(this));
    Bundle parameters = new Bundle();
    parameters.putString("fields", "name,first_name,last_name,gender,email,locale");
    request.setParameters(parameters);
    request.executeAsync();
  }

  /**
   * replace() keeps at most one form fragment in the container.
   */
  final void showLoginForm() {
    toolbar.setVisibility(View.VISIBLE);
    logoImage.setVisibility(View.GONE);
    formVisible = true;
    footerLayout.setVisibility(View.GONE);
    pagerAdapter.setAllEnabled(false);
    onboardingPager.setPagingEnabled(false);

    loginFragment = new LoginFormFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.onboardingFrameLayout, loginFragment).commit();
    fragmentContainer.setVisibility(View.VISIBLE);
  }

  final void showSignupForm() {
    toolbar.setVisibility(View.VISIBLE);
    logoImage.setVisibility(View.GONE);
    formVisible = true;
    footerLayout.setVisibility(View.GONE);
    pagerAdapter.setAllEnabled(false);
    onboardingPager.setPagingEnabled(false);

    signupFragment = new SignupFormFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.onboardingFrameLayout, signupFragment).commit();
    fragmentContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Also hides formButton, which neither form method touches.
   */
  final void showOnboarding() {
    toolbar.setVisibility(View.GONE);
    logoImage.setVisibility(View.VISIBLE);
    formButton.setVisibility(View.GONE);
    formVisible = false;
    fragmentContainer.setVisibility(View.GONE);
    footerLayout.setVisibility(View.VISIBLE);
    pagerAdapter.setAllEnabled(true);
    onboardingPager.setPagingEnabled(true);
  }

  /**
   * The pieces are appended in order, and display() must come last to render the links.
   */
  private void setupDisclaimer() {
    disclaimerText.append(getString(R.string.onboarding_disclaimer));
    disclaimerText.append("\n");
    disclaimerText.appendLink(getString(R.string.onboarding_disclaimer_terms), new TermsLinkListener(this));
    disclaimerText.append(" & ");
    disclaimerText.appendLink(getString(R.string.onboarding_disclaimer_privacy), new PrivacyLinkListener(this));
    disclaimerText.append(".");
    disclaimerText.display();
  }

  @Override
  protected void hideKeyboard() {
    // only when a view has focus
    View view = this.getCurrentFocus();
    if (view != null) {
      InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * resultCode is not checked, so any non-null data under request code 1 is treated as an
   * Instagram token. A null result from that request falls through to the Facebook manager.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (1 == requestCode && data != null) {
      loginWithToken(data.getStringExtra("access_token"));
    } else {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Removes whichever form fragment exists and clears its reference, then restores onboarding. The
   * activity closes only when no form is showing.
   */
  @Override
  public void onBackPressed() {
    if (formVisible) {
      if (loginFragment != null) {
        getSupportFragmentManager().beginTransaction().remove(loginFragment).commit();
        loginFragment = null;
      }
      if (signupFragment != null) {
        getSupportFragmentManager().beginTransaction().remove(signupFragment).commit();
        signupFragment = null;
      }
      hideKeyboard();
      showOnboarding();

    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    logoImage = (ImageView) findViewById(R.id.imgSponser);
    backButton = (ImageButton) findViewById(R.id.btnBack);
    disclaimerText = (DisclaimerTextView) findViewById(R.id.disclaimerText);
    formButton = (Button) findViewById(R.id.btnForm);
    footerLayout = (RelativeLayout) findViewById(R.id.onboardingFooterLayout);
    fragmentContainer = (FrameLayout) findViewById(R.id.onboardingFrameLayout);

    pagerAdapter = new OnboardingPagerAdapter(this, getSupportFragmentManager());

    setupDisclaimer();
    // init viewPager with onboarding slides
    onboardingPager = (OnBoardingViewPager) findViewById(R.id.onboardingPager);
    // Keeps up to five onboarding pages on each side of the current one alive.
    onboardingPager.setOffscreenPageLimit(5);
    onboardingPager.setAdapter(pagerAdapter);

    CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);
    pageIndicator.setViewPager(onboardingPager);

    Button loginButton = (Button) findViewById(R.id.btnLogin);
    Button signupButton = (Button) findViewById(R.id.btnSignup);
    loginButton.setOnClickListener(new LoginClickListener(this));
    signupButton.setOnClickListener(new SignupClickListener(this));
    // Runs in onCreate so callbackManager is non-null when onActivityResult forwards to it.
    setupFacebookLogin();
    findViewById(R.id.btnInstagramLogin).setOnClickListener(new InstagramLoginClickListener(this));
    backButton.setOnClickListener(new ClearFragmentsClickListener(this));
  }
}
