/*
 * Builds the shuffled set of letters offered for an answer: every non-space character of the
 * solution, padded with random capital letters, then shuffled. For "RED FOX" the six letters are
 * added, 14 random letters follow to reach 20, and Collections.shuffle mixes them so the answer
 * letters are not grouped at the front.
 */
package com.brisatro.guesstheanimal.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SuggestionController {
	private static final int MAX = 16;
    private static final int SUM_REMOVE = 3;
	
	char[] listRC;
	char listData[];
    Boolean hidden[];
    Random r = new Random();
    Context context;
    
    public ArrayList<Suggestion> data = new ArrayList<Suggestion>();
    public SuggestionController(Context context, String solution){
    	r = new Random();
    	data = new ArrayList<Suggestion>();
    	char[] cs = solution.toCharArray();
		final int length=cs.length;
		for (int i=0;i<length;i++){
			char c = cs[i];
			this.context=context;
			// Spaces are skipped, so only the letters count toward the total of 20.
			if (c != ' '){
			addSuggestion(c);
			}
		}
		generateExtraSuggestions();
		randomizeOrder();
    }
    
    private void addSuggestion(char c){
		Suggestion suggestion = new Suggestion();
		suggestion.setSuggestion(c);
		suggestion.setUsing(false);
		data.add(suggestion);
	}
     
    
    // fills the suggestions up to 20 with random letters
    private void generateExtraSuggestions(){
    	String  alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    	// If the solution has 20 or more letters this is zero or negative, the loop does not run,
    	// and no extra letters are added.
    	int sum = 20 - data.size();
        for (int x=0; x<sum; x++) {
        	// Random letters may repeat each other or the solution's letters, and they are always
        	// uppercase.
        	char letter = alphabet.charAt(r.nextInt(alphabet.length()));
            addSuggestion(letter);
        }
    }
    
    private void randomizeOrder(){
		// Runs after padding so the real and random letters are mixed together.
		Collections.shuffle(data);
	}
   
}
