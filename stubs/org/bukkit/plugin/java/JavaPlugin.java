// Stand-in for Bukkit's JavaPlugin; main stands in for the server.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.*;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public abstract class JavaPlugin {
	File file = new File("config.yml");
	FileConfiguration config;
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		// Uses config.yml in the working directory without jar defaults, unlike Bukkit.
		return config != null ? config : (config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration());
	}

	public void saveConfig() {
		// Throws on failure; Bukkit logs instead.
		try { getConfig().save(file); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public static void main(String[] operators) throws Exception {
		var yml = YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml")));
		var plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (var in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = (in.nextLine() + " ").split(" ", 2), a = w[1].split(" ");
			var e = new AsyncPlayerChatEvent();
			e.player = new Player(w[0], List.of(operators).contains(w[0]));
			if (w[1].startsWith("/")) {
				if (!plugin.onCommand(e.player, new Command(), a[0].substring(1), Arrays.copyOfRange(a, 1, a.length))) e.player.sendMessage(yml.getString("commands." + a[0].substring(1) + ".usage"));
				continue;
			}
			// Only the last registered listener; every annotated method gets the event.
			for (var m : Bukkit.listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class)) m.invoke(Bukkit.listener, e);
			if (!e.cancelled) System.out.println("<" + w[0] + "> " + w[1].trim());
		}
		plugin.onDisable();
	}
}
