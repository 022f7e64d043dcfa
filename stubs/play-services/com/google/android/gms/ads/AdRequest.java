// Stand-in for Google Play services' ad request, which no registry here serves. Nothing is ever
// requested from an ad network, so the test devices are only taken.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
