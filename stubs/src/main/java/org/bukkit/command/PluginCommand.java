// Stand-in of the Bukkit API (stubs/): a command that plugin.yml names.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
