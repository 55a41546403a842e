/*
 * Each method checks a whole string against one pattern of lowercase letters, digits and a few
 * punctuation marks. The IP variant also accepts spaces and the empty string but not '@'. The
 * plain variant needs at least one char and allows '@' but not spaces. The SL variant allows both
 * '@' and spaces.
 */
package biz.evtaro.utmutils.control;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//Методы, которые позволяют проверить на правильность логин, логин ip-адреса и логин
//ShortLogin (header+[footer])
public class Checkers {
	public static boolean loginIPOk(String login){

		// The pattern below uses '*', so it would accept "" as well. A null login passes this
		// check and then fails in matcher().
		if("".equals(login)) return true; //"" считается корректной логиной

		Pattern pattern;
        Matcher matcher;
        final String IP_PATTERN =
            "^[a-z0-9 \\_\\.\\,\\-/]*$";
        pattern = Pattern.compile(IP_PATTERN);
        matcher = pattern.matcher(login);

        if(matcher.matches()) return true;
		
		return false;
	}

	public static boolean loginOk(String login){
		Pattern pattern;
        Matcher matcher;
        final String IP_PATTERN =
            "^[a-z0-9\\_\\.\\,\\@\\-/]+$";
        pattern = Pattern.compile(IP_PATTERN);
        matcher = pattern.matcher(login);

        return matcher.matches();
	}
        
        public static boolean loginSLOk(String login){
		Pattern pattern;
        Matcher matcher;
        final String IP_PATTERN =
            "^[a-z0-9 \\_\\.\\,\\@\\-/]+$";
        pattern = Pattern.compile(IP_PATTERN);
        matcher = pattern.matcher(login);

        return matcher.matches();
	}
}
