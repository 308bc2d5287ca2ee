package lanreTo.simple_harvesting.mixin;

import lanreTo.simple_harvesting.Simple_harvesting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * With DisableFieldBreakOnJump on, an entity falling on farmland no longer turns it to dirt. Only
 * the trampling call in fallOn is skipped; the fall itself and drying out stay the game's.
 */
@Mixin(FarmBlock.class)
public class FarmBlockMixin {

    /**
     * Only this one call inside fallOn is replaced. The flag is read on every fall, so a change
     * takes effect at the next landing without a reload.
     */
    @Redirect(method = "fallOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/FarmBlock;turnToDirt(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V"))
    private void simple_harvesting$turnToDirtUnlessDisabled(Entity entity, BlockState state, Level level, BlockPos pos) {
        if (!Simple_harvesting.CONFIG.DisableFieldBreakOnJump) {
            // With the option off, the game's own turnToDirt runs with the same arguments.
            FarmBlock.turnToDirt(entity, state, level, pos);
        }
    }
}
