package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's FabricDataGenerator: keeps the packs that a data generator creates. */
public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /**
     * Fabric API's Pack takes data providers through addProvider; this one holds nothing.
     */
    public static class Pack {
    }
}
