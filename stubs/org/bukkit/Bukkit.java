// Stand-in for the server and its Bukkit API: loads the plug-in and runs typed console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final ConsoleCommandSender console = message -> System.out.println(message);
	private static final List<Listener> listeners = new ArrayList<>();
	private static final Map<String, OnlinePlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private static JavaPlugin plugin;

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		// Only records the listener and ignores the plugin argument, whereas Bukkit ties each
		// handler to that plugin.
		return (listener, plugin) -> listeners.add(listener);
	}

	public static Player getPlayerExact(String name) {
		return players.get(name);
	}

	public static JavaPlugin start(File serverFolder) throws ReflectiveOperationException {
		players.clear();
		listeners.clear();
		return plugin = JavaPlugin.load(serverFolder);
	}

	/** Runs a typed console line, as the README lists them. */
	public static void dispatch(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			players.put(words[1], new OnlinePlayer(words));
		} else if (words[0].equals("tp")) {
			OnlinePlayer player = players.get(words[1]);
			player.location = new Location(() -> words[2]);
			PlayerChangedWorldEvent event = new PlayerChangedWorldEvent(player);
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(listener, event);
					}
				}
			}
		} else {
			int at = words[0].startsWith("/") ? 0 : 1;
			String label = words[at].substring(1);
			plugin.getCommand(label).execute(at == 0 ? console : Objects.requireNonNull(players.get(words[0])),
					label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		start(new File(args.length > 0 ? args[0] : "."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				dispatch(line);
			} catch (Exception e) {
				console.sendMessage(line + ": " + e);
			}
		}
		plugin.onDisable();
	}

	private static final class OnlinePlayer implements Player {
		private final String[] joinLine;
		private Location location;

		OnlinePlayer(String[] joinLine) {
			this.joinLine = joinLine;
			location = new Location(() -> joinLine[2]);
		}

		public String getName() {
			return joinLine[1];
		}

		/**
		 * Only names listed on the join line count here; Bukkit also grants permissions through
		 * operator status and permission defaults.
		 */
		public boolean hasPermission(String name) {
			return Arrays.asList(joinLine).subList(3, joinLine.length).contains(name);
		}

		public void sendMessage(String message) {
			System.out.println("[" + getName() + "] " + message);
		}

		/**
		 * Prints the change instead of changing whether the player may fly, as Bukkit does.
		 */
		public void setAllowFlight(boolean flight) {
			sendMessage("allow flight: " + flight);
		}

		public Location getLocation() {
			return location;
		}
	}
}
