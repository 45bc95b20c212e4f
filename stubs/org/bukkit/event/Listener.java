// Stand-in of the Bukkit server API (not the real API): only what this plug-in calls.
package org.bukkit.event;

public interface Listener {
}
