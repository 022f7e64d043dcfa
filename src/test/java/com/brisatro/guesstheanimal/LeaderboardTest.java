/*
 * Drives both leaderboards and the two network helper classes against a local score server that is
 * started fresh for each test. startServer binds the server to a free port, points the game's
 * score host at its /app/ base and opens the start screen. Each leaderboard test then reaches
 * Leaderboard through the start screen's button, and waitFor pumps the main looper until the
 * background results land in the views. stopServer clears the host again so that no test inherits
 * another's address.
 */
package com.brisatro.guesstheanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brisatro.guesstheanimal.common.JsonParse;
import com.brisatro.guesstheanimal.common.Music;
import com.brisatro.guesstheanimal.common.ServerDataHandle;
import com.brisatro.guesstheanimal.common.SorceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import scoreserver.ScoreServer;

/** Both leaderboards and the network helpers, against the score server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	ScoreServer server;
	String base;
	UchappyActivity start;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, so the test never depends on a fixed port
		// being open; port() reads back the one it chose.
		server = ScoreServer.start(0);
		base = "http://127.0.0.1:" + server.port() + "/app/";
		// The trailing /app/ matters because the server's two pages live under /app/.
		System.setProperty("scores.host", base);
		start = Robolectric.buildActivity(UchappyActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("scores.host");
	}

	/** Lets the AsyncTasks finish and their results reach the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 20 ms sleeps, about ten seconds in all, idling the main
		// looper each round so posted onPostExecute calls run. The final assert fails the test on
		// a timeout instead of returning quietly.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	Leaderboard openLeaderboard() throws InterruptedException {
		start.findViewById(R.id.leaderboard).performClick();
		// Reuses the intent the button started, so Leaderboard sees whatever the start screen sent
		// it.
		Leaderboard board = Robolectric.buildActivity(Leaderboard.class, shadowOf(start).getNextStartedActivity()).setup().get();
		// Waits for both the total-players text and the hidden loading bar, so the checks that
		// follow never read the screen while either is still pending.
		waitFor(() -> text(board, R.id.totalplayers).length() > 0 && board.findViewById(R.id.progressBarloading).getVisibility() == View.GONE);
		return board;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The tests read columns this way: 0 is the rank, 2 the guest name and 3 the score.
	 */
	static String cell(Leaderboard board, int row, int column) {
		TableRow tr = (TableRow) ((TableLayout) board.findViewById(R.id.tablecontent)).getChildAt(row);
		return ((TextView) tr.getChildAt(column)).getText().toString();
	}

	static int rows(Leaderboard board) {
		return ((TableLayout) board.findViewById(R.id.tablecontent)).getChildCount();
	}

	@Test
	public void leaderboardShowsHighScoreRankAndTodaysList() throws Exception {
		Leaderboard board = openLeaderboard();
		assertEquals("15", text(board, R.id.myhighscore));
		// A rank:total reply of 7:6 means that all six stored players beat the score that was
		// sent, because the server counts the stored scores above it.
		assertEquals("7", text(board, R.id.myseqno));
		assertEquals("6", text(board, R.id.totalplayers));
		// Today keeps only scores from day 0, so two of the six players show here.
		assertEquals(2, rows(board));
		assertEquals("1", cell(board, 0, 0));
		assertEquals("Guest0007", cell(board, 0, 2));
		assertEquals("540", cell(board, 0, 3));
		assertEquals("Guest0042", cell(board, 1, 2));
	}

	@Test
	public void weeklyAndHistoryTabsShowTheirLists() throws Exception {
		Leaderboard board = openLeaderboard();
		int[] tabs = {R.id.tvweekly, R.id.tvhistory};
		// Weekly keeps scores up to six days old and History keeps all of them, so History's 6
		// rows match the total of 6 players.
		int[] expected = {4, 6};
		for (int i = 0; i < tabs.length; i++) {
			TextView tab = board.findViewById(tabs[i]);
			tab.performClick();
			final int count = expected[i];
			waitFor(() -> rows(board) == count && board.findViewById(R.id.scrollViewlist).getVisibility() == View.VISIBLE);
			// The chosen tab turns red, while Today, which is not chosen, stays white.
			assertEquals(Color.RED, tab.getCurrentTextColor());
			assertEquals(Color.WHITE, ((TextView) board.findViewById(R.id.tvtoday)).getCurrentTextColor());
		}
		// After the loop the History list is showing: its top row beats Today's best of 540 but is
		// older than today.
		assertEquals("Guest0009", cell(board, 0, 2));
	}

	@Test
	public void unreachableServerShowsFailureAndNA() throws Exception {
		// Binding port 0 and closing the socket at the end of the try leaves a free port with
		// nothing listening, so requests to it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("scores.host", "http://127.0.0.1:" + closed.getLocalPort() + "/app/");
		}
		Leaderboard board = openLeaderboard();
		// The failure text takes the table's first cell, and both rank and total fall back to NA.
		assertEquals("Failed to get data", cell(board, 0, 0));
		assertEquals("NA", text(board, R.id.myseqno));
		assertEquals("NA", text(board, R.id.totalplayers));
	}

	@Test
	public void backGoesToStart() throws Exception {
		Leaderboard board = openLeaderboard();
		board.onBackPressed();
		assertEquals(UchappyActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		assertTrue(board.isFinishing());
	}

	@Test
	public void rankAndTotalReading() throws Exception {
		Leaderboard board = openLeaderboard();
		String[][] cases = {{"12:340", "12", "340"}, {"12:", "12", "12"}, {"12340", "NA", "NA"}};
		for (String[] c : cases) {
			// Calls onPostExecute directly on the main thread, feeding it a raw reply with no
			// network round trip. Each case holds the reply, the expected rank and the expected
			// total; a reply with no colon shows NA in both.
			board.new GetTotalDataTask().onPostExecute(c[0]);
			assertEquals(c[1], text(board, R.id.myseqno));
			assertEquals(c[2], text(board, R.id.totalplayers));
		}
	}

	@Test
	public void listPadsUuidsToFourDigits() throws Exception {
		Leaderboard board = openLeaderboard();
		// Numbers shorter than four digits are zero-padded after "Guest", while a longer one,
		// 12345, is kept whole.
		board.new GetJsonDataTask().onPostExecute("[{\"uuid\":\"42\",\"score\":\"9\",\"userid\":\"1\"},"
				+ "{\"uuid\":\"315\",\"score\":\"8\",\"userid\":\"2\"},{\"uuid\":\"12345\",\"score\":\"7\",\"userid\":\"3\"}]");
		assertEquals("Guest0042", cell(board, 0, 2));
		assertEquals("Guest0315", cell(board, 1, 2));
		assertEquals("Guest12345", cell(board, 2, 2));
	}

	@Test
	public void scoreListParsing() {
		List<SorceModel> list = new JsonParse(start).GetAllLea("[{\"uuid\":\"7\",\"score\":\"540\",\"userid\":\"1001\"}]");
		assertEquals(1, list.size());
		assertEquals("7", list.get(0).getuuid());
		assertEquals("540", list.get(0).getscore());
		assertEquals("1001", list.get(0).getuserid());
		// Text that isn't JSON yields an empty list instead of throwing.
		assertTrue(new JsonParse(start).GetAllLea("not json").isEmpty());
	}

	@Test
	public void googlePlayLeaderboardSubmitsWhenSignedIn() {
		// An account of type com.google is what lets the sign-in in onStart succeed.
		shadowOf(AccountManager.get(start)).addAccount(new Account("player@example.com", "com.google"));
		start.findViewById(R.id.google_leaderboard).performClick();
		LeadershipBoardActivity games = Robolectric.buildActivity(LeadershipBoardActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		Intent shown = shadowOf(games).getNextStartedActivityForResult().intent;
		assertEquals(games.getString(R.string.leaderboard_top_scores), shown.getStringExtra("leaderboardId"));
		// The score extra is present only after a score has been submitted for that leaderboard
		// id. So the 15 shows that the high score was sent before the leaderboard intent was
		// requested.
		assertEquals(15, shown.getLongExtra("score", 0));
		assertTrue(games.isFinishing());
	}

	@Test
	public void googlePlayLeaderboardWithoutAccountFails() {
		start.findViewById(R.id.google_leaderboard).performClick();
		LeadershipBoardActivity games = Robolectric.buildActivity(LeadershipBoardActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		// With no such account, the sign-in fails, the toast shows and the screen closes.
		assertEquals("Sign In Failed. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertTrue(games.isFinishing());
	}

	@Test
	public void networkHelpers() throws Exception {
		String served = base + "userLeaderboard.php?score=5";
		assertTrue(ServerDataHandle.HttpClientDoPost(Collections.singletonMap("a", "b"), served));
		// The server has no page at missing.php, so it answers 404 and both helpers report false.
		assertFalse(ServerDataHandle.HttpClientDoPost(Collections.singletonMap("a", "b"), base + "missing.php"));
		assertTrue(Music.HttpClientDoPost(Collections.singletonMap("a", "b"), served));
		assertFalse(Music.HttpClientDoPost(Collections.singletonMap("a", "b"), base + "missing.php"));
		assertTrue(ServerDataHandle.HttpClientDoGet(served).isEmpty());
		assertTrue(Music.HttpClientDoGet(served).isEmpty());

		assertTrue(ServerDataHandle.IsHaveInternet(start));
		assertTrue(Music.IsHaveInternet(start));
		// Clearing the active network makes both helpers report no connection.
		shadowOf((ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(ServerDataHandle.IsHaveInternet(start));
		assertFalse(Music.IsHaveInternet(start));
	}
}
