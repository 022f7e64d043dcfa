// Stand-in for Google Play services' banner view, which no registry here serves. Once loaded it
// shows as a plain banner and serves no ad; it is shown while resumed, hidden while paused, and
// leaves its parent when destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
		setBackgroundColor(Color.LTGRAY);
		setContentDescription("Ad banner " + adUnitId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// As tall as the banner, not as tall as the space left.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public void resume() {
		setVisibility(VISIBLE);
	}

	public void pause() {
		setVisibility(INVISIBLE);
	}

	public void destroy() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
