/*
 * Provides one shared token and session layer for an OAuth client on Android. Access tokens,
 * refresh tokens and a client secret are kept per scope through DBHelper, and small values such as
 * the current user, email, RSA keys and handshake tokens live in a SharedPreferences file. When a
 * specific account app is installed and usable, token requests go through AccountManager.
 * Otherwise they use a stored refresh token against the server's token endpoint, open a
 * scope-enhance screen, or start a login fragment or activity. standByForOAuthSetup should run
 * first: it loads the server URL and client id from resources, sets the handshake cookies and
 * creates the key pair that the URL builders, cookie helpers and encrypt/decrypt rely on.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.iid.InstanceID;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exactly one instance lives in mInstance. Every instance method reads preferences and resources
 * through the current mContext, which getInstance replaces on each call.
 */
@SuppressWarnings("unchecked")
public class IAMOAuthSDK {

	
	/**
	 * Type codes stored with each DBHelper row. They keep the client secret, refresh token and
	 * access token apart when they share a scope key.
	 */
	private static final String TYPE_CLIENT_SECRET = "CS";
	private static final String TYPE_REFRESH_TOKEN = "RT";
	private static final String TYPE_ACCESS_TOKEN = "AT";
	/**
	 * SharedPreferences file for every setIntoStoredPref and getFromStoredPref call. It is opened
	 * with mode 0, the private mode.
	 */
	private static final String SHARED_PREF = "iamlib.properties";
	private static final String SSO_LIB_VERSION = "v1";
	/**
	 * Base URL for every URL builder and cookie helper. initIAMServerURL overwrites it from the
	 * iam_server_url string resource, so those helpers use this initial value until setup has run.
	 */
	private static String iamServerURL = "https://accounts.example";
	/**
	 * Replaced from the native_sign_id string resource when that resource exists.
	 * getGoogleNativeSignInId returns it.
	 */
	private static String native_signIn_id = "YOUR_GOOGLE_SIGN_IN_CLIENT_ID.apps.googleusercontent.com";
	private static IAMOAuthSDK mInstance = null;
	private static String mAppName = null;
	/**
	 * Fixed scope key under which setClientSecret and getClientSecret keep the client-secret row.
	 */
	private static final String CLIENT_SCOPE = "AaaServer.CSec.ALL";
	/**
	 * Set true only at the end of a setup task in which no step threw. It gates
	 * setInstanceTokenAsNull and is what isOAuthSetupComplete reports.
	 */
	private static boolean isIDTokenGenerated = false;
	private Context mContext = null;
	private DBHelper dbHelper = null;
	private HashMap<String, IAMOAuthToken> tokenCache = new HashMap<String, IAMOAuthToken>();
	private static boolean isDebug = false;
	/**
	 * Set when the is.local string resource exists. Only its presence is checked, not its value.
	 */
	private static boolean isLocalHost = false;
	public static final String UTF = "UTF-8";
	private IAMAccountChangeListener mAccountChangeListener = null;
	private static final String TAG = "IAMSDK";
	/**
	 * Built lazily by getAccountsListAdapter. The tag provider given to the first successful
	 * construction is the one kept.
	 */
	private ListAdapter mAccountListAdapter = null;

	/**
	 * Private, so instances come only from getInstance. The DBHelper stays bound to the context
	 * passed at creation.
	 */
	private IAMOAuthSDK(Context mContext) {
		this.mContext = mContext;
		this.dbHelper = new DBHelper(this.mContext);
	}

	/**
	 * Only preference and resource lookups follow the new context. dbHelper keeps the context it
	 * was created with.
	 */
	private void setContext(Context context) {
		this.mContext = context;
	}

	public static void setAppName(String appName) {
		mAppName = appName;
	}

	/**
	 * Creates the instance on the first call, defaulting the app name to the package name if
	 * setAppName was not called first. Later calls only swap in the given context and return the
	 * same instance.
	 */
	public static IAMOAuthSDK getInstance(Context mContext) {
		if (mInstance == null) {
			if (mAppName == null) {
				IAMOAuthSDK.setAppName(mContext.getPackageName());
			}
			mInstance = new IAMOAuthSDK(mContext);
		} else {
			mInstance.setContext(mContext);
		}
		return mInstance;
	}

	public IAMOAuthToken getCachedToken(String scope) {
		return dbHelper.getToken(scope, TYPE_ACCESS_TOKEN);
	}

	/**
	 * The scopes are joined with commas in the given order, so this finds only a row stored under
	 * the same order. For example, ("a","b") looks up "a,b", not "b,a".
	 */
	public IAMOAuthToken getCachedToken(String... scopes) {
		return dbHelper.getToken(getScopesString(scopes), TYPE_ACCESS_TOKEN);
	}

	/**
	 * Returns whichever access-token row DBHelper picks. getToken treats its presence as proof of
	 * an earlier sign-in, so it offers a scope enhance instead of a full login.
	 */
	public IAMOAuthToken getCachedRandomToken() {
		return dbHelper.getRandomToken(TYPE_ACCESS_TOKEN);
	}

	public IAMOAuthToken getCachedRandomRefreshToken() {
		return dbHelper.getRandomToken(TYPE_REFRESH_TOKEN);
	}

	public boolean deleteToken(String type, String scope) {
		return dbHelper.deleteToken(type, scope);
	}

	/**
	 * Stored with the same expiry value -1 that setRefreshToken uses.
	 */
	public void setClientSecret(String clientSecret) {
		dbHelper.addToken(CLIENT_SCOPE, TYPE_CLIENT_SECRET, clientSecret, -1);
	}

	/**
	 * setClientSecret must have run first, because the lookup result is used without a null check.
	 */
	public String getClientSecret() {
		return dbHelper.getToken(CLIENT_SCOPE, TYPE_CLIENT_SECRET).getToken();
	}

	public void setRefreshToken(String refreshToken, String scope) {
		dbHelper.addToken(scope, TYPE_REFRESH_TOKEN, refreshToken, -1);
	}

	public void addAccessToken(String scope, String accessToken, int expiry_time) {
		dbHelper.addToken(scope, TYPE_ACCESS_TOKEN, accessToken, expiry_time);
	}

	/**
	 * Stored under the key email. Once set, isIAMAppInstalled accepts the account app only when
	 * its current account name matches this value, ignoring case.
	 */
	public void addUserEmail(String emailId) {
		setIntoStoredPref("email", emailId);
	}

	public boolean deleteAccessToken(String scope) {
		return deleteToken(TYPE_ACCESS_TOKEN, scope);
	}

	public boolean deleteRefreshToken(String scope) {
		return deleteToken(TYPE_REFRESH_TOKEN, scope);
	}

	/**
	 * 
	 * The method which returns the oauth token for the given scopes. It is
	 * advisable to run this method in a service or an async task since it might
	 * take sometime to run this method.
	 * 
	 * @param scope
	 * @return String OAuth token
	 * @throws Exception
	 */
	public String getBlockingToken(String scope) throws Exception {
		String accessToken = null;
		try {
			// Any cached row with a token string is returned as is; no expiry is checked here.
			// With no usable row, the refresh endpoint is called instead.
			IAMOAuthToken token = getCachedToken(scope);
			if (token != null && token.getToken() != null) {
				accessToken = token.getToken();
			} else {
				// Returns null when no refresh token is stored. Throws when the request or the
				// JSON parsing fails.
				accessToken = refreshAccessToken(scope);
			}
		} catch (Exception e) {
			// Logged and rethrown unchanged, so callers still receive the original exception.
			Log.e(TAG, "error in getting oauth token", e);
			throw e;
		}
		return accessToken;
	}

	/**
	 * A null result means no refresh token is stored for this scope. The token flows use that to
	 * decide between login, scope enhance or a missing-approval error.
	 */
	public String getRefreshToken(String scope) {
		IAMOAuthToken token = dbHelper.getToken(scope, TYPE_REFRESH_TOKEN);
		String tk = null;
		if (token != null) {
			tk = token.getToken();
		}
		return tk;
	}

	/**
	 * Returns the token cached under intcook when present. Otherwise it asks Google Play services
	 * for an ID token whose audience comes from the gdc_id string resource, trying each Google
	 * account in turn until one yields a token, and caches the result. It blocks on the network
	 * and returns null when no account yields a token.
	 */
	public static String getIDToken(Context mContext) throws Exception {
		IAMOAuthSDK appInstance = getInstance(mContext);
		String idToken = appInstance.getFromStoredPref("intcook", null);
		if (idToken == null) {
			// getString throws if gdc_id is missing, which is why the setup code checks the
			// identifier before calling this.
			int gdcID = mContext.getResources().getIdentifier("gdc_id",
					"string", mContext.getPackageName());
			String gcmModerator = mContext.getResources().getString(gdcID);
			for (Account account : AccountManager.get(mContext)
					.getAccountsByType("com.google")) {
				try {
					// A failure for one account is logged and the loop moves on to the next
					// account.
					idToken = GoogleAuthUtil.getToken(mContext, account,
							"audience:server:client_id:" + gcmModerator);
				} catch (Exception e) {
					Log.e(TAG, "form param", e);
				}
				if (idToken != null) {
					break;
				}
			}
			// Only a non-null token is persisted, so a later call tries again when none was
			// obtained.
			if (idToken != null) {
				appInstance.setIntoStoredPref("intcook", idToken);
			}
			return idToken;
		} else
			return idToken;
	}

	/**
	 * When nothing is cached under instcook, this starts an AsyncTask that fetches an instance ID
	 * token for the proj_id value, optionally deleting the current one first. The task stores the
	 * token in onPostExecute. The return value is read right after the task starts, so it is
	 * whatever was stored at that moment, and the new token is visible only to later calls.
	 */
	public static String getInstanceToken(Context mContext,
			boolean deletePresentToken) throws IOException {
		final IAMOAuthSDK appInstance = getInstance(mContext);
		String instanceIdToken = appInstance.getFromStoredPref("instcook",
				null);
		if (instanceIdToken == null) {

			int proj_id = mContext.getResources().getIdentifier("proj_id",
					"string", mContext.getPackageName());
			final String inst_token = mContext.getResources().getString(proj_id);

			AsyncTask<Void, Void, String> getDistinctIdTask = new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String token = null;
					try {

						// Deleting first makes the following getToken produce a new token rather
						// than return the existing one.
						if (deletePresentToken) {
							InstanceID.getInstance(mContext).deleteToken(
									inst_token, "");
						}
						token = InstanceID.getInstance(mContext).getToken(
								inst_token, "");
					} catch (IOException e) {
						Log.wtf(TAG,
								"Instance Id error " + e.getMessage());
					}

					return token;
				}

				protected void onPostExecute(String token) {
					// Runs on the main thread. A failed fetch passes null, and putString with null
					// removes the key, so the next call fetches again.
					appInstance.setIntoStoredPref("instcook", token);
				}

			};
			getDistinctIdTask.execute();
		}
		return appInstance.getFromStoredPref("instcook");
	}

	public static String getInstanceToken(Context mContext) throws IOException {
		return getInstanceToken(mContext, false);
	}

	/**
	 * Does nothing until a setup task has completed once. During the first setup the flag is still
	 * false, so only later setups in the same process clear the cached token and start a
	 * replacement fetch.
	 */
	public static void setInstanceTokenAsNull(Context mContext)
			throws IOException {
		if (isIDTokenGenerated) {
			IAMOAuthSDK appInstance = getInstance(mContext);
			appInstance.setIntoStoredPref("instcook", null);
			getInstanceToken(mContext, true);
		}

	}

	/**
	 * Returns null for null or empty input. Otherwise each scope is prefixed with a comma and the
	 * first comma is dropped, so ["a","b"] becomes ",a,b" and then "a,b".
	 */
	private String getScopesString(String[] scopes) {
		String s = null;
		if (scopes != null && scopes.length != 0) {
			StringBuilder outScopes = new StringBuilder();
			for (String scope : scopes) {
				outScopes.append(",").append(scope);
			}
			s = outScopes.substring(1);
		}
		return s;
	}

	/**
	 * Same flow as getToken, except that when a login screen is needed it launches NativeLogin
	 * instead of Login.
	 */
	public AsyncTask<Object, Void, Bundle> getNativeGoogleToken(
			Activity mActivity, IAMTokenCallback iamTokenCallback, String scope) {
		return getToken(mActivity, false, getIAMUserAccount(),
				iamTokenCallback, scope, true);
	}

	public AsyncTask<Object, Void, Bundle> getToken(Activity mActivity,
		IAMTokenCallback iamTokenCallback, String scope) {
		return getToken(mActivity, false, getIAMUserAccount(), iamTokenCallback, scope,
		false);
	}

	/**
	 * Same flow as getToken, but it prefers adding a login fragment to the iam_login_fragment
	 * container when the host layout has one.
	 */
	public AsyncTask<Object, Void, Bundle> getTokenFromFragment(
			Activity mActivity, IAMTokenCallback iamTokenCallback, String scope) {
		return getToken(mActivity, true, getIAMUserAccount(), iamTokenCallback, scope,
				false);
	}
	
	/**
	 * Used by the account chooser to request a token for a given account. That account matters
	 * only on the AccountManager path.
	 */
	private AsyncTask<Object, Void, Bundle> getToken(Activity mActivity,
			Account account, IAMTokenCallback iamTokenCallback, String scope) {
		return getToken(mActivity, false, account, iamTokenCallback, scope,
				false);
	}	

	/**
	 * Chooses one of four paths. A usable account app gets an asynchronous AccountManager request.
	 * A stored refresh token gets a background fetch. Any cached access token leads to a scope
	 * enhance. Otherwise a login fragment or activity starts. Only the refresh-token path returns
	 * its task; the others return null and report through the callback or the started screen.
	 */
	@TargetApi(11)
	private AsyncTask<Object, Void, Bundle> getToken(final Activity mActivity,
			boolean isFragment, Account account, final IAMTokenCallback iamTokenCallback, String scope,
			boolean isNative) {
		if (isIAMAppInstalled()) {
			AccountManager accountManager = AccountManager.get(mContext);
			Bundle options = new Bundle();
			// Extra option sent to the authenticator with every AccountManager token request from
			// this class.
			options.putBoolean("from_agent", true);
			accountManager.getAuthToken(account, scope, options, mActivity,
					new AccountManagerCallback<Bundle>() {

						@Override
						public void run(AccountManagerFuture<Bundle> future) {
							try {
								// Success and failure both reach the callback with code 8263. A
								// failure sends a bundle with error set to the exception message
								// and booleanResult false.
								iamTokenCallback.send(8263,
										future.getResult());
							}catch (Exception e) {

								Bundle error = new Bundle();
								error.putString("error",e.getMessage());
								error.putBoolean("booleanResult",false);
								iamTokenCallback.send(8263,
										error);
								Log.wtf(TAG,
										"error in get token from IAM App", e);
							}
						}
					}, null);
		} else {
			if (getRefreshToken(scope) != null) {
				AsyncTask<Object, Void, Bundle> fetchToken = new AsyncTask<Object, Void, Bundle>() {
					
					IAMTokenCallback callBack = null;

					@Override
					protected Bundle doInBackground(Object... params) {
						Bundle result = new Bundle();
						try {
							// The callback and scope arrive as execute arguments in that order,
							// matching fetchToken.execute(iamTokenCallback, scope) below.
							callBack = (IAMTokenCallback) params[0];
							String scopes = (String) params[1];
							String token = getBlockingToken(scopes);
							// A null token leaves the bundle without authtoken or booleanResult,
							// and that empty bundle is what the callback receives.
							if (token != null) {

								result.putString("authtoken", token);
								result.putBoolean("booleanResult", true);
							}

						}catch (Exception e) {
							result.putBoolean("booleanResult", false);
							result.putString("error",e.getMessage());
							Log.wtf(TAG, "error in get token async", e);
						}

						return result;
					}

					protected void onPostExecute(Bundle result) {
						// callBack is always set by then, because AsyncTask runs onPostExecute
						// after doInBackground has returned.
						callBack.send(8263, result);
					}
				};

				fetchToken.execute(iamTokenCallback, scope);
				return fetchToken;
			} else {
				// A stored access token for another scope means the user has signed in before. The
				// new scope is therefore requested as an addition to that token's scopes.
				if (getCachedRandomToken() != null) {
					IAMOAuthToken randomToken = getCachedRandomToken();
					enhanceToken(iamTokenCallback, mActivity,
							randomToken.getScopes(), scope);
				} else {
					if (isFragment) {
						int iamFragmentID = IAMOAuthSDK.getID(
								"iam_login_fragment", mContext);
						// An id of 0 means the layout has no such container, and control falls
						// through to the login activity below.
						if (iamFragmentID != 0) {
							// The callback and scopes go into the host activity's intent before
							// the fragment is added, so the fragment can find them there.
							mActivity.getIntent().putExtra("callback",
									iamTokenCallback);
							mActivity.getIntent().putExtra("scopes", scope);
							// AppCompatActivity hosts get the support-library fragment and other
							// activities the framework one, since each fragment manager takes only
							// its own fragment type.
							if (mActivity instanceof AppCompatActivity) {
								TabletLoginFragmentCompat fragment = new TabletLoginFragmentCompat();
								FragmentTransaction ft = ((AppCompatActivity) mActivity)
										.getSupportFragmentManager()
										.beginTransaction();
								ft.add(iamFragmentID, fragment,
										"IAM_LOGIN_FRAGMENT");
								ft.commit();
							} else {
								TabletLoginFragment fragment = new TabletLoginFragment();
								android.app.FragmentTransaction ft = mActivity
										.getFragmentManager()
										.beginTransaction();
								ft.add(iamFragmentID, fragment,
										"IAM_LOGIN_FRAGMENT");
								ft.commit();
							}
							return null;
						}
					}
					Intent loginIntent;
					if (isNative) {
						loginIntent = new Intent(mContext, NativeLogin.class);
					} else {
						loginIntent = new Intent(mContext, Login.class);
					}
					// The callback travels as an intent extra, so IAMTokenCallback has to be an
					// extra type that Intent accepts.
					loginIntent.putExtra("callback", iamTokenCallback);
					loginIntent.putExtra("scopes", scope);
					loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mActivity.startActivity(loginIntent);

				}
			}
		}
		return null;
	}


	/**
	 * Synchronous variant for background threads. With a usable account app, it blocks on
	 * AccountManager without showing a notification. Otherwise it throws MissingApprovalException
	 * 2 when some access token exists but no refresh token for this scope, and 1 when neither
	 * exists. Any other failure dumps diagnostics and is wrapped with code 3.
	 */
	public IAMOAuthTokenFuture getToken(String scope)
			throws MissingApprovalException {
		IAMOAuthTokenFuture mTokenFuture = new IAMOAuthTokenFuture();
		try {
			if (isIAMAppInstalled()) {
				AccountManager accountManager = AccountManager.get(mContext);
				mTokenFuture.setToken(accountManager.blockingGetAuthToken(
						getIAMUserAccount(), scope, false));

			} else {
				if (getRefreshToken(scope) == null) {
					if(getCachedRandomToken() != null){
						throw new MissingApprovalException(2);
					} else {
						throw new MissingApprovalException(1);
					}

				} else {
					String token = getBlockingToken(scope);
					if (token != null) {
						mTokenFuture.setToken(token);
					}
				}
			}
		} catch (Exception e) {
			// The MissingApprovalException thrown above lands in this same catch. It is rethrown
			// untouched here, so it is not wrapped with code 3.
			if(e instanceof MissingApprovalException){
				throw (MissingApprovalException)e;
			} else {
				/**
				 * Dump the diagnostic information which includes DB, SharedPref
				 * and the exception for ease of debugging
				 */
				dbHelper.dumpDiagnosticInfo(e);
				Log.wtf(TAG, "Unknown Exception caught", e);
				throw new MissingApprovalException(3, e);
			}
		}
		return mTokenFuture;
	}

	/**
	 * Starts ScopeEnhance with request code 8262, so the outcome arrives in the parent activity's
	 * onActivityResult.
	 */
	public void enhanceToken(IAMTokenCallback callback,
			Activity parentActivity, String oldScopes, String newScopes) {
		Intent i = new Intent(mContext, ScopeEnhance.class);
		i.putExtra("oldscopes", oldScopes);
		i.putExtra("scopes", newScopes);
		i.putExtra("callback", callback);
		parentActivity.startActivityForResult(i, 8262);
	}

	/**
	 * True only when the account app has a launchable activity and, if an email was recorded
	 * through addUserEmail, the current account name equals that email ignoring case. With no
	 * recorded email, the package check alone decides.
	 */
	public boolean isIAMAppInstalled() {
		boolean status = false;
		Intent intent = mContext.getPackageManager()
				.getLaunchIntentForPackage("com.zoho.accounts.oneauth");
		if (intent != null) {
			final List<ResolveInfo> lList = mContext.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			if (lList.size() > 0) {
				status = true;
			} else {
				status = false;
			}
		}
		if (status) {
			if (getFromStoredPref("email") != null) {
				if (getIAMUserAccount().name.equalsIgnoreCase(getFromStoredPref("email"))) {
					status =  true;

				}else{
					status =  false;
				}
			}
		}
		return status;
	}

	/**
	 * Starts from the stored current_user name, which defaults to the account type string when no
	 * user was chosen. In that default case the first device account of the type is taken;
	 * otherwise the device account whose name matches, ignoring case. If nothing matches, an
	 * Account carrying the stored name is returned even though it is not on the device.
	 */
	public Account getIAMUserAccount() {
		Account account = new Account(getCurrentIAMUserEmail(),
				"com.zoho.accounts.oneauth");
		for (Account acc : AccountManager.get(mContext).getAccountsByType(
				"com.zoho.accounts.oneauth")) {
			if (account.name.equalsIgnoreCase("com.zoho.accounts.oneauth")
					|| account.name.equalsIgnoreCase(acc.name)) {
				account = acc;
				break;
			}
		}
		return account;
	}

	public String getCurrentIAMUserEmail() {
		return getFromStoredPref("current_user", "com.zoho.accounts.oneauth");
	}

	public void setCurrentIAMUserAccount(Account account) {
		setCurrentIAMUserAccount(account, null);
	}

	/**
	 * Saves the name and notifies the listener only when the name differs from the stored one, so
	 * choosing the same account again fires nothing. With an activity, it also shows the name and
	 * a profile image. The activity must contain current_email and current_profile views.
	 */
	public void setCurrentIAMUserAccount(Account account,
			@Nullable Activity mActivity) {
		String oldEmail = getFromStoredPref("current_user", null);
		if(oldEmail == null || !oldEmail.equals(account.name)) {
			setIntoStoredPref("current_user", account.name);
			if (mAccountChangeListener != null) {
				mAccountChangeListener.onAccountChanged(account.name);
			}
		}
		if (mActivity != null) {
			TextView current_mail = (TextView) mActivity
					.findViewById(getID("current_email", mContext));
			current_mail.setText(account.name);
			String photoString = AccountManager.get(mContext).getUserData(
					account, "photo");
			// The photo user data is Base64 text decoded into a drawable. When it is absent, the
			// iam_default_dp drawable is shown instead.
			if (photoString != null) {
				ByteArrayInputStream is = new ByteArrayInputStream(
						Base64.decode(photoString.getBytes(), Base64.DEFAULT));
				((ImageView) mActivity.findViewById(getID("current_profile",
						mContext))).setImageDrawable(Drawable
						.createFromStream(is, "profile"));
			} else {
				((ImageView) mActivity.findViewById(getID("current_profile",
						mContext)))
						.setImageResource(getDrawable("iam_default_dp",
								mActivity));
			}
		}
	}

	public ListAdapter getAccountsListAdapter() {
		return getAccountsListAdapter(null);
	}

	/**
	 * The adapter is created on the first successful call and reused afterwards, even if a
	 * different tag provider is passed. A failed creation leaves it null and is retried on the
	 * next call.
	 */
	public ListAdapter getAccountsListAdapter(@Nullable IAMTagProvider tagProvider) {
		if (mAccountListAdapter == null) {
			try {
				mAccountListAdapter = new AccountListAdapter(mContext,
						tagProvider);
			} catch (Exception e) {
				Log.w(TAG, "exception in getting account list", e);
			}
		}
		return mAccountListAdapter;
	}

	/**
	 * Asks the adapter to reload the accounts. Any exception, including one from a null or
	 * differently typed adapter, is logged and swallowed.
	 */
	private void refreshListView(ListView mList) {
		try {
			((AccountListAdapter) mAccountListAdapter)
					.notifyAccountListChanged(mList);
		} catch (Exception e) {
			Log.w(TAG, "exception in refreshing account list", e);
		}
	}

	/**
	 * Binds an account list only when the account app is usable and the layout contains
	 * iam_account_list. Clicking an account row switches the current user. The last non-account
	 * row opens the system sync settings, and other non-account rows start an add-account token
	 * request. The chosen account is shown at the end.
	 */
	@TargetApi(18)
	public void bindAccountChooser(final Activity mActivity,
			@Nullable IAMTagProvider mTagProvider) {
		if (isIAMAppInstalled()) {
			int listID = IAMOAuthSDK.getID("iam_account_list", mActivity);
			int drawerID = IAMOAuthSDK.getID("iam_nav_drawer", mActivity);
			if (listID > 0) {
				final ListView mList = (ListView) mActivity.findViewById(listID);
				DrawerLayout layout = null;
				if (drawerID > 0) {
					layout = (DrawerLayout) mActivity.findViewById(drawerID);
				}

				// With an iam_nav_drawer present, a toggle view shows or hides the list. Opening
				// the drawer reloads the list, and closing it hides the list again.
				if (layout != null) {
					// A drawer layout requires a toggle_account_chooser view as well. Without it,
					// findViewById returns null here.
					mActivity.findViewById(getID("toggle_account_chooser", mContext)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(mList.getVisibility() == View.GONE) {
								mList.setVisibility(View.VISIBLE);
							} else {
								mList.setVisibility(View.GONE);
							}
						}
					});
					layout.addDrawerListener(new DrawerLayout.DrawerListener() {

						@Override
						public void onDrawerSlide(View drawerView,
								float slideOffset) {

						}

						@Override
						public void onDrawerOpened(View drawerView) {
							refreshListView(mList);

						}

						@Override
						public void onDrawerClosed(View drawerView) {
							mList.setVisibility(View.GONE);

						}

						@Override
						public void onDrawerStateChanged(int newState) {

						}
					});
				}
				mList.setAdapter(getAccountsListAdapter(mTagProvider));
				final DrawerLayout mDrawerLayout = layout;
				mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						int mViewType = parent.getAdapter()
								.getItemViewType(position);
						// View type 0 marks an account row. Other view types are action rows, told
						// apart by their position.
						if (mViewType == 0) {
							Account account = (Account) parent.getAdapter()
									.getItem(position);
							setCurrentIAMUserAccount(account, mActivity);
							refreshListView(mList);
						} else {
							if (position == parent.getAdapter().getCount() - 1) {

								Intent manageAccounts = new Intent(
										Settings.ACTION_SYNC_SETTINGS);
								// EXTRA_ACCOUNT_TYPES exists only from API 18, so older releases
								// open the settings unfiltered.
								if (Build.VERSION.SDK_INT >= 18) {
									manageAccounts.putExtra(
											Settings.EXTRA_ACCOUNT_TYPES,
											new String[] { "com.zoho.accounts.oneauth" });
								}
								mActivity.startActivity(manageAccounts);

							} else {
								// Requests the profile read scope for an account whose name equals
								// the type. The account is used only if AccountManager handles the
								// request.
								getToken(mActivity, new Account(
										"com.zoho.accounts.oneauth",
										"com.zoho.accounts.oneauth"),
										new IAMTokenCallback() {
	
											@Override
											protected void onTokenFetchComplete(
													Bundle data) {
												Toast.makeText(mActivity,
														"got result",
														Toast.LENGTH_LONG)
														.show();
												refreshListView(mList);
	
											}
	
											@Override
											protected void onTokenFetchFailed(
													Exception e) {
												Log.w(TAG,
														"exception in add account",
														e);
	
											}
	
										}, "AaaServer.profile.READ");
							}
						}
						// After every click the drawer is closed, when one exists.
						if (mDrawerLayout != null) {
							mDrawerLayout.closeDrawer(Gravity.START);
						}
					}
				});
				setCurrentIAMUserAccount(getIAMUserAccount(), mActivity);
			}
		}

	}

	public void setAccountChangeListener(
			IAMAccountChangeListener accountChangeListener) {
		mAccountChangeListener = accountChangeListener;
	}

	/**
	 * Counts installed packages whose name starts with the same fixed prefix that this class's own
	 * package begins with.
	 */
	public int getInstalledZOHOAppsCount() {
		int count = 0;
		for (PackageInfo info : mContext.getPackageManager()
				.getInstalledPackages(0)) {
			if (info.packageName.startsWith("com.zoho")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * apply writes to disk in the background, but a following read sees the new value at once.
	 * Passing null removes the key.
	 */
	private void setIntoStoredPref(String key, String value) {
		mContext.getSharedPreferences(SHARED_PREF, 0).edit().putString(key, value).apply();
	}

	private String getFromStoredPref(String key, String defValue) {
		return mContext.getSharedPreferences(SHARED_PREF, 0).getString(key, defValue);
	}

	private String getFromStoredPref(String key) {
		return mContext.getSharedPreferences(SHARED_PREF, 0).getString(key, null);
	}

	/**
	 * 
	 * Gets the cookies present in the webview for the iam url
	 * 
	 * @param cookieName
	 *            name
	 * @return String cookie value (null in case the cookie is not found)
	 */

	public static String getCookie(String cookieName) {
		String cookie = null;
		String cookies = CookieManager.getInstance().getCookie(iamServerURL);
		if (cookies != null) {
			// The WebView cookie string has the form "a=1; b=2". The loop returns the value of the
			// first cookie whose trimmed name matches, ignoring case. For example, for "a=1; b=2"
			// and the name "B", " b=2" gives the name "b" and the value "2".
			for (String c : cookies.split(";")) {
				if (c.contains("=")) {
					if (c.split("=")[0].trim().equalsIgnoreCase(cookieName)) {
						cookie = c.split("=")[1].split(" ")[0].trim();
						break;
					}
				}
			}
		}
		return cookie;
	}

	/**
	 * 
	 * Gets the cookies present in the webview for the iam url
	 * 
	 * @param cookiePattern
	 *            name pattern
	 * @return String cookie value (null in case the cookie is not found)
	 */

	public static String getCookieBasedOnRegex(String cookiePattern) {
		String cookie = null;
		String cookies = CookieManager.getInstance().getCookie(iamServerURL);
		String patternString = cookiePattern;
		Pattern pat = Pattern.compile(patternString);
		if (cookies != null) {
			for (String singleCookie : cookies.split(";")) {
				if (singleCookie.contains("=")) {
					// Names are upper-cased with Locale.US before matching, and matches() needs
					// the whole name to fit. So a pattern written as "SID.*" matches a cookie
					// named "sid_x".
					Matcher mat = pat.matcher(singleCookie.split("=")[0].trim().toUpperCase(Locale.US));
					if (mat.matches()) {
						String value = singleCookie.split("=")[1].split(" ")[0].trim();
						cookie = value;
						break;
					}
				}
			}
		}
		return cookie;
	}
	
	/**
	 * 
	 * Sets a cookie for the iam url
	 * 
	 * @param cookieName
	 *            name
	 */
	public static void setCookie(String cookieName, String cookieValue) {
		// Before API 21, cookies are flushed through CookieSyncManager, which must already exist;
		// standByForOAuthSetup creates it in its task. From API 21 only CookieManager is used.
		if (Build.VERSION.SDK_INT < 21) {
			CookieManager.getInstance().setCookie(iamServerURL,
					(cookieName + "=" + cookieValue));
			CookieSyncManager.getInstance().sync();
		} else {
			CookieManager.getInstance().setCookie(iamServerURL,
					(cookieName + "=" + cookieValue));
		}
	}

	/**
	 * Connects to the given url relative to the iam server url
	 * 
	 * @param relativeUrl
	 * @param headersMap
	 *            - headers to be set
	 * @return String response
	 */
	public static String connectRelativeURL(String relativeUrl, String method,
			String params, HashMap<String, String> headersMap) {
		// Plain concatenation: a relativeUrl of "/x" gives the server base followed by "/x".
		String fullUrl = iamServerURL.concat(relativeUrl);
		return connectAndGetData(fullUrl, method, params, headersMap);
	}

	/**
	 * Any method other than exactly "post" is sent as a GET. Each response line gets a trailing
	 * newline. A failed request ends in the catch, so the result is an empty string rather than
	 * null.
	 */
	public static String connectAndGetData(String urlString, String method,
			String params, HashMap<String, String> headersMap) {
		StringBuilder result = new StringBuilder();
		try {
			HttpResponse response = null;
			if (method.equals("post")) {
				response = postData(urlString, params, headersMap);
			} else {
				response = getData(urlString, params, headersMap);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = reader.readLine();
			while (line != null) {
				result.append(line).append("\n");
				line = reader.readLine();
			}
			reader.close();

		} catch (Exception e) {
			Log.e(TAG, "Net Operation failed", e);
		}
		return result.toString();
	}

	/**
	 * Posts the Data and returns the response
	 */

	public static HttpResponse postData(String urlString, String postBody,
			HashMap<String, String> headersMap) {
		return postData(urlString, postBody, headersMap, true);
	}

	/**
	 * With addCookie false, an empty Cookie header is sent instead of leaving it out. Map headers
	 * are set after the cookie, so a Cookie entry in the map replaces it. Returns null when
	 * building or sending fails.
	 */
	public static HttpResponse postData(String urlString, String postBody,
			HashMap<String, String> headersMap, boolean addCookie) {
		HttpResponse response = null;
		try {
			HttpPost postData = new HttpPost();
			postData.setURI(new URI(urlString));
			postData.setEntity(getPostBody(postBody));
			if (addCookie) {
				postData.setHeader("Cookie",
						CookieManager.getInstance().getCookie(urlString));
			} else {
				postData.setHeader("Cookie", "");
			}
			if (headersMap != null) {
				for (String headerName : headersMap.keySet()) {
					postData.setHeader(headerName, headersMap.get(headerName));
				}
			}
			HttpClient cli = new DefaultHttpClient();
			response = cli.execute(postData);
		} catch (Exception e) {
			Log.e(TAG, "Net Operation failed", e);
		}
		return response;
	}

	/**
	 * Gets the Data and returns the response
	 */

	public static HttpResponse getData(String urlString, String params,
			HashMap<String, String> headersMap) {
		HttpResponse response = null;
		try {
			// The query goes both into the URI, encoded by encodeParams, and into the request
			// params that getParams builds.
			HttpGet postData = new HttpGet();
			postData.setURI(new URI(params != null ? urlString + "?"
					+ encodeParams(params) : urlString));
			postData.setParams(getParams(params));
			postData.setHeader("Cookie",
					CookieManager.getInstance().getCookie(urlString));
			if (headersMap != null) {
				for (String headerName : headersMap.keySet()) {
					postData.setHeader(headerName, headersMap.get(headerName));
				}
			}
			DefaultHttpClient cli = new DefaultHttpClient();
			response = cli.execute(postData);
		} catch (Exception e) {
			Log.e(TAG, "Net Operation failed", e);
		}
		return response;
	}

	/**
	 * 
	 * @param body
	 * @return UrlEncodedFormEntity for post method
	 */
	public static UrlEncodedFormEntity getPostBody(String body) {

		UrlEncodedFormEntity encodedFormEntity = null;
		try {
			List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
			// Each pair must contain "=". Otherwise comp[1] throws and null is returned. Only the
			// first "=" splits, so a value that itself contains "=" stays whole.
			String[] params = body.split("&");
			for (String param : params) {
				String[] comp = param.split("=", 2);
				paramsList.add(new BasicNameValuePair(comp[0], comp[1]));
			}
			encodedFormEntity = new UrlEncodedFormEntity(paramsList, UTF);
		} catch (Exception e) {
			Log.e(TAG, "form body", e);
		}
		return encodedFormEntity;
	}

	/**
	 * converts the string to BasicHttpParams for get method
	 * 
	 * @param params
	 * @return
	 */
	public static BasicHttpParams getParams(String params) {

		BasicHttpParams paramsList = new BasicHttpParams();
		if (params != null) {
			try {

				String[] param = params.split("&");
				for (String p : param) {
					String[] comp = p.split("=");
					paramsList.setParameter(comp[0], comp[1]);

				}
			} catch (Exception e) {
				Log.e(TAG, "form param", e);
			}
		}
		return paramsList;
	}

	/**
	 * Used for encrypting DATA using public key for verification
	 * 
	 * @param String
	 *            plainText
	 * @return String cipherText
	 */
	public String encrypt(String plainText) {
		String cipherText = null;
		try {
			// Uses the stored public key from generateKeys, decoded with the same Base64 flags
			// used to store it. With no stored key, decode throws inside the try and null is
			// returned. With the 2048-bit key and PKCS#1 padding, a plaintext over 245 UTF-8 bytes
			// fails in the same way.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] pubByte = Base64.decode(getFromStoredPref("publickey"), 10);
			X509EncodedKeySpec KeySpec = new X509EncodedKeySpec(pubByte);
			PublicKey pubKey = keyFactory.generatePublic(KeySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding",
					Security.getProvider("BC"));
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			cipherText = Base64.encodeToString(cipher.doFinal(plainText
					.getBytes(UTF)), Base64.DEFAULT);
		} catch (Exception e) {
			Log.w(TAG, "error in encrypting", e);
		}
		return cipherText;
	}

	/**
	 * Used for decrypting DATA using private key for verification
	 * 
	 * @param String
	 *            cipherText
	 * @return String plainText
	 */
	public String decrypt(String cipherText) {
		String plainText = null;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			KeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decode(
					getFromStoredPref("privatekey"), 10));
			PrivateKey pKey = keyFactory.generatePrivate(privateKeySpec);
			// Asks for the BC provider by name. If getProvider returns null, getInstance throws
			// and the catch returns null, as in encrypt.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding",
					Security.getProvider("BC"));
			cipher.init(Cipher.DECRYPT_MODE, pKey);
			byte[] b = cipher.doFinal(Base64.decode(cipherText,
					Base64.DEFAULT));
			// Decodes with the platform default charset, which is UTF-8 on Android, matching the
			// UTF-8 bytes that encrypt produces.
			plainText = new String(b);
		} catch (Exception e) {
			Log.w(TAG, "error in decrypting", e);
		}
		return plainText;
	}

	/**
	 * Deletes all the tokens in the db and clears the token cache
	 */
	@Deprecated
	public void logout() {
		// Only token rows and the in-memory map are cleared. Preferences such as current_user,
		// email, keys and handshake tokens remain.
		dbHelper.deleteAllTokens();
		tokenCache.clear();
	}

	/**
	 * Connects to the url with the cookies of the url added
	 * 
	 * @param urlString
	 * @param cookies
	 *            - names of the response cookies to be returned
	 * @return String response
	 */
	public static String connectToPOSTData(String urlString, String params,
			String[] cookies) {
		// Sends params as a POST body. The named response cookies are appended after the body as
		// "cookies=" followed by JSON.
		return connectToGetData(urlString, params, null, true, true, cookies);
	}

	public static String connectToPOSTData(String urlString, String params) {
		// The cast selects the Map overload, since a bare null would be ambiguous with the
		// String[] overload.
		return connectToPOSTData(urlString, params, (Map<String, String>) null);
	}

	public static String connectToPOSTData(String urlString,
			Map<String, String> headerMap) {
		// A POST with no body: output is enabled, but nothing is written.
		return connectToPOSTData(urlString, null, headerMap);
	}

	public static String connectToPOSTData(String urlString, String params,
			Map<String, String> headerMap) {
		return connectToGetData(urlString, params, headerMap, true, true, null);
	}

	public static String connectToGETData(String urlString, String params,
			Map<String, String> headersMap) {
		return connectToGetData(urlString, params, headersMap, true, false,
				null);
	}

	/**
	 * Shared worker behind every connectToPOSTData and connectToGETData overload. When params is
	 * given it is sent as the form body of a POST, or appended to the URL as a query string for
	 * a GET. Any failure while connecting or reading returns null rather
	 * than throwing, so callers must handle a null response.
	 */
	private static String connectToGetData(String urlString, String params,
			Map<String, String> headersMap, boolean isCookieRequired,
			boolean isPost, String[] requiredCookies) {
		StringBuilder result = new StringBuilder();
		HttpURLConnection urlConnection = null;
		try {
			// For a GET the encoded query, ending in "&", goes onto the URL. For a POST the same
			// encoding is written to the body after connect.
			if (params != null && !isPost) {
				urlString = urlString + "?" + encodeParams(params);
			}
			urlConnection = (HttpURLConnection) new URL(urlString)
					.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(isPost);
			if (isPost) {
				urlConnection.setRequestMethod("POST");
			}
			if (isCookieRequired) {
				// The cookie lookup uses the full URL, including any query string added above.
				urlConnection.setRequestProperty("Cookie",
						CookieManager.getInstance().getCookie(urlString));
			}
			
			if (headersMap != null && headersMap.isEmpty() == false) {
				for (Map.Entry<String, String> entry : headersMap.entrySet()) {
					urlConnection.setRequestProperty(entry.getKey(),
							entry.getValue());
				}
			}
			urlConnection.connect();
			if (params != null && isPost) {
				OutputStream os = urlConnection.getOutputStream();
				os.write(encodeParams(params).getBytes(UTF));
				os.close();
			}
			InputStream is = null;
			// Any status other than 200 reads the error stream, so the server's error body reaches
			// the caller. getErrorStream may return null, which the check below turns into a null
			// result.
			if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				is = urlConnection.getErrorStream();
			} else {
				is = urlConnection.getInputStream();
			}
			JSONObject headers = null;
			// Cookie headers are read only when cookie names were requested.
			if (requiredCookies != null) {
				headers = getHeaders(urlConnection, requiredCookies);
			}
			if (is == null) {
				return null;
			}
			String eachLine = null;
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is));
			eachLine = br.readLine();
			while (eachLine != null) {
				result.append(eachLine);
				eachLine = br.readLine();
			}
			br.close();
			is.close();
			if (headers != null) {
				// Lines are joined with no separator, and the cookie JSON follows straight after.
				// For example, a body of {} with cookie a=1 gives {}cookies={"a":"1"}.
				result.append("cookies=" + headers.toString());
			}

		} catch (Exception e) {
			Log.wtf(TAG, "Exception while getting data", e);
			return null;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result.toString();
	}

	/**
	 * Keeps only the part of each Set-Cookie header before the first ";", splits it at the first
	 * "=", and stores the pair when the name exactly equals one of requiredCookies. For example,
	 * "a=x=y; Path=/" gives the name a and the value x=y. A later header with the same name
	 * overwrites an earlier one. With no Set-Cookie headers, an empty object is returned.
	 */
	private static JSONObject getHeaders(HttpURLConnection urlConnection,
			String[] requiredCookies) {
		JSONObject requiredHeaders = null;
		String key = "Set-Cookie";
		List<String> headers = urlConnection.getHeaderFields().get(key);
		try {
			requiredHeaders = new JSONObject();
			if (headers == null) {
				return requiredHeaders;
			}
			for (String cookie : headers) {
				String singleCookie = cookie.split(";")[0];
				String[] nameValue = new String[2];
				int pos = singleCookie.indexOf("=");
				if (pos < 0) {
					Log.d(TAG, "Invalid Cookie " + singleCookie);
					continue;
				}
				nameValue[0] = singleCookie.substring(0, pos);
				nameValue[1] = singleCookie.substring(pos + 1, singleCookie
						.length());
				if (nameValue.length == 2) {
					for (String iamCookie : requiredCookies) {
						if (iamCookie.equals(nameValue[0])) {
							requiredHeaders.put(nameValue[0], nameValue[1]);
						}
					}
				} else {
					Log.d(TAG, "Invalid Cookie " + singleCookie);
				}
			}
		} catch (JSONException e) {
			Log.wtf(TAG, "Error while getting cookies ", e);
			requiredHeaders = null;
		}
		return requiredHeaders;
	}

	/**
	 * Each value is URL-encoded but each key is not. The result always ends with a trailing "&",
	 * for example "a=1 2" becomes "a=1+2&". A pair with no "=" raises an exception, and then null
	 * is returned, which a GET appends to the URL as the text "null" and which fails a POST.
	 */
	private static String encodeParams(String params) {
		String[] param = params.split("&");
		String enc_param = "";
		try {
			for (String e : param) {
				String[] keyValue = e.split("=", 2);
				enc_param = enc_param + keyValue[0] + "="
						+ URLEncoder.encode(keyValue[1], UTF) + "&";
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception while uel encoding ", e);
			enc_param = null;
		}
		return enc_param;
	}

	/**
	 * 
	 * @param scope
	 *            Method to get the URL for IAM Login (Non Native Login)
	 */
	public static String getIAMOAuthURL(String scope, String state,
			String loginOpts) {
		StringBuilder oauthURL = new StringBuilder();
		String encodedURL = "";
		try {
			// Any value other than "true" becomes "false" before it is sent as hide_gsignup.
			IAMConstants.iamshowfs = IAMConstants.iamshowfs.equals("true") ? "true"
					: "false";
			// The whole service path and query are encoded as one value, so their "&" and "=" do
			// not split the outer login URL. Scope and state are not encoded on their own
			// beforehand. If encoding fails, serviceurl stays empty.
			encodedURL = URLEncoder.encode("/oauth/v2/auth?scope=" + scope
					+ "&client_id=" + IAMConstants.clientId
					+ "&redirect_uri=https://iam&response_type=code&state="
					+ state + "&access_type=offline", "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "error in getting oauth url", e);
		}
		// loginOpts sits directly before serviceurl, so it must be empty or end in "&", as
		// getLoginOpts output does. For example, opts "a=b&" gives base +
		// "/login?a=b&serviceurl=...".
		return oauthURL.append(iamServerURL).append("/login?").append(loginOpts)
		.append("serviceurl=").append(encodedURL)
		.append("&hide_gsignup=").append(IAMConstants.iamshowfs)
		.toString();
	}

	public static String getNativeSignInUrl(String scope, String state,
			String idtoken) {
		String url = "";

		try {
			// Unlike getIAMOAuthURL, each parameter is encoded separately here. Any failure,
			// including a null argument, leaves the empty string.
			url = IAMOAuthSDK.getNativeSignInURL() + "?client_id="
					+ URLEncoder.encode(IAMConstants.clientId, "UTF-8")
					+ "&redirect_uri=" + URLEncoder.encode("https://iam", "UTF-8")
					+ "&scope=" + URLEncoder.encode(scope, "UTF-8")
					+ "&state=" + URLEncoder.encode(state, "UTF-8")
					+ "&idtoken=" + URLEncoder.encode(idtoken, "UTF-8")
					+ "&response_type=code";
		} catch (Exception e) {
			// an empty url is returned on failure
		}

		return url;
	}

	/**
	 * 
	 * @param scope
	 *            Method to get the URL for IAM Scope Enhance
	 */
	public static String getIAMOAuthScopeEnhanceURL(String scope, String state) {
		StringBuilder oauthURL = new StringBuilder();
		String url = null;
		// Scope and state are inserted without URL encoding, so they have to be URL-safe already.
		url = iamServerURL + "/oauth/v2/token/addscope?scope=" + scope
				+ "&client_id=" + IAMConstants.clientId
				+ "&redirect_uri=https://iam&response_type=code&state=" + state
				+ "&access_type=offline";
		return oauthURL.append(url).toString();
	}

	/**
	 * 
	 * Method to get the IAM OAuth Token URL
	 */
	public static String getIAMOAuthTokenURL() {
		StringBuilder oauthURL = new StringBuilder();
		return oauthURL.append(iamServerURL).append("/oauth/v2/token")
				.toString();
	}

	public static String getNativeSignInURL() {
		StringBuilder oauthURL = new StringBuilder();
		return oauthURL.append(iamServerURL).append("/accounts/nativesignin")
				.toString();
	}

	public AsyncTask<Void, Void, Boolean> standByForOAuthSetup() {
		return standByForOAuthSetup(null);
	}

	/**
	 * Registers the listener (replacing any earlier one, even with null) and starts a background
	 * task. The task sets intcook from the ID token and instcook from the instance token when
	 * their resources exist, then creates keys and sets ss_id, and enables logs if enable.logs
	 * exists. The task always yields true, even when a step throws; isOAuthSetupComplete tells
	 * whether every step finished.
	 */
	public AsyncTask<Void, Void, Boolean> standByForOAuthSetup(
			@Nullable IAMAccountChangeListener accChangeListener) {
		// Runs on the calling thread before the task starts, because the helpers read iamServerURL
		// and clientId. It throws if iam_server_url or c_id is missing.
		initIAMServerURL();
		AsyncTask<Void, Void, Boolean> oauthTask = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					if (Build.VERSION.SDK_INT < 21) {
						CookieSyncManager.createInstance(mContext).startSync();
					}
					// Setting up the id token
					int id = mContext.getResources().getIdentifier("gdc_id", "string",
							mContext.getPackageName());
					String token = null;
					if (id != 0) {
						token = getIDToken(mContext);
						setCookie("intcook", token);

					}
					id = mContext.getResources().getIdentifier("proj_id", "string",
							mContext.getPackageName());
					if (id != 0) {
						IAMOAuthSDK.setInstanceTokenAsNull(mContext);
						// The value read here is the one stored at this moment. The fetch started
						// just above may not have replaced it yet.
						token = IAMOAuthSDK.getInstanceToken(mContext);
						setCookie("instcook", token);
					}

					// Done inside this background task because generating a 2048-bit RSA key takes
					// noticeable time.
					generateKeys(mContext);
					id = IAMOAuthSDK.getString("enable.logs", mContext);
					if (id != 0) {
						com.zoho.accounts.zohoaccounts.Log.setDebugMode();
					}
					id = IAMOAuthSDK.getString("is.local", mContext);
					if (id != 0) {
						isLocalHost = true;
					}
					// Reached only when no step above threw.
					isIDTokenGenerated = true;
				}catch (Exception e) {
					Log.wtf(TAG, "error in standing by for oauth", e);
				}
				return true;

			}

		};
		
		setAccountChangeListener(accChangeListener);
		oauthTask.execute();
		return oauthTask;

	}

	/**
	 * True once a setup task has finished without an exception. Nothing in this class sets it back
	 * to false.
	 */
	public static boolean isOAuthSetupComplete() {
		return isIDTokenGenerated;
	}

	/**
	 * Generates a RSA public and private key pair if not already stored and
	 * sets the public key as a cookie. This method takes some time and is
	 * called from a background task
	 */
	private static void generateKeys(Context mContext) {
		// Creates a 2048-bit RSA pair with the BC provider only when either key is missing, and
		// stores both as Base64 with flags value 10. Every run that reaches the end sets the
		// stored public key as the ss_id cookie.
		try {
			IAMOAuthSDK iamUtil = IAMOAuthSDK.getInstance(mContext);
			if (iamUtil.getFromStoredPref("publickey") == null
					|| iamUtil.getFromStoredPref("privatekey") == null) {
				KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA",
						"BC");
				keyGen.initialize(2048);
				KeyPair key = keyGen.generateKeyPair();
				String pubKey = Base64.encodeToString(key.getPublic()
						.getEncoded(), 10);
				String privateKey = Base64.encodeToString(key.getPrivate()
						.getEncoded(), 10);
				iamUtil.setIntoStoredPref("publickey", pubKey);
				iamUtil.setIntoStoredPref("privatekey", privateKey);
			}
			setCookie("ss_id", iamUtil.getFromStoredPref("publickey"));
		} catch (Exception e) {
			Log.e(TAG, "error in getting keys", e);
		}
	}

	/**
	 * Posts the refresh-token grant to the token URL and expects JSON with access_token and
	 * expires_in. The new token is saved under the same scope with updateToken and returned. A
	 * null or non-JSON response, or a missing field, throws. With no refresh token, it returns
	 * null without any request.
	 */
	private String refreshAccessToken(String scope) throws Exception {
		String oauthToken = null;
		String refreshToken = getRefreshToken(scope);
		if (refreshToken != null) {

			// Values are joined raw and URL-encoded later by encodeParams, which splits on "&" and
			// then at the first "=" of each pair.
			String params = "client_id=" + IAMConstants.clientId
					+ "&client_secret=" + getClientSecret() + "&refresh_token="
					+ refreshToken + "&grant_type=refresh_token";
			JSONObject response = new JSONObject(connectToPOSTData(
					getIAMOAuthTokenURL(), params));

			dbHelper.updateToken(scope, TYPE_ACCESS_TOKEN, response
					.getString("access_token"), response.getInt("expires_in"));
			oauthToken = response.getString("access_token");
		}

		return oauthToken;
	}

	/**
	 * Runs the refresh on an OAuthTokenRefreshTask and returns that task.
	 * IAMOAuthToken.unlockScope runs only when refreshAccessToken returns without throwing.
	 */
	public AsyncTask<String, String, String> refreshAccessTokenAsync(
			String scope) {
		AsyncTask<String, String, String> refreshTask = new OAuthTokenRefreshTask(
				mContext);
		refreshTask.execute(scope);
		return refreshTask;
	}

	/**
	 * Resets ss_id, intcook and instcook on the calling thread, which blocks in getIDToken when no
	 * ID token is cached. Unlike setup, instcook is sent Base64-encoded here. token keeps the last
	 * value fetched, so the warning below concerns the instance token when proj_id exists and the
	 * ID token otherwise.
	 */
	public void resetIAMHandshakeCookies() {
		try {
			setCookie("ss_id", getFromStoredPref("publickey"));
			int id = mContext.getResources().getIdentifier("gdc_id", "string",
					mContext.getPackageName());
			String token = null;
			if (id != 0) {
				token = getIDToken(mContext);
				setCookie("intcook", token);
				Log.wtf(TAG, "gdc_id token set");
			}

			id = mContext.getResources().getIdentifier("proj_id", "string",
					mContext.getPackageName());
			if (id != 0) {
				token = getInstanceToken(mContext);
				String instance = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
				setCookie("instcook", instance);
				Log.wtf(TAG, "proj_id token set");
			}
			if (token == null) {
				Log.e(TAG, "@@@@@ Token not set @@@@@");
			}
		} catch (Exception e) {
			Log.e(TAG, "error in setting oauth cookies", e);
		}
	}

	/**
	 * Loads the server URL and client id, both of which must exist. It also applies the optional
	 * showfs, iambanner and native_sign_id overrides. isDebug depends on whether an is.debug
	 * string resource exists, not on its value.
	 */
	public void initIAMServerURL() {
		int id = mContext.getResources().getIdentifier("iam_server_url",
				"string", mContext.getPackageName());
		iamServerURL = mContext.getResources().getString(id);

		id = mContext.getResources().getIdentifier("c_id", "string",
				mContext.getPackageName());
		IAMConstants.clientId = mContext.getResources().getString(id);

		id = mContext.getResources().getIdentifier("showfs", "string",
				mContext.getPackageName());
		if (id != 0) {
			IAMConstants.iamshowfs = mContext.getResources().getString(id);
		}

		id = mContext.getResources().getIdentifier("iambanner", "string",
				mContext.getPackageName());
		if (id != 0) {
			IAMConstants.iamBanner = mContext.getResources().getString(id);
		}
		
		id = mContext.getResources().getIdentifier("native_sign_id", "string",
				mContext.getPackageName());
		
		if(id != 0){
			native_signIn_id = mContext.getResources().getString(id);
		}

		isDebug = getString("is.debug", mContext) != 0;
	}

	public String getIAMServerURL() {
		return iamServerURL;
	}

	public static String getGoogleNativeSignInId() {
		return native_signIn_id;
	}

	/**
	 * Returns a resource identifier, not the string itself, or 0 when absent. Callers use a
	 * nonzero id as a presence flag.
	 */
	public static int getString(String stringName, Context mContext) {
		return mContext.getResources().getIdentifier(stringName, "string",
				mContext.getPackageName());
	}

	public static int getColor(String colorName, Context mContext) {
		return mContext.getResources().getIdentifier(colorName, "string",
				mContext.getPackageName());
	}

	public static int getLayout(String layoutName, Context mContext) {
		return mContext.getResources().getIdentifier(layoutName, "layout",
				mContext.getPackageName());
	}

	public static int getID(String idName, Context mContext) {
		return mContext.getResources().getIdentifier(idName, "id",
				mContext.getPackageName());
	}

	public static int getStringArray(String stringName, Context mContext) {
		return mContext.getResources().getIdentifier(stringName, "array",
				mContext.getPackageName());
	}

	public static int getDrawable(String drawableName, Context mContext) {
		return mContext.getResources().getIdentifier(drawableName, "drawable",
				mContext.getPackageName());
	}

	/**
	 * Reads login_opts as alternating key and value items, encoding only the values; for example,
	 * ["a","x y"] gives "a=x+y&". With an odd length, arr[i + 1] throws for the last key, which is
	 * logged and skipped.
	 */
	public static String getLoginOpts(Context mContext) {
		String opts = "";
		int id = getStringArray("login_opts", mContext);
		if (id > 0) {
			String[] arr = mContext.getResources().getStringArray(id);
			for (int i = 0; i < arr.length; i += 2) {
				try {
					opts = opts + arr[i] + "="
							+ URLEncoder.encode(arr[i + 1], "UTF-8") + "&";
				} catch (Exception e) {
					Log.w(TAG, "exception parsing login opts", e);
				}
			}
		}
		return opts;
	}

	public static String getVersion() {
		return SSO_LIB_VERSION;
	}

	/**
	 * SHA-256 of the text's bytes in the platform default charset, encoded with Base64.DEFAULT, so
	 * the result ends in a newline. Returns null only when the digest cannot be obtained.
	 */
	public static String getHash(String text) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("SHA-256");
			digest.reset();
		} catch (Exception e) {
			Log.w(TAG, "error in getting hash", e);
		}
		return digest != null ? Base64.encodeToString(digest.digest(text
				.getBytes()), Base64.DEFAULT) : null;
	}
	
	/**
	 * Calls initIAMServerURL first, so it throws when iam_server_url or c_id is missing. No
	 * exception is passed to the dump.
	 */
	public void writeDebugInformation(){
		initIAMServerURL();
		dbHelper.dumpDiagnosticInfo(null);
	}

	/**
	 * Inner class that fetches through the instance returned by getInstance for its own context.
	 * When callback is set, onPostExecute sends a bundle whose booleanResult says whether a token
	 * came back.
	 */
	private class OAuthTokenRefreshTask extends AsyncTask<String, String, String> {
		Context mContext = null;
		IAMTokenCallback callback = null;

		public OAuthTokenRefreshTask(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		protected String doInBackground(String... param) {
			String accessToken = null;
			try {
				IAMOAuthSDK iamUtil = IAMOAuthSDK.getInstance(mContext);
				accessToken = iamUtil.refreshAccessToken(param[0]);
				// Skipped when the refresh throws, because control jumps straight to the catch.
				IAMOAuthToken.unlockScope(param[0]);
			}catch (Exception e) {
				Log.e(TAG, "error in getting oauth token", e);

			}

			return accessToken;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (callback != null) {
				Bundle data = new Bundle();
				data.putString("authtoken", result);
				data.putBoolean("booleanResult", result != null);
				callback.send(8263, data);
			}
		}

	}
	
	/**
	 * Reflects the last initIAMServerURL call and is false before one has run.
	 */
	public boolean isInDebugMode() {
		return isDebug;
	}

}
