package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;

/**
 * Stand-in for Fabric Loader's FabricLoader, together with the host's part of the loader: launch
 * reads fabric.mod.json from the classpath, counts its mod and the host's own mods as loaded, and
 * creates and calls the entrypoint classes that the file names.
 */
public final class FabricLoader {
    private static final Set<String> HOST_MODS = Set.of("minecraft", "java", "fabricloader", "fabric-api", "modmenu");
    private static FabricLoader instance;

    private final EnvType environment;
    private final Path gameDir;
    private final JsonObject metadata;

    private FabricLoader(EnvType environment, Path gameDir) {
        this.environment = environment;
        this.gameDir = gameDir;
        try (Reader reader = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the game in gameDir: the "main" entrypoints, then in a client the "client" ones. */
    public static FabricLoader launch(EnvType environment, Path gameDir) {
        instance = new FabricLoader(environment, gameDir);
        if (environment == EnvType.CLIENT) Minecraft.getInstance().gameDirectory = gameDir.toFile();
        instance.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (environment == EnvType.CLIENT) {
            instance.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return instance;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    /**
     * Only this one mod's fabric.mod.json is read, and each entry must be a plain class name with
     * a no-argument constructor, unlike Fabric Loader, which gathers every loaded mod's
     * entrypoints and also takes method and field references.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        JsonArray classNames = metadata.getAsJsonObject("entrypoints").getAsJsonArray(key);
        if (classNames == null) return entrypoints;
        for (JsonElement className : classNames) {
            try {
                entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className, e);
            }
        }
        return entrypoints;
    }

    public Path getConfigDir() {
        Path configDir = gameDir.resolve("config");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configDir;
    }

    public EnvType getEnvironmentType() {
        return environment;
    }

    /**
     * A fixed list of host ids stands in for the set of loaded mods that Fabric Loader checks.
     */
    public boolean isModLoaded(String id) {
        return HOST_MODS.contains(id) || metadata.get("id").getAsString().equals(id);
    }
}
