/*
 * Holds the mod's settings as public fields and keeps them in step with a pretty-printed JSON file
 * through Gson. The constructor first test-parses any existing file and deletes it if it cannot be
 * read or parsed. It then calls load. When no file exists, load writes the current field values
 * out. Otherwise it copies each parsed field onto this same instance, so anything holding a
 * reference sees the new values. A read or parse failure during load deletes the file and rewrites
 * it from the values in memory.
 */
package lanreTo.simple_harvesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ServerConfig {
    public boolean DisableNormalHarvesting = false;
    public boolean HoeUsesEnabled = true;
    public int CropHarvestRadius = 2;
    public int GrassRadius = 2;
    public boolean HandHarvestEnabled = true;
    public boolean HoeHarvestEnabled = true;
    public boolean DisableFieldBreakOnJump = false;

    /**
     * Transient, so Gson neither writes this path into the JSON nor expects it when parsing.
     */
    private final transient File file;
    private static final transient Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public ServerConfig(File file) {
        this.file = file;
        ensureValidConfigFile();
        load();
    }

    private void ensureValidConfigFile() {
        // A missing file is left alone here, because load creates it.
        if (!file.exists()) return;

        try (FileReader reader = new FileReader(file)) {
            // The parsed result is thrown away; this call only exists to surface a read or syntax
            // error before load runs.
            gson.fromJson(reader, ServerConfig.class);
        } catch (IOException | JsonSyntaxException e) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    public void load() {
        if (!file.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(file)) {
            ServerConfig loaded = gson.fromJson(reader, ServerConfig.class);
            // Gson returns null for an empty file, and then the values already in memory are kept
            // unchanged.
            if (loaded != null) {
                this.DisableNormalHarvesting = loaded.DisableNormalHarvesting;
                this.HoeUsesEnabled = loaded.HoeUsesEnabled;
                this.CropHarvestRadius = loaded.CropHarvestRadius;
                this.GrassRadius = loaded.GrassRadius;
                this.HandHarvestEnabled = loaded.HandHarvestEnabled;
                this.HoeHarvestEnabled = loaded.HoeHarvestEnabled;
                this.DisableFieldBreakOnJump = loaded.DisableFieldBreakOnJump;
            }
        } catch (IOException | JsonSyntaxException e) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            // Rewrites the file from whatever values this instance holds at this point: the field
            // defaults on first construction, or the earlier values on a later reload.
            save();
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(file)) {
            gson.toJson(this, writer);
        } catch (IOException e) {
            // A failed write is only printed, and the in-memory values remain in use.
            e.printStackTrace();
        }
    }

    public boolean hasHoeHarvestEnabled() {
        return HoeHarvestEnabled;
    }
}
