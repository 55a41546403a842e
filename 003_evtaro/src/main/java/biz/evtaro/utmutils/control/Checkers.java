/*
 * Checks login strings against patterns of lowercase ASCII letters, digits, space, underscore,
 * dot, comma, hyphen and slash.
 */
package biz.evtaro.utmutils.control;

import java.util.regex.Pattern;

public class Checkers {
	public static boolean loginIPOk(String login)
	{
		if ("".equals(login)) return true; // login is empty string then return true
 		String patternTemp = "^[a-z0-9 \\_\\.\\,\\-/]*$";      
        return Pattern.matches(patternTemp, login);
	}
	
	/**
	 * Also allows '@', and, like loginSLOk, rejects the empty string.
	 */
	public static boolean loginOk(String login)
	{
 		String patternTemp = "^[a-z0-9 \\_\\.\\,\\@\\-/]+$";      
        return Pattern.matches(patternTemp, login);
	}

	public static boolean loginSLOk(String login) {
 		String patternTemp = "^[a-z0-9 \\_\\.\\,\\-/]+$";      
        return Pattern.matches(patternTemp, login);
	}
}
