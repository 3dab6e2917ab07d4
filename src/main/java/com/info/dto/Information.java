/*
 * Holds a title and an icon id in package-private fields with no accessors, so only code in
 * com.info.dto can read them.
 */
package com.info.dto;

public class Information {

	String title;
	int iconId;

}
