/*
 * Once Play Games sign-in succeeds, submits the local high score if it is positive, opens the
 * leaderboard screen and closes. A failed sign-in shows a toast and closes.
 */
package com.brisatro.guesstheanimal;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.brisatro.guesstheanimal.common.Memory;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class LeadershipBoardActivity extends BaseGameActivity
{
	boolean showLeaderBoard=false;
	Memory memory;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    // This call comes before super.onCreate and setContentView, since features cannot be
	    // requested after content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    // Requesting to turn the title OFF 
	    
	    super.onCreate(savedInstanceState);
	    // A plain gray view serves as the content while sign-in runs.
	    View contentView = new View(this);
	    contentView.setBackgroundColor(getResources().getColor(R.color.background_gray));
	    setContentView(contentView);
	    
	    memory=new Memory(this);
	    
	}

	@Override
	public void onSignInFailed()
	{
		Toast.makeText(this, "Sign In Failed. Please try again later.", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onSignInSucceeded()
	{
	
		if(memory.getHighScore()>0)
		Games.Leaderboards.submitScore(
				getApiClient(), getString(R.string.leaderboard_top_scores), memory.getHighScore());
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
				getApiClient(),getString(R.string.leaderboard_top_scores)),
				1);
		// Closes right after launching the leaderboard, so back does not return to this blank
		// screen.
		finish();
		// finish activity
	}
}
