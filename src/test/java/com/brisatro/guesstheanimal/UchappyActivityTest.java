/*
 * Checks the start screen: the level list it loads, the guid it stores and the screen that each of
 * its three buttons opens.
 */
package com.brisatro.guesstheanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brisatro.guesstheanimal.common.Memory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the level list, the guid and the three buttons. */
@RunWith(RobolectricTestRunner.class)
public class UchappyActivityTest {

	@Test
	public void startLoadsLevelsStoresGuidAndOpensEachScreen() {
		UchappyActivity activity = Robolectric.buildActivity(UchappyActivity.class).setup().get();
		// There are twenty levels, with POLAR BEAR at index 7.
		assertEquals(20, UchappyActivity.listModel.size());
		assertEquals("POLAR BEAR", UchappyActivity.listModel.get(7).getSolution());
		String guid = new Memory(activity).getGuid();
		// Running setup calls onCreate, which replaces an empty guid.
		assertFalse(guid.isEmpty());

		int[] buttons = {R.id.play, R.id.leaderboard, R.id.google_leaderboard};
		// Buttons and screens pair up by index.
		Class<?>[] screens = {MainActivity.class, Leaderboard.class, LeadershipBoardActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// A second start keeps the player's guid.
		Robolectric.buildActivity(UchappyActivity.class).setup();
		assertEquals(guid, new Memory(activity).getGuid());
	}
}
