package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's CommandSyntaxException: an input that the dispatcher refuses. */
public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's version is built from an exception type and a Message, not a plain string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
