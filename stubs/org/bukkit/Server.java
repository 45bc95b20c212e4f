/*
 * Stand-in of the Bukkit server API's Server and of the server itself (not the real server): a
 * small console program that loads the plug-in that plugin.yml names, then plays what players do,
 * one action a line on standard input, and prints what they would see.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final String version;
    private final PrintStream out;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<UUID, OnlinePlayer> players = new LinkedHashMap<>();
    private Map<?, ?> permissions;
    private JavaPlugin plugin;

    /** A server in the folder root (its plug-ins' data under root/plugins/), printing to out. */
    public Server(File root, String version, PrintStream out) {
        this.root = root;
        this.version = version;
        this.out = out;
        this.console = message -> out.println("[Console] " + message);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Server server = new Server(new File("."), System.getProperty("server.version", "1.21.11"), out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.handle(line);
            } catch (IllegalArgumentException e) {
                out.println(e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
        server.stop();
    }

    /** Creates the main class that plugin.yml names, with its commands, and enables it. */
    public JavaPlugin start() throws Exception {
        Map<?, ?> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand(name.toString()));
        }
        permissions = (Map<?, ?>) description.get("permissions");
        String name = description.get("name").toString();
        plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    public void stop() { plugin.onDisable(); }

    /** Runs one line of the console: a player's action, a command of the console or ticks passing. */
    public void handle(String line) {
        line = line.trim();
        String[] w = line.split(" +");
        if (line.startsWith("/")) {
            dispatch(console, line);
        } else if (w[0].endsWith(":")) {
            OnlinePlayer p = player(w[0].substring(0, w[0].length() - 1));
            String text = line.substring(w[0].length()).trim();
            if (text.startsWith("/")) {
                dispatch(p, text);
                return;
            }
            // The event is called on the console's own thread here, while Bukkit usually fires
            // this event from a separate chat thread.
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
            pluginManager.callEvent(chat);
            // Prints the typed text itself, not a message or format read back from the event,
            // which Bukkit uses to build the line it sends.
            if (!chat.isCancelled()) out.println("<" + p.name + "> " + text);
        } else if (w[0].equals("join")) {
            OnlinePlayer p = new OnlinePlayer(w[1], w.length > 2 && w[2].equals("op"));
            players.put(p.id, p);
            pluginManager.callEvent(new PlayerJoinEvent(p));
        } else if (w[0].equals("quit")) {
            OnlinePlayer p = player(w[1]);
            pluginManager.callEvent(new PlayerQuitEvent(p));
            players.remove(p.id);
        } else if (w[0].equals("click")) {
            OnlinePlayer p = player(w[1]);
            InventoryView view = p.view;
            if (view == null) throw new IllegalArgumentException(p.name + " has no inventory open.");
            int slot = Integer.parseInt(w[2]);
            InventoryClickEvent click = new InventoryClickEvent(view, p, slot);
            pluginManager.callEvent(click);
            // A click that no listener cancels picks the item up.
            Inventory top = view.getTopInventory();
            if (!click.isCancelled() && slot < top.getSize() && top.getItem(slot) != null) {
                p.show("took " + top.getItem(slot).getType() + " from slot " + slot);
                top.setItem(slot, null);
            }
        } else if (w[0].equals("die")) {
            OnlinePlayer p = player(w[1]);
            p.killer = w.length > 2 ? player(w[2]) : null;
            pluginManager.callEvent(new PlayerDeathEvent(p));
        } else if (w[0].equals("tick")) {
            for (int i = Integer.parseInt(w[1]); i > 0; i--) scheduler.tick();
        } else if (!line.isEmpty()) {
            throw new IllegalArgumentException("Unknown action: " + line);
        }
    }

    private void dispatch(CommandSender sender, String text) {
        String[] w = text.substring(1).trim().split(" +");
        PluginCommand command = commands.get(w[0].toLowerCase(Locale.ROOT));
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        // The executor's boolean result is ignored and no permission the command declares is
        // checked; Bukkit checks that permission first and sends the command's usage when the
        // executor returns false.
        command.getExecutor().onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    private OnlinePlayer player(String name) {
        Player p = getPlayer(name);
        if (p == null) throw new IllegalArgumentException("No player " + name + " online.");
        return (OnlinePlayer) p;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    public Player getPlayer(UUID id) { return players.get(id); }
    public String getVersion() { return "stand-in (MC: " + version + ")"; }
    /**
     * Prints one line instead of sending the message to every online player and the console.
     */
    public void broadcastMessage(String message) { out.println("[Broadcast] " + message); }

    /**
     * Matches a whole name, ignoring case; Bukkit's getPlayer(String) also falls back to the
     * closest name that starts with the given text.
     */
    public Player getPlayer(String name) {
        for (OnlinePlayer p : players.values()) if (p.name.equalsIgnoreCase(name)) return p;
        return null;
    }

    private class OnlinePlayer implements Player {
        private final String name;
        private final boolean op;
        // The offline-mode UUID, so a name keeps its UUID across restarts.
        private final UUID id;
        private InventoryView view;
        private Player killer;

        OnlinePlayer(String name, boolean op) {
            this.name = name;
            this.op = op;
            this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        void show(String text) { out.println("[" + name + "] " + text); }

        public UUID getUniqueId() { return id; }
        public String getName() { return name; }
        public boolean isOp() { return op; }
        public Player getKiller() { return killer; }
        public void sendMessage(String message) { show(message); }
        public void setPlayerListName(String listName) { show("tab list name: " + listName); }
        public void setResourcePack(String url) { show("resource pack offered: " + url); }
        public void setResourcePack(String url, String hash) { show("resource pack offered: " + url + " (hash " + hash + ")"); }

        /** A permission that plugin.yml declares has its default there; any other is for operators. */
        public boolean hasPermission(String permission) {
            Object declared = permissions == null ? null : permissions.get(permission);
            Object def = declared instanceof Map ? ((Map<?, ?>) declared).get("default") : null;
            String d = def == null ? "op" : def.toString();
            return d.equals("true") || (d.equals("op") ? op : d.equals("not op") && !op);
        }

        public void openInventory(Inventory inventory) {
            view = new InventoryView(inventory);
            show("opened \"" + view.getTitle() + "\", " + inventory.getSize() + " slots:");
            for (int i = 0; i < inventory.getSize(); i++) {
                ItemStack item = inventory.getItem(i);
                if (item == null) continue;
                ItemMeta meta = item.getItemMeta();
                out.println("  " + i + " " + item.getType() + " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " " + meta.getLore()));
            }
        }

        public void closeInventory() {
            if (view != null) show("closed \"" + view.getTitle() + "\"");
            view = null;
        }
    }
}
