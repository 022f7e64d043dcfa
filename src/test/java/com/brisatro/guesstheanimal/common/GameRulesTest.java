/*
 * Tests the game's rule classes without any screen: SolutionController's slots,
 * SuggestionController's tiles, Memory's stored coins and high score, and JsonParse's level list.
 * Slots are filled by hand through fill, so each rule is checked against a known state.
 */
package com.brisatro.guesstheanimal.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the game screen rests on: slots, tiles, the stored state and the level list. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Sets both the letter and the filled flag, so the slot counts as taken.
	 */
	void fill(SolutionController solutions, int slot, char letter) {
		solutions.data.get(slot).setAnswer(letter);
		solutions.data.get(slot).setFilled(true);
	}

	@Test
	public void solutionRowsSplitAtTheSpace() {
		// RED FOX gives six slots, because the space takes none. D at index 2 is in row 1, F at
		// index 3 starts row 2, and spaceReached records the split.
		SolutionController solutions = new SolutionController(context, "RED FOX");
		assertTrue(solutions.spaceReached);
		assertEquals(6, solutions.data.size());
		assertEquals(1, solutions.data.get(2).getRow());
		assertEquals('F', solutions.data.get(3).getSolution());
		assertEquals(2, solutions.data.get(3).getRow());
		assertFalse(new SolutionController(context, "FOX").spaceReached);
	}

	@Test
	public void firstOpenSolutionAndFullness() {
		SolutionController solutions = new SolutionController(context, "OWL");
		fill(solutions, 0, 'O');
		assertEquals(1, solutions.firstOpenSolution());
		assertFalse(solutions.checkSolutionsFull());
		fill(solutions, 1, 'W');
		fill(solutions, 2, 'L');
		// Once every slot is full, firstOpenSolution returns the slot count, 3.
		assertEquals(3, solutions.firstOpenSolution());
		assertTrue(solutions.checkSolutionsFull());
	}

	@Test
	public void availableSolutionNeedsAnUnusedTileWithTheSlotsLetter() {
		SolutionController solutions = new SolutionController(context, "OWL");
		SuggestionController tiles = new SuggestionController(context, "OWL");
		fill(solutions, 0, 'O');
		// Slot 1, which needs W, is the first empty slot with an unused matching tile. Once the W
		// and L tiles are in use, no slot qualifies and the result is -1.
		assertEquals(1, solutions.AvailableSolution(tiles));
		for (Suggestion tile : tiles.data) {
			if (tile.getSuggestion() == 'W' || tile.getSuggestion() == 'L') tile.setUsing(true);
		}
		assertEquals(-1, solutions.AvailableSolution(tiles));
	}

	@Test
	public void answerIsCorrectOnlyWhenEveryLetterMatches() {
		SolutionController solutions = new SolutionController(context, "OWL");
		fill(solutions, 0, 'O');
		fill(solutions, 1, 'W');
		// Letters are compared by case, so a lowercase l fails.
		fill(solutions, 2, 'l');
		assertFalse(solutions.isAnswerCorrect());
		fill(solutions, 2, 'L');
		assertTrue(solutions.isAnswerCorrect());
	}

	@Test
	public void twentyTilesHoldTheAnswersLetters() {
		SuggestionController tiles = new SuggestionController(context, "POLAR BEAR");
		assertEquals(20, tiles.data.size());
		List<Character> letters = new ArrayList<Character>();
		for (Suggestion tile : tiles.data) {
			assertFalse(tile.getUsing());
			letters.add(tile.getSuggestion());
		}
		// Removing one entry per letter checks duplicates too, since A and R each appear twice in
		// POLARBEAR; the space gets no tile.
		for (char c : "POLARBEAR".toCharArray()) assertTrue(letters.remove((Character) c));
		assertFalse(letters.contains(' '));
	}

	@Test
	public void memoryCoinsAndHighScore() {
		Memory memory = new Memory(context);
		assertEquals(220, memory.getCoins());
		memory.addCoins(-20);
		assertEquals(200, memory.getCoins());
		memory.setHighScore(15);
		assertEquals(15, memory.getHighScore());
		memory.setHighScore(40);
		// setHighScore keeps the larger value, so setting 30 after 40 leaves 40.
		memory.setHighScore(30);
		assertEquals(40, memory.getHighScore());
	}

	@Test
	public void levelListAndLevelGroups() {
		JsonParse parse = new JsonParse(context);
		ArrayList<Model> all = parse.getAllLevel();
		assertEquals(20, all.size());
		assertEquals("cat", all.get(0).getPicture());
		// getLevel(2) returns the five models whose level id is 2, with ZEBRA first, and an id
		// with no levels gives an empty list.
		ArrayList<Model> second = parse.getLevel(2);
		assertEquals(5, second.size());
		for (Model model : second) assertEquals(2, model.getLevelId());
		assertEquals("ZEBRA", second.get(0).getSolution());
		assertTrue(parse.getLevel(99).isEmpty());
	}
}
