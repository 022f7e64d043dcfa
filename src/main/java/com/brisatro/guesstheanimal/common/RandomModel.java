/*
 * Plain holder for an id, a name, a picture reference and a use flag that starts false and is
 * changed through setUse.
 */
package com.brisatro.guesstheanimal.common;

public class RandomModel {

	private int id;
	private String name;
	private String picture;
	private boolean isuse=false;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPicture() {
		return picture;
	}
	public boolean getUse() {
		return isuse;
	}
	
	public void setUse(boolean value) {
		this.isuse = value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
}
