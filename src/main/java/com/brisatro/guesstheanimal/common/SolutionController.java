package com.brisatro.guesstheanimal.common;

import android.content.Context;

import java.util.ArrayList;

public class SolutionController {
	 int count = 0;
	 public ArrayList<Solution> data = new ArrayList<Solution>();
	 public Boolean solutionsFull = false;
	 public Boolean spaceReached = false;	
	 int space;
	Context context;
	
	 public String solution;
	
	public SolutionController(Context context, String solution){
		char[] cs = solution.toCharArray();
		final int length=cs.length;
		count = 0;
		data = new ArrayList<Solution>();
		spaceReached = false;
		solutionsFull=false;
		this.context=context;
		// now we should fill solutions for our answers 
		this.solution=solution; 
		
		 // Spaces create no slot. Every letter after the first space goes to row 2, so "RED FOX"
		 // gives R,E,D on row 1 and F,O,X on row 2, six slots in all.
		 for (int i=0;i<length;i++){
			 char c = cs[i];
			 Solution s= new Solution();
			 if (c == ' '){
				 spaceReached = true;
				 }
			 else {
				 // letters after a space go to the second row
				 int row=1;
				 if (spaceReached){
					 row=2;
					 }
				 s.setRow(row);
				 s.setSolution(c);
				 data.add(s);
			 }
		 }	
	}	

	
	public Boolean checkSolutionsFull(){
		// Called for its side effect: firstOpenSolution recomputes solutionsFull.
		firstOpenSolution();
		return solutionsFull;
	}
	
	/**
	 * 
	 * @return  returns the index of the first Solution still open. If no solution is open (marked data[i].filled==false)
	 * returns data.size(). 
	 * Needs to be used when trying to add letter, to know where to add it.
	 */
	public int firstOpenSolution() {
		// Starts true and is cleared once an unfilled slot is found. With no slots it stays true
		// and the method returns 0.
		solutionsFull=true;
		int i;
	    for (i = 0; i < data.size(); i++) {
	    	if (!data.get(i).filled){ //filled=false means not yet filled
	    		solutionsFull=false;
	    		break; 
	    		}
	    }
	    if (i<data.size()){
	    	return i;
	    	}
	    else{ 
	    	return i; //at this point i eqauls data.size(). So return it. 
	    }
	}
	/**
	 * 
	 * @return  returns the index of the Solution still open that fit against a suggestion that is not yet in action. 
	 * If no such Solution exists, returns -1. 
	 */
	
	public int AvailableSolution(SuggestionController sug) {
		solutionsFull=true;
	    for (int i = 0; i < data.size(); i++) {
	    	if (!data.get(i).filled){
	    		for (Suggestion sigle : sug.data) {// 然后在可选择的候选建议中找
       			if (!sigle.getUsing()){//如果没有使用过
       				if (data.get(i).getSolution()==sigle.getSuggestion()){
      	    			solutionsFull=false;
          				return i;
       					}
       		    }
       		}
	    	}
	    }
	    return -1;
	}	

	
	/**
	 * Checks if answer is correct. i.e. solution and answer are the same, on every Letter. 
	 */
	public Boolean isAnswerCorrect(){
		// Compares characters exactly, so case matters. An empty slot list counts as correct.
		Boolean result = true;
		for (Solution s : data) {
			if (s.getAnswer() != s.getSolution()) result = false;
			}
		return result;
	}
	
}
