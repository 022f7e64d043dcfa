/*
 * Persists player progress (coins, stars, level, sublevel, scores, a generated id and the last
 * free gift time) in the app's default SharedPreferences. Each getter supplies its own default for
 * a key never written, and each setter commits synchronously, so a value is on disk when the
 * setter returns.
 */
package com.brisatro.guesstheanimal.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public class Memory {
	private Context context;


	public Memory(Context context) {
		this.context = context;
	}

	public void addCoins(int coins) {
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this.context);
		SharedPreferences.Editor edit = shared.edit();
		// With no stored value the count starts at 220, so addCoins(30) on a fresh install stores
		// 250; a negative argument subtracts and nothing stops the total going below zero.
		final int original_coins = shared.getInt("coins", 220);
		int updated_coins = original_coins + coins;
		edit.putInt("coins", updated_coins);
		edit.commit();
	}

	public int getCoins() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("coins", 220);
	}

	public long getLastFreeGiftTime() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getLong("lastFreeGiftTime", 0);
	}
	
	public void  Set5Starts(int starts){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		edit.putInt("stars", starts);
		edit.commit();

	}

	public int get5Starts() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("stars",0);
	}
	public int getLevel() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("level",0);
	}
	public int getHighScore() {
		// Defaults to 15, so until a higher score is saved this is what callers see.
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("HighScore",15);
	}
	
	public void setHighScore(int score){
		// Only a strictly higher score is written: with the default of 15, setHighScore(10) and
		// setHighScore(15) leave the stored value unchanged.
		if (score > getHighScore()){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		edit.putInt("HighScore", score);
		edit.commit();
		}
	}
	
	public int getSublevel() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("sublevel",0);
	}
	public String getGuid() {
		// Returns an empty string until setGuid has been called at least once.
		return PreferenceManager.getDefaultSharedPreferences(this.context).getString("guid","");
	}
	public void setGuid() {

		// A fresh random UUID is generated on every call and replaces any earlier one, so calling
		// this again changes the stored id.
		String guid = UUID.randomUUID().toString();
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
		edit.putString("guid", guid);
		edit.commit();
	}
	public int getScore() {
		// Returns -99999 when no score has been stored.
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("Score",-99999);
	}
	
	public void setScore(int Score){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		edit.putInt("Score", Score);
		edit.commit();
	}
	public int getMultipleLevel() {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("multipleLevel",0);
	}
	public void setMultiplelevel(int multiplelevel){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		edit.putInt("multipleLevel", multiplelevel);
		edit.commit();
	}
	public void setLastFreeGiftTime(Long lastFreeGiftTime){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		// The Long argument is unboxed by putLong; the matching getter returns 0 when nothing has
		// been stored.
		edit.putLong("lastFreeGiftTime", lastFreeGiftTime);
		edit.commit();
	}
	public void setLevel(int level){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		edit.putInt("level", level);
		edit.commit();
	}
	public void setSublevel(int sublevel){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		edit.putInt("sublevel", sublevel);
		edit.commit();
	}
	
}
