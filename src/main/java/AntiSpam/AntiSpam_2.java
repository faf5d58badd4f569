/*
 * Enforces a per-player chat cooldown on a Bukkit server. onEnable writes config defaults,
 * registers the plugin as its own chat listener, and reads the cooldown and the warning text.
 * onChat keeps each player's next allowed time in the static map and cancels messages sent
 * earlier, while the command changes the cooldown.
 */
package AntiSpam;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSpam_2 extends JavaPlugin implements Listener {
	public static final Logger logger = Logger.getLogger("Minecraft");
	// player name -> time (ms) until which the player may not chat again
	public static HashMap<String, Long> chat = new HashMap<>();
	/**
	 * Cooldown in seconds, replaced from config in onEnable and by the command.
	 */
	public static Integer time = 3;
	public static String message = "&1&lAntiSpam&0&l>> &7&lE possibile scrivere soltanto ogni &e%time% &7&lsecondi.";
	
	public void onEnable() {
		this.loadConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		time = getConfig().getInt("AntiSpam.Time");
		message = getConfig().getString("AntiSpam.Message");
		logger.log(Level.INFO, "AntiSpam activated.");
	}
	
	public void onDisable() {
		this.saveConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Sets the cooldown; onDisable saves it.
		if (args.length != 1 || !args[0].matches("\\d{1,9}")) return false;
		time = Integer.valueOf(args[0]);
		getConfig().set("AntiSpam.Time", time);
		sender.sendMessage("AntiSpam: " + time + " s");
		return true;
	}
	
	/**
	 * Synchronized because the async chat event runs off the main thread, while every call shares
	 * the static map.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public synchronized void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (!p.hasPermission("ntispam.ignore") && !p.isOp()) {
			Long atime = System.currentTimeMillis();
			if (this.chat.containsKey(p.getName())) {
				Long istant = this.chat.get(p.getName());
				// Only a strictly later expiry blocks. With time 3, a message at 10,000 ms sets
				// 13,000; one at 12,000 is cancelled, and one at 13,000 passes and sets 16,000.
				// Cancelled messages leave the expiry unchanged.
				if (istant > atime) {
					p.sendMessage(this.message.replace("&", "§").replace("%time%", time.toString()));
					e.setCancelled(true);
				} else {
					this.chat.remove(p.getName());
					this.chat.put(p.getName(), atime + time * 1000);
				}
			} else {
				this.chat.put(p.getName(), atime + time * 1000);
			}
		}
	}
	
	public void loadConfig() {
		getConfig().addDefault("AntiSpam.Time", 3);
		getConfig().addDefault("AntiSpam.Message", "&1&lAntiSpam&0&l>> &7&lE possibile scrivere soltanto ogni &e%time% &7&lsecondi.");
		// copyDefaults adds any missing keys, so the reads in onEnable find values.
		getConfig().options().copyDefaults(true); saveConfig();
	}	
}
