package com.brisatro.guesstheanimal.common;

/**
 * Holds one letter offered to the player, with using and remove flags. Both flags are Boolean
 * objects that stay null until set; SuggestionController sets using to false on every entry it
 * creates, but never sets remove.
 */
public class Suggestion {
	
	private char suggestion;
	private Boolean using;
	private Boolean remove;
	
	public char getSuggestion(){
		return suggestion;
	}
	
	public Boolean getUsing(){
		return using;
	}
	public Boolean getRemove(){
		return remove;
	}
	
	public void setSuggestion(char suggestion){
		this.suggestion=suggestion;
	}
	public void setUsing(Boolean using){
		this.using=using;
	}
	public void setRemove(Boolean remove){
		this.remove=remove;
	}

}
