/*
 * Checks the resourcepack.zip the plug-in writes into its data folder on start, whose pack_format
 * follows the server's version and which is kept once present, and the pack offer joining players
 * get from the resource-pack settings.
 */
package com.oblelia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

class ResourcePackTest extends ServerTestBase {
    private static String packMcmeta(File pack) throws Exception {
        try (ZipFile zip = new ZipFile(pack); Scanner s = new Scanner(zip.getInputStream(zip.getEntry("pack.mcmeta")), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // entry.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    void packMatchesServerVersionAndIsKeptOnceThere() throws Exception {
        File pack = new File(dir, "plugins/ObleLia/resourcepack.zip");
        assertTrue(packMcmeta(pack).contains("\"pack_format\": 34"));
        assertTrue(pack.delete());
        start("1.16.5");
        assertTrue(packMcmeta(pack).contains("\"pack_format\": 6"));
        // Overwriting with one byte and restarting shows an existing pack is not rewritten.
        Files.write(pack.toPath(), new byte[] {1});
        start("1.21.11");
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(pack.toPath()));
    }

    @Test
    void joiningPlayerIsOfferedConfiguredPack() throws Exception {
        // No resource-pack.url is set yet, so nothing is offered.
        assertFalse(run("join A").contains("resource pack"));
        plugin.getConfig().set("resource-pack.url", "http://localhost/pack.zip");
        assertTrue(run("join B").contains("[B] resource pack offered: http://localhost/pack.zip\n"));
        plugin.getConfig().set("resource-pack.hash", "abc123");
        assertTrue(run("join C").contains("[C] resource pack offered: http://localhost/pack.zip (hash abc123)\n"));
        plugin.getConfig().set("resource-pack.enabled", false);
        assertFalse(run("join D").contains("resource pack"));
    }
}
