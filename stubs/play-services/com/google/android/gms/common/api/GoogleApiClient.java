// Stand-in for Google Play services' API client, which no registry here serves: a plain handle
// that BaseGameActivity hands to Games.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
