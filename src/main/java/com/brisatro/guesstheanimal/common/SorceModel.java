package com.brisatro.guesstheanimal.common;

/**
 * A leaderboard row. Every value, including score, is kept as a string, so numeric ordering needs
 * parsing first.
 */
public class SorceModel {

	 private String suuid; 
    private String sscore; 
    private String suserid; 
    public String getuuid(){
    	return this.suuid;
    }

    public void setuuid(String diffArg){
    	this.suuid=diffArg;
    }

    public String getscore(){
    	return this.sscore;
    }

    public void setscore(String diffArg){
    	this.sscore=diffArg;
    }
    
    public String getuserid(){
    	return this.suserid;
    }

    public void setuserid(String diffArg){
    	this.suserid=diffArg;
    }
}
