package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.Services;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2358.class)
public abstract class FireBlockMix {
    /**
     * Runs before the target method; cancelling here skips the rest of it, so no portal is lit while a
     * listed block is next to the position. The survival check and the tick that it skips are done here.
     */
    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void onPlace(class_2680 blockState, class_1937 level, class_2338 blockPos, class_2680 oldState, boolean isMoving, CallbackInfo ci) {
        // Applies only when activateNetherPortal is off and the old state's block is
        // class_2246.field_10124; in every other case the original behaviour continues untouched.
        if(!Services.PLATFORM.config().activateNetherPortal() && oldState.method_26204() == class_2246.field_10124) {
            // The block list is loaded on first use. If the configured list is itself empty, it
            // stays empty and is reloaded on every call.
            if(Constants.NETHER_PORTAL_BLOCKS.isEmpty()) {
                Constants.setNetherPortalBlocks(Services.PLATFORM.config().activateNetherPortalBlocks());
            }

            // Stop the fire from lighting a portal next to any portal frame block
            if(
                    structureControl$isNetherPortalBlock(level, blockPos.method_10074()) ||
                    structureControl$isNetherPortalBlock(level, blockPos.method_10084()) ||
                    structureControl$isNetherPortalBlock(level, blockPos.method_10095()) ||
                    structureControl$isNetherPortalBlock(level, blockPos.method_10072()) ||
                    structureControl$isNetherPortalBlock(level, blockPos.method_10078()) ||
                    structureControl$isNetherPortalBlock(level, blockPos.method_10067())
            ) {
                ci.cancel();
                if(!blockState.method_26184(level, blockPos)) {
                    level.method_8650(blockPos, false);
                }
                level.method_39279(blockPos, blockState.method_26204(), getFireTickDelay(level.field_9229));
            }
        }
    }

    @Shadow
    private static int getFireTickDelay(class_5819 random) {
        throw new AssertionError();
    }

    @Unique
    private boolean structureControl$isNetherPortalBlock(class_1937 level, class_2338 blockPos) {
        // Matches on the string form of the block's registry id, so entries in the configured list
        // must be written exactly in that form.
        return Constants.NETHER_PORTAL_BLOCKS.contains(class_7923.field_41175.method_10221(level.method_8320(blockPos).method_26204()).toString());
    }
}
