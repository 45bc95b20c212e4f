package com.oblelia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in in the stand-in server on a temporary server folder and drives its console. */
abstract class ServerTestBase {
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    ObleLiaPlugin plugin;

    @BeforeEach
    void startServer() throws Exception { start("1.21.11"); }

    /** A new server on the same folder. */
    void start(String version) throws Exception {
        server = new Server(dir, version, new PrintStream(out, true, "UTF-8"));
        plugin = (ObleLiaPlugin) server.start();
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString("UTF-8");
    }

    void setXp(String name, int xp) { plugin.getDataManager().setXp(server.getPlayer(name).getUniqueId(), xp); }

    int xp(String name) { return plugin.getDataManager().getXp(server.getPlayer(name).getUniqueId()); }
}
