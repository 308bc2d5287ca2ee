/*
 * Fabric mod entry point that changes how players harvest crops and small plants by right-clicking
 * them. onInitialize loads the server config into the static CONFIG field and registers a
 * left-click and a right-click block callback and the mod's command. The right-click callback
 * picks a path from the DisableNormalHarvesting, HoeHarvestEnabled and HandHarvestEnabled flags,
 * the held item and whether the player crouches. A hoe spreads the harvest breadth-first through
 * touching blocks of the same type within CropHarvestRadius, or clears listed plants within
 * GrassRadius, while an empty hand harvests a single crop; ripe crops are usually replanted and
 * hoe wear is charged at random. With normal harvesting disabled, the left-click callback refuses
 * to break these blocks for players who are not in creative mode.
 */
package lanreTo.simple_harvesting;

import lanreTo.simple_harvesting.command.SimpleHarvestingCommand;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class Simple_harvesting implements ModInitializer {
	/**
	 * Assigned once in onInitialize from ServerConfigHolder. The left-click callback and every
	 * harvest helper read it without a null check, so they rely on onInitialize having run first.
	 */
	public static ServerConfig CONFIG;
	public static boolean DisableFieldBreakOnJump = false;

    /**
     * Plants that a hoe clears in an area and that crouching breaks outright, matched by identity
     * in isInBlockList. KELP is also in the special list, and crop and special checks come before
     * list checks in the handlers, so kelp takes the crop paths there. CAVE_VINES is listed but
     * isExcludedBlock stops it on most paths.
     */
    private static final Block[] HARVESTABLE_BLOCKS = {
            Blocks.TALL_GRASS, Blocks.SHORT_GRASS, Blocks.BUSH,
            Blocks.LEAF_LITTER, Blocks.DANDELION, Blocks.POPPY, Blocks.BLUE_ORCHID,
            Blocks.ALLIUM, Blocks.AZURE_BLUET, Blocks.RED_TULIP,
            Blocks.ORANGE_TULIP, Blocks.WHITE_TULIP, Blocks.PINK_TULIP,
            Blocks.OXEYE_DAISY, Blocks.CORNFLOWER, Blocks.LILY_OF_THE_VALLEY,
            Blocks.FIREFLY_BUSH, Blocks.DEAD_BUSH, Blocks.WILDFLOWERS,
            Blocks.SHORT_DRY_GRASS, Blocks.TALL_DRY_GRASS, Blocks.TORCHFLOWER, Blocks.TORCHFLOWER_CROP,
            Blocks.PEONY, Blocks.SUNFLOWER, Blocks.ROSE_BUSH, Blocks.OPEN_EYEBLOSSOM, Blocks.CLOSED_EYEBLOSSOM,
            Blocks.SEAGRASS, Blocks.KELP, Blocks.TALL_SEAGRASS, Blocks.FERN, Blocks.PINK_PETALS,
            Blocks.CRIMSON_ROOTS, Blocks.WARPED_ROOTS, Blocks.NETHER_SPROUTS,
            Blocks.KELP_PLANT, Blocks.LARGE_FERN, Blocks.LILAC, Blocks.PITCHER_PLANT,
            Blocks.SMALL_DRIPLEAF, Blocks.BIG_DRIPLEAF, Blocks.BIG_DRIPLEAF_STEM,
            Blocks.SEA_PICKLE, Blocks.RED_MUSHROOM, Blocks.BROWN_MUSHROOM,
            Blocks.CRIMSON_FUNGUS, Blocks.WARPED_FUNGUS,
            Blocks.LILY_PAD, Blocks.WITHER_ROSE,
            Blocks.HANGING_ROOTS, Blocks.CAVE_VINES, Blocks.PALE_HANGING_MOSS, Blocks.VINE,
            Blocks.WEEPING_VINES, Blocks.WEEPING_VINES_PLANT,
            Blocks.TWISTING_VINES, Blocks.TWISTING_VINES_PLANT,
            Blocks.SPORE_BLOSSOM, Blocks.GLOW_LICHEN
    };

    /**
     * Blocks that count as harvestable at any growth stage, even when isCropBlock rejects them.
     * Ripeness is decided later, so unripe cocoa or nether wart still reaches the handlers and is
     * simply left standing.
     */
    private static final Block[] SPECIAL_HARVEST_BLOCKS = {

            Blocks.SUGAR_CANE, Blocks.BAMBOO, Blocks.KELP,

            Blocks.COCOA, Blocks.NETHER_WART
    };

    @Override
    public void onInitialize() {
		// The config loads before the callbacks are registered, so CONFIG is set before they can
		// read it.
		ServerConfigHolder.loadConfig();
		CONFIG = ServerConfigHolder.serverConfig;
        registerAttackBlockEvent();
        registerUseBlockEvent();
		SimpleHarvestingCommand.register();
    }

    private void registerAttackBlockEvent() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {

            // Creative players always keep vanilla breaking, even with normal harvesting disabled.
            if (player.isCreative()) return InteractionResult.PASS;

            BlockState state = world.getBlockState(pos);
            Block block = state.getBlock();

            if (isExcludedBlock(block)) return InteractionResult.PASS;

            // FAIL cancels the left-click, so with normal harvesting disabled these blocks can
            // only be broken through the right-click paths.
            if (CONFIG.DisableNormalHarvesting && (isCropBlock(world, pos) || isSpecialHarvestBlock(block) || isInBlockList(block) || block == Blocks.SWEET_BERRY_BUSH)) {
                return InteractionResult.FAIL;
            }

            return InteractionResult.PASS;
        });
    }

    private void registerUseBlockEvent() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // All block changes happen on the server side only. The client gets PASS and leaves
            // the interaction to the server.
            if (world.isClientSide()) return InteractionResult.PASS;
            // The game tries the use action once for each hand, so ignoring the off hand stops a
            // click from being handled twice.
            if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

            ItemStack mainHand = player.getItemInHand(InteractionHand.MAIN_HAND);

            BlockPos pos = hitResult.getBlockPos();
            BlockState state = world.getBlockState(pos);
            Block block = state.getBlock();

            // Anything other than a crop, a special block, a listed plant or a sweet berry bush
            // goes to vanilla untouched. Unripe stems, which isCropBlock rejects, also stop here.
            if (!isCropBlock(world, pos) && !isSpecialHarvestBlock(block) && !isInBlockList(block) && block != Blocks.SWEET_BERRY_BUSH) {
                return InteractionResult.PASS;
            }

            boolean isShift = player.isCrouching();

            // This reads the holder directly rather than CONFIG, and returns PASS if no config has
            // been loaded.
            ServerConfig config = ServerConfigHolder.serverConfig;
            if (config == null) return InteractionResult.PASS;

            // The arm swings as feedback only when something will come off: listed plants always,
            // crops when fully grown, and berry bushes from age 2. For example, an age-1 bush
            // gives no swing.
            boolean shouldSwing = false;
            if (isInBlockList(block)) {
                shouldSwing = true;
            } else if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                shouldSwing = isFullyGrown(block, state);
            } else if (block == Blocks.SWEET_BERRY_BUSH) {
                shouldSwing = state.getValue(SweetBerryBushBlock.AGE) > 1;
            }

            if (shouldSwing) {
                player.swing(InteractionHand.MAIN_HAND, net.minecraft.world.item.component.SwingAnimation.DEFAULT, true);
            }

            // With normal harvesting disabled, crouching breaks a crop, berry bush or listed plant
            // at once with drops, whatever is held and whatever its growth. This runs before the
            // cave-vine exclusion, so a crouching player can break listed CAVE_VINES.
            if (config.DisableNormalHarvesting && isShift) {
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block) || block == Blocks.SWEET_BERRY_BUSH) {
                    world.destroyBlock(pos, true, player);
                    return InteractionResult.SUCCESS;
                } else if (isInBlockList(block)) {
                    world.destroyBlock(pos, true, player);
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.PASS;
            }

            // Cave vines go to vanilla from here on, so their berries are picked the normal way.
            if (isExcludedBlock(block)) return InteractionResult.PASS;

            // Berry bushes are picked only while normal harvesting is disabled. With it enabled,
            // the bush is not a crop, special block or listed plant, so
            // handleEnabledNormalHarvesting returns PASS and vanilla does the picking.
            if (CONFIG.DisableNormalHarvesting && block == Blocks.SWEET_BERRY_BUSH) {
                // Bone meal goes to vanilla so the bush can still be grown with it.
                if (mainHand.is(Items.BONE_MEAL)) return InteractionResult.PASS;
                if (isShift) {
                    world.destroyBlock(pos, true, player);
                    return InteractionResult.SUCCESS;
                }
                // Example: at age 3 the bush drops what its loot table gives for that state and is
                // set back to age 1. Flag 2 sends the change to clients without notifying
                // neighbours.
                int age = state.getValue(SweetBerryBushBlock.AGE);
                if (age > 1) {
                    Block.dropResources(state, world, pos);
                    world.setBlock(pos, state.setValue(SweetBerryBushBlock.AGE, 1), 2);
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.PASS;
            }

            // A hoe or empty hand whose mode is switched off returns PASS here. Any other held
            // item falls through, and both handlers return PASS for it.
            if (mainHand.is(net.minecraft.tags.ItemTags.HOES) && !CONFIG.HoeHarvestEnabled) {
                return InteractionResult.PASS;
            }
            if (mainHand.isEmpty() && !CONFIG.HandHarvestEnabled) {
                return InteractionResult.PASS;
            }

            if (CONFIG.DisableNormalHarvesting) {
                return handleDisabledNormalHarvesting(player, world, mainHand, pos, block, state, isShift);
            } else {
                return handleEnabledNormalHarvesting(player, world, mainHand, pos, block, state);
            }
        });
    }
    private InteractionResult handleEnabledNormalHarvesting(Player player, Level world, ItemStack mainHand, BlockPos pos, Block block, BlockState state) {
        // The spreading overload needs a ServerLevel. On the server side this check is expected to
        // pass.
        if (!(world instanceof ServerLevel serverLevel)) return InteractionResult.PASS;

        if (mainHand.is(net.minecraft.tags.ItemTags.HOES) && CONFIG.HoeHarvestEnabled) {
            if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                boolean grown = isFullyGrown(block, state);
                // This overload sends bamboo and sugar cane to column harvesting, and otherwise
                // spreads only if the clicked crop is ripe.
                harvestAdjacentCrops(world, serverLevel, player, pos, block, state, true);
                // Wear is rolled once per click, however many blocks broke, and only when the
                // clicked block was fully grown. A hoe on unripe wheat still returns SUCCESS but
                // takes no wear.
                if (grown && CONFIG.HoeUsesEnabled && !player.isCreative()) {
                    damageTool(mainHand, player);
                }
                return InteractionResult.SUCCESS;
            } else if (isInBlockList(block)) {
                destroyGrassInRadius(world, player, pos, mainHand);
                return InteractionResult.SUCCESS;
            }
        } else if (mainHand.isEmpty() && CONFIG.HandHarvestEnabled) {
            if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                harvestSingleCrop(world, player, pos, block, state, true);
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.PASS;
    }

    /**
     * Stems count as ready only from age 7. Any other block, or a stem without an age property, is
     * never ready.
     */
    private boolean isStemReady(BlockState state) {
        if (!(state.getBlock() instanceof StemBlock)) return false;
        IntegerProperty age = getAgeProperty(state);
        if (age == null) return false;
        return state.getValue(age) >= 7;
    }

    /**
     * True only for stems still growing. Callers use it to leave young stems untouched.
     */
    private boolean isStemUnsafe(BlockState state) {
        return state.getBlock() instanceof StemBlock && !isStemReady(state);
    }

    private boolean isAttachedStem(Block block) {
        return block instanceof AttachedStemBlock;
    }

    /**
     * Cocoa needs age 2 and nether wart needs age 3. Other blocks with an age property compare it
     * to getMaxAge, which is 0 for types not handled there, so such blocks are grown at any age.
     * Without an age property, only bamboo, sugar cane and kelp count as grown.
     */
    private boolean isFullyGrown(Block block, BlockState state) {
        if (block instanceof StemBlock) {
            return isStemReady(state);
        } else if (block instanceof CocoaBlock) {
            return state.getValue(CocoaBlock.AGE) >= 2;
        } else if (block instanceof NetherWartBlock) {
            return state.getValue(NetherWartBlock.AGE) >= 3;
        } else {
            IntegerProperty ageProp = getAgeProperty(state);
            if (ageProp != null) {
                int maxAge = getMaxAge(block, state);
                return state.getValue(ageProp) >= maxAge;
            } else {
                return block == Blocks.BAMBOO || block == Blocks.SUGAR_CANE || block == Blocks.KELP;
            }
        }
    }

    private InteractionResult handleDisabledNormalHarvesting(Player player, Level world, ItemStack mainHand, BlockPos pos, Block block, BlockState state, boolean isShift) {
        // Attached stems and unripe stems are never broken on this path, whatever is held.
        if (isAttachedStem(block)) return InteractionResult.PASS;
        if (isStemUnsafe(state)) return InteractionResult.PASS;

        // The crouching branch breaks blocks without replanting. The non-crouching branch below
        // harvests and replants.
        if (isShift) {
            if (mainHand.is(net.minecraft.tags.ItemTags.HOES) && CONFIG.HoeHarvestEnabled) {
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    // Breaks the connected patch of the same block type at any growth stage, with
                    // drops and no replanting.
                    destroyCropsInRadius(world, player, pos, block);
                    return InteractionResult.SUCCESS;
                } else if (isInBlockList(block)) {
                    destroyGrassInRadius(world, player, pos, mainHand);
                    return InteractionResult.SUCCESS;
                }
            } else if (mainHand.isEmpty() && CONFIG.HandHarvestEnabled) {
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block) || isInBlockList(block)) {
                    // An empty hand breaks just the clicked block with drops.
                    world.destroyBlock(pos, true, player);
                    return InteractionResult.SUCCESS;
                }
            }
        } else {
            if (mainHand.is(net.minecraft.tags.ItemTags.HOES) && CONFIG.HoeHarvestEnabled) {
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    // This resolves to the overload with no ServerLevel, which chooses between
                    // column harvesting and area harvesting and charges the hoe's wear itself.
                    harvestAdjacentCrops(world, player, pos, block, state, true);
                    return InteractionResult.SUCCESS;
                } else if (isInBlockList(block)) {
                    destroyGrassInRadius(world, player, pos, mainHand);
                    return InteractionResult.SUCCESS;
                }
            } else if (mainHand.isEmpty() && CONFIG.HandHarvestEnabled) {
                // Single-block harvest with replanting. Nothing happens if the crop is not ripe.
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    harvestSingleCrop(world, player, pos, block, state, true);
                    return InteractionResult.SUCCESS;
                }
            }
        }

        return InteractionResult.PASS;
    }

    /**
     * Dispatching overload. It repeats the hoe and hand checks and charges hoe wear itself, so its
     * caller charges none.
     */
    private InteractionResult harvestAdjacentCrops(Level world, Player player, BlockPos pos, Block block, BlockState state, boolean replant) {
        // Returns PASS if the world is not a ServerLevel, because the spreading overload it calls
        // needs one.
        if (!(world instanceof ServerLevel serverLevel)) return InteractionResult.PASS;
        if (isAttachedStem(block)) return InteractionResult.PASS;
        if (isStemUnsafe(state)) return InteractionResult.PASS;

        ItemStack mainHand = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (mainHand.is(net.minecraft.tags.ItemTags.HOES) && CONFIG.HoeHarvestEnabled) {
            if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                // Growth is read before harvesting, because harvesting replaces the block and
                // would reset its age.
                boolean grown = isFullyGrown(block, state);

                // Bamboo and sugar cane are cut at the clicked height only. Other crops spread
                // through ripe neighbours.
                if (block == Blocks.BAMBOO || block == Blocks.SUGAR_CANE) {
                    harvestColumnBlocksAtHeight(world, player, pos, block);
                } else {
                    harvestAdjacentCrops(world, serverLevel, player, pos, block, state, replant);
                }

                if (grown && CONFIG.HoeUsesEnabled && !player.isCreative()) {
                    damageTool(mainHand, player);
                }
                return InteractionResult.SUCCESS;
            } else if (isInBlockList(block)) {
                destroyGrassInRadius(world, player, pos, mainHand);
                return InteractionResult.SUCCESS;
            }
        } else if (mainHand.isEmpty() && CONFIG.HandHarvestEnabled) {
            if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                harvestSingleCrop(world, player, pos, block, state, replant);
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.PASS;
    }

    // Breaks connected blocks of the same type at the clicked height within the crop radius
    private void harvestColumnBlocksAtHeight(Level world, Player player, BlockPos pos, Block targetBlock) {
        // Example: with a radius of 3, blocks up to 3 steps away in X plus Z on the clicked Y
        // level are reached.
        int radius = CONFIG.CropHarvestRadius;
        int targetY = pos.getY();

        // The clicked block is broken first, with drops. The search still starts from its position
        // and only reaches neighbours that hold the target block.
        world.destroyBlock(pos, true, player);
        
        Set<BlockPos> toDestroy = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(pos);
        Set<BlockPos> visited = new HashSet<>();
        visited.add(pos);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();

            // A block beyond the radius is not expanded. Each neighbour is also checked against
            // the radius before it is queued.
            if (current.distManhattan(pos) > radius) continue;

            BlockPos[] neighbors = {
                current.north(), current.south(), 
                current.east(), current.west()
            };

            for (BlockPos neighbor : neighbors) {
                // The Y is pinned to the clicked height, so the search stays on one flat layer and
                // uses only four directions.
                BlockPos checkPos = new BlockPos(neighbor.getX(), targetY, neighbor.getZ());
                if (visited.contains(checkPos)) continue;
                // A position is marked visited before its block is checked, so a non-matching spot
                // is read only once.
                visited.add(checkPos);

                BlockState checkState = world.getBlockState(checkPos);
                // Example: clicked at x=0 with radius 2 and a row of sugar cane at x=1, 2 and 3.
                // x=1 (distance 1) and x=2 (distance 2) are queued, x=3 (distance 3) is not, so
                // three blocks break including the clicked one. A gap in the row also stops the
                // search.
                if (checkState.getBlock() == targetBlock && checkPos.distManhattan(pos) <= radius) {
                    toDestroy.add(checkPos);
                    queue.add(checkPos);
                }
            }
        }

        // Breaking waits until the search is finished, so removing blocks cannot change what the
        // search finds.
        for (BlockPos destroyPos : toDestroy) {
            world.destroyBlock(destroyPos, true, player);
        }
    }

    private boolean isExcludedBlock(Block block) {
        return block == Blocks.CAVE_VINES || block == Blocks.CAVE_VINES_PLANT;
    }

    private boolean isInBlockList(Block block) {
        // Identity comparison over the whole array. Each call is a linear scan.
        for (Block b : HARVESTABLE_BLOCKS) {
            if (b == block) return true;
        }
        return false;
    }

    /**
     * The state is read from the world at pos, not passed in. Ordinary CropBlock and BeetrootBlock
     * count at any age, while stems, cocoa and nether wart count only when ripe.
     */
    private boolean isCropBlock(Level world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        Block block = state.getBlock();

        if (isExcludedBlock(block)) return false;
        if (isAttachedStem(block)) return false;

        if (block instanceof StemBlock) {
            return isStemReady(state);
        }
        if (block instanceof CropBlock || block instanceof BeetrootBlock) {
            return true;
        }
        if (block instanceof CocoaBlock) {
            return state.getValue(CocoaBlock.AGE) >= 2;
        }
        if (block instanceof NetherWartBlock) {
            return state.getValue(NetherWartBlock.AGE) >= 3;
        }
        // Any other block with an integer "age" property is accepted, including modded ones. Their
        // ripeness then comes from getMaxAge, which returns 0 for unknown types, so they are
        // always treated as ripe. The sweet berry bush is picked, not harvested, so it is left to
        // its own branches.
        if (hasAgeProperty(block) && !(block instanceof SweetBerryBushBlock)) {
            return true;
        }
        return false;
    }

    private boolean isSpecialHarvestBlock(Block block) {
        if (isAttachedStem(block)) return false;
        for (Block b : SPECIAL_HARVEST_BLOCKS) {
            if (b == block) return true;
        }
        return false;
    }

    /**
     * Looks only for an IntegerProperty whose name is exactly "age". A property of another type or
     * name does not count.
     */
    private boolean hasAgeProperty(Block block) {
        for (Property<?> prop : block.getStateDefinition().getProperties()) {
            if (prop instanceof IntegerProperty intProp) {
                if (intProp.getName().equals("age")) return true;
            }
        }
        return false;
    }

    /**
     * Breadth-first search in six directions from the center, limited by 3D Manhattan distance.
     * Example: with CropHarvestRadius 2, a block one step east and one step up (distance 2) is
     * reached. Only blocks of targetBlock that count as crop or special are broken, with drops and
     * no replanting. Blocks that do not match are not expanded, so only the connected patch is
     * cleared.
     */
    private void destroyCropsInRadius(Level world, Player player, BlockPos center, Block targetBlock) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(center);

        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();

            // Set.add returns false for a position already seen. This stops a block from being
            // processed twice, since each block queues all six neighbours.
            if (!visited.add(pos)) continue;
            if (pos.distManhattan(center) > CONFIG.CropHarvestRadius) continue;

            BlockState state = world.getBlockState(pos);
            Block block = state.getBlock();

            if (isAttachedStem(block)) continue;
            if (isStemUnsafe(state)) continue;
            if (block != targetBlock) continue;
            if (!isCropBlock(world, pos) && !isSpecialHarvestBlock(block)) continue;
            if (isExcludedBlock(block)) continue;

            world.destroyBlock(pos, true, player);

            queue.add(pos.north());
            queue.add(pos.south());
            queue.add(pos.east());
            queue.add(pos.west());
            queue.add(pos.above());
            queue.add(pos.below());
        }
    }

    private void destroyGrassInRadius(Level world, Player player, BlockPos center, ItemStack hoe) {
        // The radius is GrassRadius, not the crop radius.
        int radius = CONFIG.GrassRadius;
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(center);
        visited.add(center);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();

            if (current.distManhattan(center) > radius) continue;

            BlockState state = world.getBlockState(current);
            Block block = state.getBlock();

            // Non-listed blocks are skipped before their neighbours are queued, so only listed
            // plants connected to the clicked one are cleared. The clicked block also has to be
            // listed for anything to happen.
            if (!isInBlockList(block)) continue;

            world.destroyBlock(current, true, player);

            // Each plant broken has a 25% chance of one damage point. Example: clearing 8 plants
            // costs about 2 points on average. The stack shrinks once damage reaches its maximum.
            if (CONFIG.HoeUsesEnabled && hoe.is(net.minecraft.tags.ItemTags.HOES) && !player.isCreative()) {
                if (Math.random() < 0.25) {
                    hoe.setDamageValue(hoe.getDamageValue() + 1);
                    if (hoe.getDamageValue() >= hoe.getMaxDamage()) {
                        hoe.shrink(1);
                    }
                }
            }

            BlockPos[] neighbors = {
                current.north(), current.south(), current.east(), 
                current.west(), current.above(), current.below()
            };

            for (BlockPos neighbor : neighbors) {
                // Neighbours are marked visited when queued, unlike the crop search, which marks
                // them when polled. Either way, each position is processed once.
                if (!visited.contains(neighbor)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }
    }

    /**
     * Spreading harvest from the clicked crop through touching blocks of the same type within
     * CropHarvestRadius. It needs the clicked crop to be ripe, and bamboo and sugar cane are
     * handed to column harvesting.
     */
    private void harvestAdjacentCrops(Level world, ServerLevel serverLevel, Player player, BlockPos pos, Block block, BlockState state, boolean replant) {
        if (isAttachedStem(block)) return;
        if (isStemUnsafe(state)) return;

        if (block == Blocks.BAMBOO || block == Blocks.SUGAR_CANE) {
            harvestColumnBlocksAtHeight(world, player, pos, block);
            return;
        }

        IntegerProperty ageProp = getAgeProperty(state);
        // Blocks without an age property get age 0. Unknown types get max age 0, so they always
        // start the spread.
        int age = ageProp != null ? state.getValue(ageProp) : 0;
        int maxAge = getMaxAge(block, state);

        // Only spread the harvest when the clicked crop itself is ripe
        boolean isStart = age >= maxAge || block instanceof StemBlock;
        // Example: wheat clicked at age 5 with max 7 does nothing, even if its neighbours are
        // ripe.
        if (!isStart) return;

        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(pos);

        while (!queue.isEmpty()) {
            BlockPos currentPos = queue.poll();
            // The check comes at poll time because positions can be queued many times from
            // different ripe neighbours.
            if (visited.contains(currentPos)) continue;
            visited.add(currentPos);

            if (currentPos.distManhattan(pos) > CONFIG.CropHarvestRadius) continue;

            BlockState currentState = world.getBlockState(currentPos);
            Block currentBlock = currentState.getBlock();

            if (isAttachedStem(currentBlock)) continue;
            if (isStemUnsafe(currentState)) continue;
            // Only the clicked block's exact type is followed, so a wheat harvest never spreads
            // into carrots.
            if (currentBlock != block) continue;

            IntegerProperty currentAgeProp = getAgeProperty(currentState);
            int currentMaxAge = getMaxAge(currentBlock, currentState);

            boolean readyToHarvest = false;

            if (currentBlock instanceof StemBlock) {
                readyToHarvest = isStemReady(currentState);
            } else if (currentBlock instanceof CocoaBlock) {
                readyToHarvest = currentState.getValue(CocoaBlock.AGE) >= 2;
            } else if (currentBlock instanceof NetherWartBlock) {
                readyToHarvest = currentState.getValue(NetherWartBlock.AGE) >= 3;
            } else {
                if (currentAgeProp != null) {
                    readyToHarvest = currentState.getValue(currentAgeProp) >= currentMaxAge;
                } else {
                    // Kelp without an age property is always ready. Other blocks without one are
                    // never ready and stop the spread.
                    if (currentBlock == Blocks.KELP) {
                        readyToHarvest = true;
                    }
                }
            }

            if (readyToHarvest) {
                // Drops are produced here with no tool or entity passed, and the block is then
                // removed with drops turned off, so loot is produced only once.
                Block.dropResources(currentState, world, currentPos);
				player.swing(InteractionHand.MAIN_HAND, net.minecraft.world.item.component.SwingAnimation.DEFAULT, true);
                world.destroyBlock(currentPos, false, player);

                if (replant) {
                    if (currentBlock instanceof CropBlock || currentBlock instanceof BeetrootBlock) {
                        // Replanting uses flag 3, which updates neighbours and clients. Crops and
                        // beetroot restart from their default state, cocoa keeps its facing at age
                        // 0, and nether wart and stems restart from their defaults. Other blocks,
                        // such as kelp, are not replanted and stay removed.
                        world.setBlock(currentPos, currentBlock.defaultBlockState(), 3);
                    } else if (currentBlock instanceof CocoaBlock) {
                        world.setBlock(currentPos, currentState.setValue(CocoaBlock.AGE, 0), 3);
                    } else if (currentBlock instanceof NetherWartBlock) {
                        world.setBlock(currentPos, currentBlock.defaultBlockState().setValue(NetherWartBlock.AGE, 0), 3);
                    } else if (currentBlock instanceof StemBlock) {
                        world.setBlock(currentPos, currentBlock.defaultBlockState(), 3);
                    }
                }

                // Only ripe harvested blocks queue their neighbours, so an unripe crop breaks the
                // chain in that direction.
                queue.add(currentPos.north());
                queue.add(currentPos.south());
                queue.add(currentPos.east());
                queue.add(currentPos.west());
                queue.add(currentPos.above());
                queue.add(currentPos.below());
            }
        }
    }

    /**
     * Harvests only the clicked block, using the same readiness rules and replanting as the
     * spreading harvest. Bamboo, sugar cane and kelp without an age property are always ready
     * here. An unripe crop is left as it is, though the caller still returns SUCCESS.
     */
    private void harvestSingleCrop(Level world, Player player, BlockPos pos, Block block, BlockState state, boolean replant) {
        if (isAttachedStem(block)) return;
        if (isStemUnsafe(state)) return;

        IntegerProperty ageProp = getAgeProperty(state);
        int age = ageProp != null ? state.getValue(ageProp) : 0;
        int maxAge = getMaxAge(block, state);

        boolean readyToHarvest = false;

        if (block instanceof StemBlock) {
            readyToHarvest = isStemReady(state);
        } else if (block instanceof CocoaBlock) {
            readyToHarvest = state.getValue(CocoaBlock.AGE) >= 2;
        } else if (block instanceof NetherWartBlock) {
            readyToHarvest = state.getValue(NetherWartBlock.AGE) >= 3;
        } else {
            if (ageProp != null) {
                readyToHarvest = age >= maxAge;
            } else {
                if (block == Blocks.BAMBOO || block == Blocks.SUGAR_CANE || block == Blocks.KELP) {
                    readyToHarvest = true;
                }
            }
        }

        if (readyToHarvest) {
            Block.dropResources(state, world, pos);
			player.swing(InteractionHand.MAIN_HAND, net.minecraft.world.item.component.SwingAnimation.DEFAULT, true);
            world.destroyBlock(pos, false, player);

            if (replant) {
                if (block instanceof CropBlock || block instanceof BeetrootBlock) {
                    world.setBlock(pos, block.defaultBlockState(), 3);
                } else if (block instanceof CocoaBlock) {
                    world.setBlock(pos, state.setValue(CocoaBlock.AGE, 0), 3);
                } else if (block instanceof NetherWartBlock) {
                    world.setBlock(pos, block.defaultBlockState().setValue(NetherWartBlock.AGE, 0), 3);
                } else if (block instanceof StemBlock) {
                    world.setBlock(pos, block.defaultBlockState(), 3);
                }
            }
        }
    }

    /**
     * Cocoa, nether wart and stems use fixed top ages. Any other type returns 0, which makes every
     * age count as mature in the callers.
     */
    private int getMaxAge(Block block, BlockState state) {
        if (block instanceof CropBlock crop) {
            return crop.getMaxAge();
        } else if (block instanceof BeetrootBlock beet) {
            return beet.getMaxAge();
        } else if (block instanceof CocoaBlock) {
            return 2;
        } else if (block instanceof NetherWartBlock) {
            return 3;
        } else if (block instanceof StemBlock) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Returns the first integer property named "age", or null. Callers treat null as a block
     * without growth stages.
     */
    private IntegerProperty getAgeProperty(BlockState state) {
        Block block = state.getBlock();
        for (Property<?> prop : block.getStateDefinition().getProperties()) {
            if (prop instanceof IntegerProperty intProp) {
                if (intProp.getName().equals("age")) {
                    return intProp;
                }
            }
        }
        return null;
    }

    private void damageTool(ItemStack stack, Player player) {
        if (player.isCreative()) return;
        // Each call has a 75% chance of adding one damage point, so four grown-crop harvests cost
        // about three points. The stack shrinks once damage reaches its maximum.
        if (Math.random() < 0.75) {
            stack.setDamageValue(stack.getDamageValue() + 1);
            if (stack.getDamageValue() >= stack.getMaxDamage()) {
                stack.shrink(1);
            }
        }
    }
}
