/*
 * Handles /fly for players. With no argument it toggles the sender's own flight. With one argument
 * it either reloads the config or toggles flight for the named online player. A toggle is refused
 * when the affected player's world is listed under Disable_Worlds.worlds. Replies come from the
 * Messages section and are colour-translated.
 */
package com.ixdetix.zylexfly.comandos;

import com.ixdetix.zylexfly.ZylexFly;
import com.ixdetix.zylexfly.utilidades.Utilidades;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class FlyComando implements CommandExecutor{
private ZylexFly plugin;
	
	public FlyComando(ZylexFly plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
		// Console senders get a console reply and true, so Bukkit shows no usage text.
		if(!(sender instanceof Player)) {
			plugin.consola.sendMessage(Utilidades.formato("&cSolo jugadores pueden usar este comando"));
			return true;
		}
		Player jugador = (Player) sender;
		FileConfiguration config = plugin.getConfig();
		if(args.length == 0) {
			if(jugador.hasPermission("zylexfly.use")) {
				List<String> mundosDeshabilitados = config.getStringList("Disable_Worlds.worlds");
				String mundoJugador = jugador.getLocation().getWorld().getName();
				if(!(mundosDeshabilitados.contains(mundoJugador))) {
					// Membership in the manager set, not the player's current allowFlight, decides
					// the direction. For example, a player absent from the set is added, allowed
					// to fly and sent enabled_fly, and a second /fly removes them and disables
					// flight.
					if(plugin.getFlyManager().contieneJugadorFly(jugador.getName())) {
						plugin.getFlyManager().removerJugadorFly(jugador.getName());
						jugador.setAllowFlight(false);
						jugador.sendMessage(Utilidades.formato(config.getString("Messages.disabled_fly")));
					} else {
						plugin.getFlyManager().agregarJugadorFly(jugador.getName());
						jugador.setAllowFlight(true);
						jugador.sendMessage(Utilidades.formato(config.getString("Messages.enabled_fly")));
					}
				} else {
					jugador.sendMessage(Utilidades.formato(config.getString("Messages.disabled_fly_world")));
				}
			} else {
				jugador.sendMessage(Utilidades.formato(config.getString("Messages.no_permission")));
			}
		}
		if(args.length == 1) {
			// The keyword is matched in any letter case before any name lookup, so an argument
			// like RELOAD never targets a player.
			if(args[0].equalsIgnoreCase("reload")) {
				if(jugador.hasPermission("zylexfly.reload")) {
					// The reply is read from the freshly reloaded config rather than the earlier
					// reference.
					plugin.reloadConfig();
					jugador.sendMessage(Utilidades.formato(plugin.getConfig().getString("Messages.reload_config")));
				} else {
					jugador.sendMessage(Utilidades.formato(config.getString("Messages.no_permission")));
				}
				return true;
			}
			String playerName = args[0];
			// Only an exact name of an online player resolves. The target is only used once the
			// permission check passes.
			Player target = Bukkit.getPlayerExact(playerName);
			if(jugador.hasPermission("zylexfly.use.others")) {
				if(target == null) {
					jugador.sendMessage(Utilidades.formato(config.getString("Messages.target_no_online")));
					return true;
				} else {
					List<String> mundosDeshabilitados = config.getStringList("Disable_Worlds.worlds");
					String mundoJugador = target.getLocation().getWorld().getName();
					// The disabled-world check uses the target's world, not the sender's.
					if(!(mundosDeshabilitados.contains(mundoJugador))) { 
						// When false, the target's flight still toggles but the sender gets no
						// confirmation.
						boolean mensajeJugador = config.getBoolean("Messages.fly_target_message");
						if(plugin.getFlyManager().contieneJugadorFly(target.getName())) {
							plugin.getFlyManager().removerJugadorFly(target.getName());
							target.setAllowFlight(false);
							if(mensajeJugador) {
								jugador.sendMessage(Utilidades.formato(config.getString("Messages.disabled_fly_target")
										.replace("%player%", target.getName())));
							}
						} else {
							plugin.getFlyManager().agregarJugadorFly(target.getName());
							target.setAllowFlight(true);
							if(mensajeJugador) {
								jugador.sendMessage(Utilidades.formato(config.getString("Messages.enabled_fly_target")
										.replace("%player%", target.getName())));
							}
						}
					} else {
						jugador.sendMessage(Utilidades.formato(config.getString("Messages.disabled_fly_world")));
					}
				}
			} else {
				jugador.sendMessage(Utilidades.formato(config.getString("Messages.no_permission")));
			}
		}
		// False is returned only for two or more arguments, which makes Bukkit send the command's
		// usage message.
		return args.length < 2;
	}
}
