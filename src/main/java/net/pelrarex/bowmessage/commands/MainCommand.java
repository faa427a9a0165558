/*
 * Handles the /bowhp command. The help permission gates every branch. With no arguments it prints
 * a version banner, and the help, reload and about arguments are matched case-insensitively.
 * Clickable chat components go only to players, so consoles get just the plain lines. Reload
 * re-reads the config through Core and then saves it. Any other first argument gets an error line.
 */
package net.pelrarex.bowmessage.commands;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.pelrarex.bowhp.Core;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The command must be registered with this executor for onCommand to be called.
 */
public class MainCommand implements CommandExecutor {

    /**
     * Resolved once, when the class is initialized, from the plugin registered as "BowHP". Both
     * the banner and the about branch read its name, version and authors.
     */
    public static PluginDescriptionFile pdf = Bukkit.getPluginManager().getPlugin("BowHP").getDescription();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Any other command name falls through to return false.
        if(cmd.getName().equalsIgnoreCase("bowhp")){
            // Without the help permission, every argument, reload included, gets the configured
            // noPermission message with '&' colour codes translated.
            if(!sender.hasPermission("bowhp.command.help")){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.getInstance().conf().getString("Messages.noPermission")));
                return true;
            }else{
                if (args.length == 0) {
                    TextComponent helpcommand = new TextComponent();
                    helpcommand.setText("§7Click here to view all commands!");
                    helpcommand.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/bowhp help"));
                    // The hover text lists the reload and about subcommands. Clicking runs /bowhp
                    // help for the player.
                    helpcommand.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a/bowhp reload§f - Reload configuration!§r \n §a/bowhp about§f - View information about this plugin!").create()));
                    sender.sendMessage("§aThis server is running BowHP plugin by Exampledev");
                    sender.sendMessage("§aVersion:§b " + pdf.getVersion());
                    // Clickable components can only be sent to players
                    if (sender instanceof Player) {
                        Player p = (Player)sender;
                        p.spigot().sendMessage(helpcommand);
                    }
                    return true;
                } else {
                    // Only the first argument is checked, so extra arguments after it are ignored.
                    if (args[0].equalsIgnoreCase("help")) {
                        sender.sendMessage("§aCommands:");
                        sender.sendMessage("§e/bowhp reload§f - Reload config.");
                        sender.sendMessage("§e/bowhp about§f - Show plugin information.");
                        return true;
                    }
                    else if (args[0].equalsIgnoreCase("reload")) {
                        // Reload needs its own permission on top of the help permission checked
                        // above.
                        if (!sender.hasPermission("bowhp.command.reload")) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.getInstance().conf().getString("Messages.noPermission")));
                        } else {
                            sender.sendMessage("§cReloading config..");
                            // The file is read first, so edits made on disk are kept, and the
                            // loaded config is then written back to it.
                            Core.getInstance().setupConfig();
                            Core.getInstance().save();
                            sender.sendMessage("§aConfig reloaded!");
                        }
                        return true;
                    }else if(args[0].equalsIgnoreCase("about")) {
                        sender.sendMessage("§a" + pdf.getName() + "§f version " + pdf.getVersion());
                        // The author list is printed with its list formatting, followed by its
                        // size in brackets.
                        sender.sendMessage("§fPlugin made by §a" + pdf.getAuthors() + "§7 [§a" + pdf.getAuthors().size() + "§7]§r");
                        sender.sendMessage("§ahttps://exampledev.example/");
                        TextComponent rate = new TextComponent();
                        rate.setText("§7Click here to give this plugin a rating!");
                        // Opens the plugin's rating page in the player's browser when clicked.
                        rate.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/bowhp-%E2%96%BA%E2%96%BA-custom-messages-on-bow-shots-%E2%97%84%E2%97%84-%E2%9D%97%E2%9D%97open-source%E2%9D%97%E2%9D%97.34810/"));
                        rate.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§b§oClick here!").create()));
                        // Console senders get the three text lines but no clickable link.
                        if (sender instanceof Player) {
                            Player p = (Player)sender;
                            p.spigot().sendMessage(rate);
                        }
                        return true;
                    }else {
                        // Still returns true, so Bukkit does not also print the command's usage
                        // text.
                        sender.sendMessage("§cUnknown command argument, try using /bowhp help for help.");
                        return true;
                    }
                }
            }
        }
        // Returning false makes Bukkit show the usage text registered for the command.
        return false;
    }
}
