/*
 * Starts its server without an economy through a static startServer that hides ServerTest's, so
 * JUnit runs only this one. It checks that the plug-in disables itself.
 */
package me.norvaren;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NoEconomyTest extends ServerTest {

    @BeforeAll
    static void startServer() {
        started = start(false);
    }

    @Test
    void disablesItselfWithoutAnEconomy() {
        assertTrue(started.contains("Status: Disabled") && started.contains("Error: Vault dependency not found!"), started);
        assertTrue(run("join Ann", "Ann: tw").contains("[Ann] Unknown command: tw"));
    }
}
