/*
 * Represents one letter slot of the answer: the expected character, the character the player
 * entered, its display row, a tag, and filled and reveal flags. SolutionController reads the
 * public filled field directly to find the first open slot and compares answer with solution to
 * judge the word.
 */
package com.brisatro.guesstheanimal.common;

public class Solution {
	private int tag;
	private int row;
	private char solution;
	/**
	 * Until set, this is the character with code 0.
	 */
	private char answer;
	public boolean filled=false;
	private boolean reveal=false;
	
	public Solution(){
	    }
	
	public char getAnswer(){
		return answer;
	}
	public int getRow(){
		return row;
	}
	public char getSolution(){
		return solution;
	}
	public int getTag(){
		return tag;
	}
	
	public Boolean isFilled(){
	        return filled;
	    } 
	public boolean isReveal(){
	        return reveal;
	} 
	public void setAnswer(char answer){
		this.answer=answer;
	}
	
	public void setFilled(Boolean filled){
        this.filled=filled;
    }
	public void setReveal(boolean reveal){
		this.reveal=reveal;
	}
	public void setRow(int row){
		this.row=row;
	}
	public void setSolution(char solution){
		this.solution=solution; 
	}
	public void setTag(int tag){
		this.tag=tag;
	}
	
}
