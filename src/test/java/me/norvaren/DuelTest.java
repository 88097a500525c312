/*
 * Exercises the duel flow by sending console lines through ServerTest: invites and their rules,
 * accept and deny, the countdown, truce, lethal damage, quitting, the movement freeze and the
 * command block. duel brings two players to a started match, and inMatch reads WarfareManager's
 * list of running matches. ServerTest's static @BeforeAll starts one server for the whole class,
 * so state carries over between tests, and each test uses its own player names.
 */
package me.norvaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.veltalix.tw.WarfareManager;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class DuelTest extends ServerTest {

    /** The first player invites the second, who accepts, and the countdown runs out. */
    static void duel(String requester, String accepter) {
        // 600 ticks is exactly the countdown. acceptRunsTheCountdown ticks 20 + 60 + 519 = 599
        // without a match, and the next tick prints "Fight!".
        run(requester + ": tw " + accepter, accepter + ": tw accept", "tick 600");
    }

    static boolean inMatch(String name) {
        // List.of spreads the Player[] as varargs, so contains checks both players of the match,
        // not the array itself.
        return WarfareManager.getInstance().getPlayersInGame().stream().anyMatch(match -> List.of(match).contains(player(name)));
    }

    @Test
    void invite() {
        String out = run("join Ida", "join Ian", "Ida: tw Ian");
        // The whole output is passed as the failure message, so a failed assertion shows what was
        // printed.
        assertTrue(out.contains("[Ida] [NorvaRen] > You invited Ian to a trident battle."), out);
        assertTrue(out.contains("[Ian] [NorvaRen] > Ida invited you to a trident battle!"));
    }

    @Test
    void inviteRules() {
        // Far joins at z = -21, while other joins stand at 0 64 0, and this test expects that
        // distance to be too far.
        run("join Rae", "join Ron", "join Ray", "join Far 0 64 -21");
        // Three invalid invites follow: to oneself, to a name that is not online, and with an
        // extra argument.
        assertTrue(run("Rae: tw Rae").contains("[Rae] [NorvaRen] > Invalid arguments!"));
        assertTrue(run("Rae: tw Nobody").contains("[Rae] [NorvaRen] > Invalid arguments!"));
        assertTrue(run("Rae: tw Ron now").contains("[Rae] [NorvaRen] > Invalid arguments!"));
        assertTrue(run("Rae: tw Far").contains("[Rae] [NorvaRen] > That player is too far away"));
        run("Rae: tw Ron");
        // Ray's invite drops Rae's older one to Ron.
        assertTrue(run("Ray: tw Ron").contains("[Ron] [NorvaRen] > You have no active battle invite."));
        // Ticking 600 after the accept starts the match, so the next invite to Ron meets a player
        // already in a match.
        assertTrue(run("Ron: tw accept", "tick 600").contains("[Ron] [NorvaRen] > You accepted the battle invite of Ray."));
        assertTrue(run("Rae: tw Ron").contains("[Rae] [NorvaRen] > That player is already in a match."));
    }

    @Test
    void acceptRunsTheCountdown() {
        run("join Ava", "join Abe", "Ava: tw Abe");
        Player ava = player("Ava");
        // Ava's mode, food and fire are changed before the accept, so the checks after "Fight!"
        // show that the start resets them.
        ava.setGameMode(GameMode.CREATIVE);
        ava.setFoodLevel(5);
        ava.setFireTicks(100);
        String out = run("Abe: tw accept");
        assertTrue(out.contains("[Abe] [NorvaRen] > You accepted the battle invite of Ava."), out);
        assertTrue(out.contains("[Ava] [NorvaRen] > Abe accepted your battle invite."));
        assertTrue(run("tick 20").contains("[Ava] [NorvaRen] > Choose your trident!"));
        assertTrue(effect("Ava", PotionEffectType.DAMAGE_RESISTANCE) > 0);
        out = run("tick 60");
        // After 80 ticks, 4 of the 30 seconds (600 ticks at 20 a second) have passed, leaving the
        // expected 26.
        assertTrue(out.contains("[Ava] [NorvaRen] > The battle starts in 26 seconds.") && out.contains("[Ava] (opened Trident Warfare Shop)"), out);
        // This brings the total to 599 ticks: every countdown message has been sent and the shop
        // has closed, but the match has not begun.
        out = run("tick 519");
        for (String seconds : List.of("20", "10", "5", "4", "3", "2", "1")) {
            assertTrue(out.contains("[Abe] [NorvaRen] > The battle starts in " + seconds + " seconds."), seconds);
        }
        assertEquals(5, count(out, "[Ava] (sound BLOCK_NOTE_BLOCK_BASS)"));
        assertTrue(out.contains("[Ava] (closed Trident Warfare Shop)") && !inMatch("Ava"));
        assertTrue(run("tick").contains("[Ava] [NorvaRen] > Fight!"));
        assertTrue(inMatch("Ava") && inMatch("Abe"));
        assertEquals(GameMode.SURVIVAL, ava.getGameMode());
        assertEquals(20, ava.getFoodLevel());
        assertEquals(0, ava.getFireTicks());
    }

    @Test
    void denyAndNoInvite() {
        String out = run("join Dan", "join Dee", "Dan: tw deny", "Dan: tw accept");
        // Deny and accept with no invite print the same message, so it is counted twice.
        assertEquals(2, count(out, "[Dan] [NorvaRen] > You have no active battle invite."), out);
        out = run("Dee: tw Dan", "Dan: tw deny");
        assertTrue(out.contains("[Dan] [NorvaRen] > You denied the battle invite."), out);
        assertTrue(out.contains("[Dee] [NorvaRen] > Dan denied your battle invite."));
        assertTrue(run("Dan: tw accept").contains("[Dan] [NorvaRen] > You have no active battle invite."));
    }

    @Test
    void statsOfANewPlayer() {
        assertTrue(run("join Sam", "Sam: tw stats").contains("[Sam] [NorvaRen] > Wins: 0\n[Sam] [NorvaRen] > Losses: 0"));
    }

    @Test
    void truceRestoresBothPlayersAndSavesStats() {
        run("join Tia", "join Ted");
        Player tia = player("Tia");
        // Tia's state before the duel is what the truce must bring back afterwards, even after the
        // teleport and the lower health set during the match.
        tia.setGameMode(GameMode.ADVENTURE);
        tia.setFoodLevel(5);
        tia.setFireTicks(100);
        tia.setExp(0.5f);
        tia.setHealth(12);
        tia.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5000, 1));
        duel("Tia", "Ted");
        tia.teleport(new Location(tia.getWorld(), 9, 70, 9));
        tia.setHealth(3);
        String out = run("Tia: truce");
        // The winner gets a firework at the return point and $100 from the economy.
        assertTrue(out.contains("Firework spawned at 0.0 64.0 0.0") && out.contains("Gave $100.00 to Ted"), out);
        assertTrue(out.contains("[Ted] [NorvaRen] > You won the battle!") && out.contains("[Tia] [NorvaRen] > You lost the battle."));
        assertTrue(out.contains("\n[NorvaRen] > Ted won a trident battle against Tia!"));
        assertEquals("0.0 64.0 0.0", tia.getLocation().toString());
        assertEquals(GameMode.ADVENTURE, tia.getGameMode());
        assertEquals(5, tia.getFoodLevel());
        assertEquals(100, tia.getFireTicks());
        assertEquals(0.5f, tia.getExp());
        assertEquals(12, tia.getHealth());
        assertEquals(List.of(PotionEffectType.SPEED), tia.getActivePotionEffects().stream().map(PotionEffect::getType).toList());
        assertFalse(inMatch("Tia") || inMatch("Ted"));
        // Stats are read back from playerdata.yml under Players.<uuid>, proving the truce saved
        // them to disk.
        YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile("playerdata.yml").toFile());
        assertEquals(1, data.getInt("Players." + player("Ted").getUniqueId() + ".wins"));
        assertEquals(1, data.getInt("Players." + tia.getUniqueId() + ".losses"));
        // A second truce finds no match, and the console, not being a player, is refused.
        assertTrue(run("Tia: truce").contains("[Tia] [NorvaRen] > You are not in a match."));
        assertTrue(run("truce").contains("You have to be a player to use this command!"));
    }

    @Test
    void lethalDamageEndsTheMatchInsteadOfKilling() {
        run("join Lea", "join Leo");
        duel("Lea", "Leo");
        // 20 - 5 = 15 leaves Leo alive, so PlayerDamaged lets this damage through.
        assertTrue(run("damage Leo 5").contains("Leo took 5.0 damage, health 15.0"));
        // 15 - 15 = 0 is not above 0, so PlayerDamaged cancels the damage and ends the match with
        // Lea as winner.
        String out = run("damage Leo 15");
        assertTrue(out.contains("[NorvaRen] > Lea won a trident battle against Leo!"), out);
        assertFalse(out.contains("died"));
        assertEquals(20, player("Leo").getHealth());
        assertFalse(inMatch("Leo"));
    }

    @Test
    void leavingLosesTheMatchAndDropsRequests() {
        run("join Qin", "join Quo");
        duel("Qin", "Quo");
        // Quitting mid-match makes PlayerJoinLeave end the match with Quo as loser.
        assertTrue(run("quit Quo").contains("[NorvaRen] > Qin won a trident battle against Quo!"));
        assertFalse(inMatch("Qin"));
        // Pia's quit removes her request through removeIf, so Pal has nothing left to accept.
        run("join Pia", "join Pal", "Pia: tw Pal", "quit Pia");
        assertTrue(run("Pal: tw accept").contains("[Pal] [NorvaRen] > You have no active battle invite."));
    }

    @Test
    void countdownFreezesMoves() {
        // During the countdown PlayerMove cancels the move, so Max stays at 0 64 0.
        run("join Mia", "join Max", "Mia: tw Max", "Max: tw accept", "move Max 3 64 0");
        assertEquals("0.0 64.0 0.0", player("Max").getLocation().toString());
        // After the countdown Max is no longer in the countdown set, so the same move goes
        // through.
        run("tick 600", "move Max 3 64 0");
        assertEquals("3.0 64.0 0.0", player("Max").getLocation().toString());
    }

    @Test
    void onlyTruceIsAllowedInCountdownAndMatch() {
        run("join Bea", "join Ben", "Bea: tw Ben", "Ben: tw accept");
        String out = run("Bea: tw stats");
        assertTrue(out.contains("[Bea] [NorvaRen] > You cannot use commands during a match!") && !out.contains("Wins"), out);
        out = run("tick 600", "Ben: tw stats");
        assertTrue(out.contains("[Ben] [NorvaRen] > You cannot use commands during a match!") && !out.contains("Wins"), out);
        // /truce alone gets through, and Ben's surrender makes Bea the winner.
        assertTrue(run("Ben: truce").contains("[NorvaRen] > Bea won a trident battle against Ben!"));
    }
}
