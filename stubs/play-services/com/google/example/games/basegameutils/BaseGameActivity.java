// Stand-in for the Google Play games sample's BaseGameActivity, whose sign-in service can't be had
// here. onStart signs in: it succeeds when the device holds an account of type "com.google".
package com.google.example.games.basegameutils;

import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient client = new GoogleApiClient();

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public GoogleApiClient getApiClient() {
		return client;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (AccountManager.get(this).getAccountsByType("com.google").length > 0) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}
}
