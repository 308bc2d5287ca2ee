/*
 * Keeps the harvesting options as public fields mirrored in a pretty-printed JSON file.
 * Construction first deletes a file that cannot be read or parsed, then load either writes this
 * instance's values to a missing file or copies the parsed values onto this instance. Callers
 * therefore keep one object whose fields change in place on each load.
 */
package lanreTo.simple_harvesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SHConfig {

    // Config-Optionen
    public boolean DisableNormalHarvesting = false;
    public boolean HoeUsesEnabled = true;
    public int CropHarvestRadius = 2;
    public int GrassRadius = 2;
    public boolean HandHarvestEnabled = true;
    public boolean HoeHarvestEnabled = true;
    public boolean DisableFieldBreakOnJump = false;

    /**
     * Marked transient so Gson leaves this and gson out of the saved JSON.
     */
    private final transient File file;
    private static final transient Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public SHConfig(File file) {
        this.file = file;
        ensureValidConfigFile();
        load();
    }

    /**
     * Hilfsmethode die prüft ob die Config Datei valide ist. Falls nicht wird sie
     * vor dem laden wieder neu erstellt.
     */
    private void ensureValidConfigFile() {
        if (!file.exists()) {
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            // The parsed result is discarded; this call only tests whether reading or parsing
            // throws.
            gson.fromJson(reader, SHConfig.class);
        } catch (IOException | JsonSyntaxException e) {
            System.err.println("Config File resetet: " + file.getAbsolutePath());
            file.delete();
        }
    }

    public void load() {
        if (!file.exists()) {
            // A missing file, including one just deleted by ensureValidConfigFile, gets the
            // current values written out, which on first construction are the field initializer
            // defaults.
            save();
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            SHConfig config = gson.fromJson(reader, SHConfig.class);
            // Gson returns null for an empty file, and then every field keeps its value.
            if (config != null) {
                this.DisableNormalHarvesting = config.DisableNormalHarvesting;
                this.HoeUsesEnabled = config.HoeUsesEnabled;
                this.CropHarvestRadius = config.CropHarvestRadius;
                this.GrassRadius = config.GrassRadius;
                this.HandHarvestEnabled = config.HandHarvestEnabled;
                this.HoeHarvestEnabled = config.HoeHarvestEnabled;
                this.DisableFieldBreakOnJump = config.DisableFieldBreakOnJump;
            }
        } catch (IOException | JsonSyntaxException e) {
            System.err.println("Error creating a new config file");
            file.delete();
            // Rewrites the unreadable file from this instance's current values.
            save();
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(file)) {
            gson.toJson(this, writer);
        } catch (IOException e) {
            // Write failures are only printed, so callers get no signal.
            e.printStackTrace();
        }
    }

    public void reload() {
        load();
    }

    public boolean hasHoeHarvestEnabled() {
        return HoeHarvestEnabled;
    }

}
