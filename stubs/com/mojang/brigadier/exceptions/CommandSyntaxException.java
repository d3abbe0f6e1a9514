// Stand-in for Brigadier (see README): literals and integer arguments with their bounds.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
