/*
 * Holds the name string of one custom message permission.
 */
package com.brisatro.guesstheanimal;

public final class Manifest
{

	public static final class permission
	{
		public static final String C2D_MESSAGE = "com.ruisan.animal.permission.C2D_MESSAGE";
	}
}
