package org.bukkit.command;

/**
 * Stand-in for a command that a plug-in declares in its plugin.yml, with its usage and executor.
 */
public final class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
