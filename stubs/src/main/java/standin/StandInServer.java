/*
 * The stand-in server (stubs/), not a Minecraft server: loads one plugin as a Bukkit server does,
 * enables it, and runs console lines (join, commands, shoot, reload, stop). Everything it and the
 * plugin print, logs included, goes to standard output.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;

public class StandInServer implements PluginManager {
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Loads the plugin whose plugin.yml the loader holds, and enables it. */
	public StandInServer(ClassLoader loader) throws Exception {
		LogManager.getLogManager().reset();
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.pluginManager = this;
		Bukkit.onlinePlayers = players.values();
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.run(line);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		server.disable();
	}

	public void disable() {
		plugin.onDisable();
		handlers.clear();
	}

	/** Runs one console line. */
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
			case "" -> { }
			// Joining fires no join event here, unlike Bukkit's PlayerJoinEvent.
			case "join" -> players.put(words[1], new StandInPlayer(words[1], List.of(words).subList(2, words.length)));
			case "shoot" -> shoot(players.get(words[1]), players.get(words[2]), Double.parseDouble(words[3]));
			case "reload" -> {
				// Bukkit's reload loads fresh plugin instances from disk; here the same instance
				// is disabled, its listeners are dropped, and it is enabled again.
				disable();
				plugin.onEnable();
			}
			default -> {
				int at = words[0].startsWith("/") ? 0 : 1;
				CommandSender sender = at == 0 ? console : players.get(words[0]);
				String label = words[at].substring(1);
				PluginCommand command = plugin.getCommand(label);
				if (command == null) {
					System.out.println("Unknown command: " + label);
				}
				else {
					// Bukkit's PluginCommand falls back to the plugin as executor, checks the
					// permission from plugin.yml and sends the usage text on a false result; this
					// stub does none of these, so an unset executor throws here.
					command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
				}
			}
		}
	}

	private void shoot(StandInPlayer shooter, StandInPlayer target, double damage) throws Exception {
		Arrow arrow = new Arrow() {
			public ProjectileSource getShooter() {
				return shooter;
			}

			public boolean isDead() {
				return false;
			}
		};
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(arrow, target, damage);
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				handler.getValue().invoke(handler.getKey(), event);
			}
		}
		target.health = Math.max(0, target.health - damage);
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	@Override
	public boolean isPluginEnabled(String name) {
		// PlaceholderAPI counts as enabled here although getPlugin returns null for it; Bukkit
		// answers both from the loaded plugins.
		return name.equals("PlaceholderAPI") || getPlugin(name) != null;
	}

	@Override
	public Plugin getPlugin(String name) {
		return name.equals(plugin.getDescription().getName()) ? plugin : null;
	}

	private static final class StandInPlayer implements Player {
		private final String name;
		private final List<String> permissions;
		private double health = 20;

		StandInPlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public double getHealth() {
			return health;
		}

		public boolean isDead() {
			return health <= 0;
		}

		public Spigot spigot() {
			return new Spigot() {
				@Override
				public void sendMessage(BaseComponent component) {
					ClickEvent click = component.getClickEvent();
					Object hover = ((Text) component.getHoverEvent().getContents().get(0)).getValue();
					StandInPlayer.this.sendMessage(component.toPlainText() + " [" + click.getAction() + " " + click.getValue() + "] [" + BaseComponent.toPlainText((BaseComponent[]) hover) + "]");
				}
			};
		}
	}
}
