// Stand-in of the Bukkit API (stubs/): the colour code translation alone.
package org.bukkit;

public enum ChatColor {
	;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(code) >= 0) {
				chars[i] = '\u00A7';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
