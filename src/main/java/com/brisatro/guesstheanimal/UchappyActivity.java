package com.brisatro.guesstheanimal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brisatro.guesstheanimal.common.JsonParse;
import com.brisatro.guesstheanimal.common.Memory;
import com.brisatro.guesstheanimal.common.Model;

import java.util.ArrayList;

/**
 * The start screen. Loads the level list that MainActivity reads, gives the player a guid once,
 * and opens the game, the leaderboard or the Google Play leaderboard.
 */
public class UchappyActivity extends Activity {

	public static ArrayList<Model> listModel;
	Memory memory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uchappy);
		listModel=new JsonParse(this).getAllLevel();
		memory=new Memory(this);
		// Leaderboard sends the guid, and nothing else sets it.
		if(memory.getGuid().equals(""))
			memory.setGuid();
	}

	public void onPlayClick(View v){
		startActivity(new Intent(this, MainActivity.class));
	}

	public void onLeaderboardClick(View v){
		startActivity(new Intent(this, Leaderboard.class));
	}

	public void onGoogleLeaderboardClick(View v){
		startActivity(new Intent(this, LeadershipBoardActivity.class));
	}
}
