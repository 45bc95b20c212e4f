// Stand-in of the Bukkit server API (not the real API): the base of every event.
package org.bukkit.event;

public abstract class Event {
}
