// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

/** Colour and format codes: each prints as the section sign and its code character. */
public enum ChatColor {
    GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BOLD('l');

    private static final String CODES = "[0-9a-fk-orA-FK-OR]";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=" + CODES + ")", "\u00a7");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7" + CODES, "");
    }
}
