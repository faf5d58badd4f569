// Stand-in for Bukkit's Bukkit and PluginManager.
package org.bukkit;

import org.bukkit.event.Listener;

public class Bukkit {
	public static Listener listener;
	public static Bukkit getPluginManager() { return new Bukkit(); }
	public void registerEvents(Listener l, Object plugin) { listener = l; }
}
