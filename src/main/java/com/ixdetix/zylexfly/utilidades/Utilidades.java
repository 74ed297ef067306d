/*
 * Turns & colour codes in messages into Minecraft chat colour codes.
 */
package com.ixdetix.zylexfly.utilidades;

import org.bukkit.ChatColor;

public class Utilidades {

	public static String formato(String mensaje) {
		return ChatColor.translateAlternateColorCodes('&', mensaje);
	}
}
