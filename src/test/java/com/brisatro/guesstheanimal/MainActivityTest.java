/*
 * Plays the game screen the way a user would. Each test stores a level in Memory, taps Play on the
 * start screen and builds MainActivity from the intent that tap started. Tiles and answer slots
 * are reached through MainActivity's static ll_suggestion and ll_solution arrays, and taps go
 * through performClick. Dialogs are read back from ShadowAlertDialog, and coin checks start from
 * Memory's default of 220.
 */
package com.brisatro.guesstheanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisatro.guesstheanimal.common.Memory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game screen, played through its views and dialogs as a player taps them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	UchappyActivity start;
	Memory memory;

	@Before
	public void openStart() {
		start = Robolectric.buildActivity(UchappyActivity.class).setup().get();
		memory = new Memory(start);
	}

	/** Play from the start screen, on the level stored in Memory. */
	ActivityController<MainActivity> play(int sublevel) {
		// The sublevel must be stored before the tap, because the game screen reads its level from
		// Memory; sublevel 0 is Level 1.
		memory.setSublevel(sublevel);
		start.findViewById(R.id.play).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	TextView slot(int i) {
		return (TextView) MainActivity.ll_solution[i].getChildAt(0);
	}

	int tileOf(char c) {
		// Only visible tiles count, since a used tile turns INVISIBLE. With duplicate letters,
		// each call therefore finds the next unused copy, and finding no match fails the test.
		for (int i = 0; i < 20; i++) {
			LinearLayout tile = MainActivity.ll_suggestion[i];
			if (tile.getVisibility() == View.VISIBLE && ((TextView) tile.getChildAt(0)).getText().charAt(0) == c) return i;
		}
		throw new AssertionError("no tile " + c);
	}

	void type(String letters) {
		// Each tap fills the first empty slot, so the letters land left to right in typing order.
		for (char c : letters.toCharArray()) MainActivity.ll_suggestion[tileOf(c)].performClick();
	}

	AlertDialog tapAndGetDialog(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		// The latest dialog is the one this tap just opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling lets any work the button posts, such as a follow-up dialog, run before the test
		// looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void levelShowsPictureHeaderCoinsTilesAndSlots() {
		MainActivity activity = play(0).get();
		assertNotNull(((ImageView) activity.findViewById(R.id.iv_pic)).getDrawable());
		assertEquals("Level 1", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
		// 220 is Memory's starting coin count.
		assertEquals("220", ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
		// CAT has no space, so all three of its slots sit in the middle row.
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_solutions_mid)).getChildCount());
		StringBuilder tiles = new StringBuilder();
		for (LinearLayout tile : MainActivity.ll_suggestion) tiles.append(((TextView) tile.getChildAt(0)).getText());
		// There are twenty tiles with one letter each, and every letter of CAT is among them.
		assertEquals(20, tiles.length());
		for (char c : "CAT".toCharArray()) assertTrue(tiles.indexOf(String.valueOf(c)) >= 0);

		// Index 7 is POLAR BEAR: the space splits it into five slots on top and four below,
		// leaving the middle row empty.
		activity = play(7).get();
		assertEquals(5, ((LinearLayout) activity.findViewById(R.id.ll_solutions_top)).getChildCount());
		assertEquals(4, ((LinearLayout) activity.findViewById(R.id.ll_solutions_bottom)).getChildCount());
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_solutions_mid)).getChildCount());
	}

	@Test
	public void tappingTileFillsFirstSlotAndTappingSlotGivesItBack() {
		play(0);
		int tile = tileOf('T');
		MainActivity.ll_suggestion[tile].performClick();
		assertEquals("T", slot(0).getText().toString());
		assertEquals(View.INVISIBLE, MainActivity.ll_suggestion[tile].getVisibility());
		MainActivity.ll_solution[0].performClick();
		// An emptied slot shows a space, and the tile for its letter becomes visible again.
		assertEquals(" ", slot(0).getText().toString());
		assertEquals(View.VISIBLE, MainActivity.ll_suggestion[tile].getVisibility());
	}

	@Test
	public void wrongAnswerTurnsRedUntilASlotIsEmptied() {
		play(0);
		type("TAC");
		// A full but wrong answer turns red, and emptying any slot turns it white again.
		assertEquals(Color.RED, slot(2).getCurrentTextColor());
		MainActivity.ll_solution[1].performClick();
		assertEquals(Color.WHITE, slot(2).getCurrentTextColor());
	}

	@Test
	public void rightAnswerShowsOverlayPaysAndContinueOpensNextLevel() {
		MainActivity activity = play(0).get();
		type("CAT");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_overlay).getVisibility());
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_solutions_overlay)).getChildCount());
		// Coins go from 220 to 250, so solving pays 30, and the sublevel moves on before Continue
		// is tapped.
		assertEquals(250, memory.getCoins());
		assertEquals(1, memory.getSublevel());
		activity.findViewById(R.id.tv_continue).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.ll_overlay).getVisibility());
		assertEquals("Level 2", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
	}

	@Test
	public void solvingTheLastLevelSendsPlayBackToStart() {
		// Sublevel 19 is the last of the twenty levels.
		MainActivity activity = play(19).get();
		type("ELEPHANT");
		assertEquals(20, memory.getSublevel());
		activity.findViewById(R.id.tv_continue).performClick();
		assertEquals(UchappyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The number of levels solved is the high score once it passes the stored one.
		assertEquals(20, memory.getHighScore());
	}

	@Test
	public void letterCostsTwentyAndOffersToDeleteWrongLetters() {
		// 220 minus 201 leaves 19, one short of the 20 that a letter costs.
		memory.addCoins(-201);
		MainActivity activity = play(0).get();
		assertEquals("Not enough COINS:(", message(tapAndGetDialog(activity, R.id.revlletterimg)));

		memory.addCoins(21);
		// 19 plus 21 is 40. The negative button is the one that buys here: it reveals C in slot 0
		// and leaves 20 coins.
		press(tapAndGetDialog(activity, R.id.revlletterimg), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("C", slot(0).getText().toString());
		assertEquals(20, memory.getCoins());

		// With C, T and A in the slots the answer is full and wrong, so asking for a letter offers
		// to delete the wrong letters instead.
		type("TA");
		press(tapAndGetDialog(activity, R.id.revlletterimg), AlertDialog.BUTTON_NEGATIVE);
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Answer is wrong,automatically deleted all wrong letters?", message(offer));
		press(offer, AlertDialog.BUTTON_POSITIVE);
		assertEquals("C", slot(0).getText().toString());
		assertEquals(" ", slot(1).getText().toString());
		assertEquals(" ", slot(2).getText().toString());
		// Only the right letter stays, and coins remain at 20, so neither that request nor the
		// deletion is charged.
		assertEquals(20, memory.getCoins());
	}

	@Test
	public void wordCostsOneSixtyAndSolvesTheLevel() {
		// 220 minus 61 leaves 159, one short of the 160 that the word costs.
		memory.addCoins(-61);
		MainActivity activity = play(0).get();
		assertEquals("Not enough COINS:(", message(tapAndGetDialog(activity, R.id.showwordimg)));

		memory.addCoins(1);
		press(tapAndGetDialog(activity, R.id.showwordimg), AlertDialog.BUTTON_NEGATIVE);
		// The 160 coins buy the word, leaving 0, and solving then pays 30, which gives 30 coins
		// and the next sublevel.
		assertEquals(30, memory.getCoins());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_overlay).getVisibility());
		assertEquals(1, memory.getSublevel());
	}

	@Test
	public void shareOpensPlainTextChooser() {
		MainActivity activity = play(0).get();
		activity.findViewById(R.id.shareimg).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the plain-text send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void backButtonAndBackGoToStart() {
		MainActivity activity = play(0).get();
		((LinearLayout) activity.findViewById(R.id.tv_header).getParent()).getChildAt(0).performClick();
		// The back control comes first in the header's row, so tapping the first child of the
		// header's parent opens the start screen.
		assertEquals(UchappyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The game screen closes, so game screens don't pile up behind the start screen.
		assertTrue(activity.isFinishing());
		activity = play(0).get();
		// Pressing the system back key behaves the same way as the back control.
		activity.onBackPressed();
		assertEquals(UchappyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerFollowsResumePauseAndDestroy() {
		ActivityController<MainActivity> controller = play(0);
		LinearLayout ads = controller.get().findViewById(R.id.adViewdisplaytwo);
		// The banner is the first child of the ad container.
		View banner = ads.getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.pause();
		// Pausing hides the banner, and destroying the screen removes it from its container, which
		// leaves its parent null.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		controller.resume().pause().stop().destroy();
		assertNull(banner.getParent());
	}
}
