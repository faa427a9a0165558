/*
 * Handles /bowhp, whose only accepted argument is reload in any letter case, reloading
 * configuration.yml through Core. Console senders may reload without a permission check, while
 * players need bowhp.reload and otherwise get the configured noPermission message, with the prefix
 * if enabled.
 */
package net.pelrarex.bowhp.command;

import net.pelrarex.bowhp.Core;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BowhpCommand implements CommandExecutor {

	private void reloadConfig(CommandSender sender) {
		// Reads configuration.yml again and writes the loaded config back to it. The success line is
		// sent only when no exception reaches this catch.
		try {
			Core.getInstance().setupConfig();
			Core.getInstance().save();
		}
	    catch (Exception ex) {
	    	sender.sendMessage("§eSorry! Error occurred whilst trying to reload the config file!");
	    	sender.sendMessage("§7Message: §r" + ex.getMessage());
	    	sender.sendMessage("§aVisit www.bowhp-support.example/support for help please.");
	    	ex.printStackTrace();
	    	return;
	    }
	    sender.sendMessage("§aConfig reloaded succesfully!");
    }
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Command usage: /bowhp reload
		if(!(sender instanceof Player)) {
			//Sender is not a player
			if(args.length == 0) {
				sender.sendMessage("§cUsage: /bowhp reload");
			}
			else if(args[0].equalsIgnoreCase("reload")) {
				reloadConfig(sender);
			}
			else {
				sender.sendMessage("§cUsage: /bowhp reload");
			}
			// Returning true in every branch keeps Bukkit from also printing the command's
			// registered usage text.
			return true;
		}
		Player player = (Player) sender;
		if(!player.hasPermission("bowhp.reload")) {
			String msg = ChatColor.translateAlternateColorCodes('&', Core.getInstance().conf().getString("Messages.noPermission"));
			
			if(!Core.withPrefix()) {
				//No prefix for the message
			    player.sendMessage(msg);
			}
			else {
				//Has prefix
				String prefix = ChatColor.translateAlternateColorCodes('&', Core.getInstance().conf().getString("Settings.Prefix"));
			    player.sendMessage(prefix + " " + msg);
			}
			return true;	
		}
		if(args.length == 0) {
			player.sendMessage("§cUsage: /bowhp reload");
		}
		else if(args[0].equalsIgnoreCase("reload")) {
			reloadConfig(sender);
		}
		else {
			player.sendMessage("§cUsage: /bowhp reload");
		}
		return true;
	}
}
