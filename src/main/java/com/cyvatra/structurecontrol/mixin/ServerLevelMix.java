/*
 * Copies the level's server into the static StructureCheckData.server at the head of every
 * getServer call, so the structure data can reach a server once any level has been asked for it.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.data.StructureCheckData;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public abstract class ServerLevelMix {
    /**
     * Read directly, since calling getServer here would re-enter this injector.
     */
    @Shadow @Final private MinecraftServer field_13959;

    // Keeps a reference to the server for the structure data storage
    @Inject(method = "getServer", at = @At("HEAD"))
    private void getServer(CallbackInfoReturnable<MinecraftServer> cir) {
        StructureCheckData.server = field_13959;
    }
}
