package com.tormelor.sandbox.lib;

/**
 * String helpers shared by the command handlers.
 */
public class StringUtil {

	/**
	 * Whether the text starts with the prefix, ignoring case.
	 */
	public static boolean startsWithIgnoreCase(String prefix, String text){
		return text.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	/**
	 * Joins the words from args[2] on with single spaces, skipping the nulls that callers leave
	 * where they took out a colour.
	 */
	public static String assembleString(String[] args){
		String assembled = "";
		for(int i = 2; i < args.length; i++){
			if(args[i] != null){
				assembled = assembled.isEmpty() ? args[i] : assembled + " " + args[i];
			}
		}
		return assembled;
	}
}
