package com.brisatro.guesstheanimal.common;

/**
 * One puzzle entry loaded by JsonParse. checked is not part of the JSON and starts false.
 */
public class Model {
    private int id; //no维一ID
    private int levelId;
    private String solution; //答案
    /**
     * Runtime state only; it is never read from or written to the data resource.
     */
    private boolean checked;
    private String copyright; //版权信息
    private String picture; //图片名称
    public Model(){
    	this.checked = false;
        }
    
    public String getCopyright() {
        return copyright;
    }

    public int getId() {
        return id;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getPicture() {
        return picture;
    }

    public String getSolution() {
        return solution;
    }
    
    public boolean isChecked(){
        return checked;
    }    
    
    public void setChecked(boolean checked) { // checked setter
        this.checked = checked;
    }
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    } 
    
}
