/*
 * Runs the plugin's lifecycle: on enable it stores the singleton, registers the bow damage
 * listener and the bowhp command executor, loads configuration.yml, fills in defaults, then
 * optionally checks for updates and logs whether PlaceholderAPI is enabled. Other classes read
 * settings through getInstance().conf(), so the config field is shared state that setupConfig
 * replaces on each load. On disable the config is written back and the instance cleared.
 */
package net.pelrarex.bowhp;

import java.io.File;
import java.io.IOException;

import net.pelrarex.bowhp.event.BowDamageListener;
import net.pelrarex.bowhp.util.updater.Updater;
import net.pelrarex.bowmessage.commands.MainCommand;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
	/**
	 * Null until setupConfig runs, so conf() must not be used before onEnable has loaded the file.
	 */
	private FileConfiguration config;
	private File configFile;
	private static Core instance;
	
	
	public static Core getInstance() {
		return instance;
	}
	
	public FileConfiguration conf() {
		return config;
	}
	
	@Override
	public void onEnable() {
		// Set first because setupConfig and setupStrings reach the data folder and config through
		// instance.
		instance = this;
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new BowDamageListener(), this);
		this.getCommand("bowhp").setExecutor(new MainCommand());
		// setupConfig must precede setupStrings and newUpdate, which both read conf() and would
		// fail on a null config.
		setupConfig();
		setupStrings();
		Bukkit.getLogger().info("Thank you for selecting BowHp! I hope you enjoy using it! For support, visit www.bowhp-support.example/support");
		newUpdate();
		hasPapi();
	}

	@Override
	public void onDisable() {
		save();
		instance = null;
	}
	
	/**
	 * getBoolean yields false when Settings.usePrefix is absent, so a missing key means messages
	 * go out without a prefix.
	 */
	public static boolean withPrefix() {
		//Does the message come with a prefix?
		if(getInstance().conf().getBoolean("Settings.usePrefix")) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public void newUpdate() {
		if(conf().getBoolean("Settings.updater")) {
		    Updater updater = new Updater();
		    Updater.UpdateResults results = updater.checkForUpdates();
		    if (results.getResult() == Updater.UpdateResult.FAIL) {
		    	this.getLogger().info("Failed to search for updates.");
		    }
		    else if (results.getResult() == Updater.UpdateResult.NO_UPDATE) {
		    	this.getLogger().info("No updates found! You are running the latest version of BowHP!");
		    }
		    else if (results.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
		       this.getLogger().info("§eUpdate found for BowHP! Please download it: §b§nhttps://www.spigotmc.org/resources/34810");
		       //Notifying admins with the update!
		        for(Player admin : Bukkit.getOnlinePlayers()) {
		       	if(admin.hasPermission("bowhp.notifyUpdates")) {
		       		admin.sendMessage("§b§lAn update found for BowHP! Please download it!");
		       		admin.sendMessage("§ahttps://spigotmc.org/resources/34810");
		       	}
		       }   	
		    }
		}    
	}
	
	public void hasPapi() {
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			Bukkit.getLogger().info("PlaceholderAPI succesfully added to the plugin!");
		}
		else {
			Bukkit.getLogger().info("You are not using PlaceholderAPI in the plugin!");
		}
	}
	
	public void setupStrings() {
		//Setting up the default strings when the plugin is newly installed.
		FileConfiguration fileConfig = instance.conf();
		// A freshly created configuration.yml is empty, so Messages.onBowShot is null and all five
		// defaults are written and saved at once; a file that already has that message keeps its
		// values.
		if(fileConfig.getString("Messages.onBowShot") == null) {
			//configuration.yml doesn't contain the strings yet, so write the defaults
			fileConfig.set("Settings.Prefix", "&7[BowHP]");
			fileConfig.set("Settings.updater", true);
			fileConfig.set("Settings.usePrefix", true);
			fileConfig.set("Messages.onBowShot", "&b%player% &eis now at &c%hp%&e!");
			fileConfig.set("Messages.noPermission", "&cYou do not have permission to execute this command!");
			save();
		}
		// Covers files that have messages but a missing or non-boolean updater entry; this change
		// stays in memory until save runs, for example on disable.
		if(!fileConfig.isBoolean("Settings.updater")) {
			fileConfig.set("Settings.updater", true);
		}
    }
	
	
	public void save() {
		try {
            config.save(configFile);
        }
        catch (IOException ex) {
        	ex.printStackTrace();
        }
	}
	
	
	public void setupConfig() {
		if(!instance.getDataFolder().exists())
		{
			instance.getDataFolder().mkdirs();
		}
		configFile = new File(getDataFolder(), "configuration.yml");
		if(!configFile.exists())
		{
			try 
			{
				configFile.createNewFile();
			}
			catch (IOException ex)
			{
            	ex.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(configFile);
	}
}
