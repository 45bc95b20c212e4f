// Stand-in of the Bukkit server API (not the real API): only what this plug-in calls.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }
}
