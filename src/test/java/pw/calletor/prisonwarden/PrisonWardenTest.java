/*
 * Runs the PrisonWarden plug-in in the stub server and checks its printed output. start builds a
 * server, with or without Vault, over a temporary plugins folder, captures System.out and loads
 * the plug-in. run then feeds lines in order and returns only the text printed since the previous
 * call.
 */
package pw.calletor.prisonwarden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrisonWardenTest
{
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private String start(boolean vault) throws Exception
    {
        // Set before load so that the plug-in's start-up log lands in the buffer.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        new Bukkit(plugins.getRoot(), vault).load(getClass().getClassLoader());
        return run();
    }

    private String run(String... lines) throws Exception
    {
        for (String line : lines)
        {
            Bukkit.server.run(line);
        }
        // The stub ChatColor writes section signs, and turning them back to & lets expectations
        // use the config's own colour codes.
        String printed = out.toString("UTF-8").replace('\u00a7', '&');
        out.reset();
        return printed;
    }

    @Test
    public void start() throws Exception
    {
        assertTrue(start(true).endsWith("[PrisonWarden] PrisonWarden author: Jordan Vale\n[PrisonWarden] https://plugin-author.example\n"));
        assertTrue(new File(plugins.getRoot(), "PrisonWarden/config.yml").exists());
    }

    @Test
    public void startWithoutVault() throws Exception
    {
        assertTrue(start(false).startsWith("[PrisonWarden] VAULT NOT DETECTED. PLUGIN DISABLING...\n"));
        assertEquals("[Steve] PrisonWarden is disabled\n", run("Steve warden"));
    }

    @Test
    public void helpAndUsage() throws Exception
    {
        start(true);
        assertTrue(run("Steve warden").endsWith("[Steve] &c/prisonwarden reload &f- &7reloads the config\n"));
        assertEquals("[Steve] &c/warden\n", run("Steve prisonwarden foo"));
        assertEquals("This command can only be run as a player!\n", run("console warden"));
    }

    @Test
    public void open() throws Exception
    {
        start(true);
        assertEquals("[Steve] opens &8Warden [WOOL:5 &aRank up null, null, null, null, PAPER:0 &eCost [&7Green: pay, rank up, "
            + "&7Red: close], null, null, null, WOOL:14 &cCancel null]\n", run("Steve warden open"));
    }

    @Test
    public void reload() throws Exception
    {
        start(true);
        Files.write(new File(plugins.getRoot(), "PrisonWarden/config.yml").toPath(), "{Confirm-Wool-Name: Edited, GUI-Name: Edited}".getBytes());
        // Without op the reload is refused and the menu keeps its bundled names; after op, the
        // saved file's keys win.
        assertTrue(run("Steve warden reload", "Steve warden open").matches("(?s).*No permission!.*WOOL:5 &aRank up.*"));
        assertTrue(run("console op Steve", "Steve warden reload", "Steve warden open").matches("(?s).*Config reloaded!.*Edited \\[WOOL:5 Edited.*"));
    }

    @Test
    public void rankUp() throws Exception
    {
        start(true);
        String open = "Steve warden open", click = "Steve click 0", balance = "console eco Steve 0", closed = "\n[Steve] closes the menu\nSteve has ";
        // At rank A the cost is 100 and the balance 0, so there is no rank-up; eco with 0 just
        // prints the balance.
        assertTrue(run(open, click, balance).endsWith("enough to rank up!" + closed + "0.0\n"));
        // 150 covers rank A's 100, forcerankup gives rank B, and 50 is left.
        assertTrue(run("console eco Steve 150", open, click, balance).endsWith("rank B" + closed + "50.0\n"));
        run("console eco Steve 150", open, click, open);
        // 50 plus 150 pays rank B's 200, leaving 0; at rank C the stub's cost is 0, because index
        // 2 is past the end of COSTS.
        assertTrue(run(click, balance).endsWith("at your current rank." + closed + "0.0\n"));
    }

    @Test
    public void cancelAndNothingTaken() throws Exception
    {
        start(true);
        PlaceholderAPI.expansions.clear();
        run("Steve warden open");
        // A click after the menu closed would hit a null menu and print a trace, so this single
        // line means only slot 8 closed it and nothing was taken.
        assertEquals("[Steve] closes the menu\n", run("Steve click 1", "Steve click 4", "Steve click 8"));
    }
}
