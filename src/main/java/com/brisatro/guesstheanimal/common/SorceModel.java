package com.brisatro.guesstheanimal.common;

/**
 * Holds one leaderboard row as JsonParse.GetAllLea builds it, with uuid, score and user id all
 * kept as strings; the score is not parsed into a number.
 */
public class SorceModel {

	 private String suuid; 
    private String sscore; 
    private String suserid; 
    public String getuuid(){
    	return this.suuid;
    }

    public void setuuid(String uuid){
    	this.suuid=uuid;
    }

    public String getscore(){
    	return this.sscore;
    }

    public void setscore(String score){
    	this.sscore=score;
    }
    
    public String getuserid(){
    	return this.suserid;
    }

    public void setuserid(String userid){
    	this.suserid=userid;
    }
}
