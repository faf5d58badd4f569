// Stand-in for Bukkit's Player; permissions default to operators.
package org.bukkit.entity;

public record Player(String getName, boolean isOp) implements org.bukkit.command.CommandSender {
	public boolean hasPermission(String permission) { return isOp; }
	public void sendMessage(String message) { System.out.println("[to " + getName + "] " + message); }
}
