package me.syvinix.bloodmoon.statics;

/**
 * Turns '&' colour and format codes into the section sign codes Minecraft shows.
 */
public class ChatColorUtils {

    private static final String CODES = "0123456789abcdefklmnor";

    /**
     * "&7Hi &Lthere" becomes "§7Hi §lthere". An '&' before any other character is kept; null stays null.
     */
    public static String colorize(String text) {
        if (text == null) return null;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == '&' && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
