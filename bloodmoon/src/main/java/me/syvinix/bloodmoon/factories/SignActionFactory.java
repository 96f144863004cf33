package me.syvinix.bloodmoon.factories;

import java.util.HashMap;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.actions.sign.ItemSignAction;
import me.syvinix.bloodmoon.interfaces.actions.ISignAction;

/**
 * Sign actions by their sign word (line 2 of a sign whose line 1 is [bloodmoon]).
 */
public class SignActionFactory {

    public static final String SIGN_TITLE = "[bloodmoon]";
    public static final String CREATE_PERMISSION = "bloodmoon.sign.create";

    private static SignActionFactory factory;

    private final HashMap<String, ISignAction> actions = new HashMap<>();

    private SignActionFactory() {

    }

    public static SignActionFactory getFactory() {
        if(factory == null)
            factory = new SignActionFactory();
        return factory;
    }

    public void build(BloodmoonCore bloodmoonCore) {
        this.actions.clear();
        this.actions.put("item", new ItemSignAction());
    }

    /**
     * The action for a sign word, ignoring case and colour; null when none.
     */
    public ISignAction getAction(String word) {
        if(word == null) return null;
        return this.actions.get(stripColor(word).trim().toLowerCase());
    }

    /**
     * True when the line reads [bloodmoon], ignoring case and colour.
     */
    public static boolean isBloodmoonSign(String firstLine) {
        return firstLine != null && stripColor(firstLine).trim().equalsIgnoreCase(SIGN_TITLE);
    }

    private static String stripColor(String text) {
        return text.replaceAll("(?i)[&\u00a7][0-9a-fk-orx]", "");
    }
}
