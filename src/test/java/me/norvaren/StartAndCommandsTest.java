/*
 * Checks start-up, where the plug-in is enabled and its three data files are written, and then the
 * help, version, tab completion and reload commands, driven through ServerTest's console.
 */
package me.norvaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartAndCommandsTest extends ServerTest {

    @Test
    void startEnablesAndWritesTheDataFiles() {
        assertTrue(started.contains("Status: Enabled"), started);
        assertTrue(started.contains("[NorvaRen] version 1.0.1"));
        assertTrue(Files.exists(dataFile("config.yml")) && Files.exists(dataFile("tridents.yml")) && Files.exists(dataFile("playerdata.yml")));
    }

    @Test
    void helpShowsHeaderCommandsAndFooter() {
        String out = run("join Hal", "Hal: tw", "Hal: tw help");
        // Both "tw" and "tw help" print the full help, so header, line and footer each appear
        // twice.
        assertEquals(2, count(out, "[Hal] ---------- [NorvaRen] ----------"), out);
        assertEquals(2, count(out, "[Hal] > /truce      - Give up during a battle."));
        assertEquals(2, count(out, "[Hal] ------------------------------"));
    }

    @Test
    void adminHelpNeedsThePermission() {
        // Without permission twa only points to /tw; after op, twa help lists the admin commands.
        assertTrue(run("join Ann", "Ann: twa").contains("[Ann] You do not have permission to view this! You can use /tw"));
        assertTrue(run("op Ann", "Ann: twa help").contains("[Ann] > /twa version - Check the plugin version."));
    }

    @Test
    void versionCommand() {
        assertTrue(run("join Vic", "Vic: twa version").contains("[Vic] [TW] > Plugin version 1.0.1"));
    }

    @Test
    void tabCompletesTheFirstArgument() {
        run("join Tom", "join Tia");
        String out = run("tab Tom tw");
        // The fixed sub-commands come first, then the online names.
        assertTrue(out.startsWith("Completions: help stats accept deny ") && out.contains(" Tom ") && out.contains(" Tia"), out);
        // "ST" matches "stats" because matching lowercases both sides.
        assertEquals("Completions: stats", run("tab Tom tw ST").trim());
        assertEquals("Completions: reload", run("tab Tom twa re").trim());
        // A second argument gets no suggestions, as matching only fills the result for one
        // argument.
        assertEquals("Completions:", run("tab Tom tw stats s").trim());
    }

    @Test
    void reloadSavesDataAndRereadsTheConfig() throws Exception {
        // The edited label showing up in tw stats proves reload reads config.yml again.
        Files.writeString(dataFile("config.yml"), Files.readString(dataFile("config.yml")).replace("&eWins", "&eVictories"));
        String out = run("twa reload");
        assertTrue(out.contains("Player data saved!") && out.contains("[NorvaRen] > Config files reloaded!"), out);
        assertTrue(run("join Rex", "Rex: tw stats").contains("[Rex] [NorvaRen] > Victories: 0"));
    }
}
