/*
 * Revokes flight when a player enters a world listed under Disable_Worlds.worlds. It also removes
 * them from the shared FlyManager set, so a later /fly in an allowed world turns flight back on.
 */
package com.ixdetix.zylexfly.managers;

import com.ixdetix.zylexfly.ZylexFly;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class FlyEventos implements Listener{
	private ZylexFly plugin;
	
	public FlyEventos(ZylexFly plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void alCambiarDeMundo(PlayerChangedWorldEvent event) {
		Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();
		List<String> mundosDeshabilitados = config.getStringList("Disable_Worlds.worlds");
		String mundoJugador = jugador.getLocation().getWorld().getName();
		if(mundosDeshabilitados.contains(mundoJugador)) {
			// Only players enabled through this plugin lose flight. Players allowed to fly by
			// other means are left untouched.
			if(plugin.getFlyManager().contieneJugadorFly(jugador.getName())) {
				plugin.getFlyManager().removerJugadorFly(jugador.getName());
				jugador.setAllowFlight(false);
			}
		}
	}
}
