// Stand-in for Google Play games services, which no registry here serves. Leaderboards keeps the
// best score for each leaderboard id in memory, and its leaderboard intent names that leaderboard
// and carries its best score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final class Leaderboards {
		private static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long old = best.get(leaderboardId);
			if (old == null || score > old) {
				best.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES");
			intent.putExtra("leaderboardId", leaderboardId);
			if (best.containsKey(leaderboardId)) {
				intent.putExtra("score", best.get(leaderboardId).longValue());
			}
			return intent;
		}
	}
}
