package com.tormelor.sandbox.command.finishlater;

import org.bukkit.command.CommandSender;

/**
 * A command that is finished later, when an event comes: who sent it, its arguments and which
 * edit it makes.
 */
public abstract class FinishOnEvent {
	
	private CommandSender sender;
	private String[] args;
	private FinishOnEventType type;
	
	/**
	 * @param label the label the command was typed with; no edit reads it
	 */
	public FinishOnEvent(CommandSender sender, String label, String[] args, FinishOnEventType type){
		this.sender = sender;
		this.args = args;
		this.type = type;
	}
	
	public CommandSender getSender(){
		return sender;
	}
	
	public String[] getArgs(){
		return args;
	}
	
	public FinishOnEventType getType(){
		return type;
	}
	
}
