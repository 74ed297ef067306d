/*
 * Plugin entry point: on enable it logs to the console, creates the FlyManager shared by the fly
 * command and the world-change listener, binds the command, registers the listener and writes a
 * default config. The executor and listener are handed this instance and reach the shared manager
 * and the config through it.
 */
package com.ixdetix.zylexfly;

import com.ixdetix.zylexfly.comandos.FlyComando;
import com.ixdetix.zylexfly.managers.FlyEventos;
import com.ixdetix.zylexfly.managers.FlyManager;
import com.ixdetix.zylexfly.utilidades.Utilidades;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ZylexFly extends JavaPlugin{
	
	public ConsoleCommandSender consola = Bukkit.getConsoleSender();
	private FlyManager flyManager;
	public void onEnable() {
		consola.sendMessage(Utilidades.formato("&ePlugin &6ZylexFly &eenabled"));
		consola.sendMessage(Utilidades.formato("&eDeveloped by Korvan"));
		// Built once per enable and held only in memory, so the set of players with flight on
		// starts empty on each enable.
		flyManager = new FlyManager();
		registrarComandos();
		registrarEventos();
		registrarConfig();
	}
	
	public void onDisable() {
		consola.sendMessage(Utilidades.formato("&ePlugin &6ZylexFly &edisabled"));
		consola.sendMessage(Utilidades.formato("&eDeveloped by Korvan"));
	}
	
	public void registrarComandos() {
		getCommand("fly").setExecutor(new FlyComando(this));
	}
	
	public void registrarEventos() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new FlyEventos(this), this);
	}
	
	public void registrarConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		// Defaults are copied and saved only when no config.yml exists, so an edited file is never
		// overwritten here.
		if(!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	public FlyManager getFlyManager() {
		return flyManager;
	}
	
}
