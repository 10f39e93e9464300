/*
 * Hooks the start of the target's generate method to decide, for each placement, whether it goes
 * ahead or is replaced by class_3449.field_16713. It first previews the placement through
 * structureControl$getCenter, and a placement with no center is left alone. Otherwise it loads the
 * shared StructureCheckData if needed and builds a text giving the chunk position and the center.
 * It then picks a key, either by comparing the structure's type with a fixed set of class_7151
 * constants or, for other types, by the structure's registry name. StructureCheckData.checkMax or
 * checkJigsawMax then decides, and a true result sets the return value, which cancels the target.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.data.StructureCheckData;
import com.cyvatra.structurecontrol.platform.Services;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_243;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3449;
import net.minecraft.class_3485;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5539;
import net.minecraft.class_6626;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_7151;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3195.class)
public abstract class StructureMix {
    /**
     * Filled by structureControl$loadData and kept for the life of this target instance, so
     * StructureCheckData.getOrCreate is called at most once per instance unless it returns null.
     */
    @Unique private StructureCheckData structureControl$structureCheckData;

    @Unique
    private void structureControl$loadData() {
        if(structureControl$structureCheckData == null) {
            structureControl$structureCheckData = StructureCheckData.getOrCreate();
        }
    }

    // Returns the center of the structure's placement, or null when it would not generate any pieces
    @Unique
    private class_243 structureControl$getCenter(class_3195 structure, class_5455 registryAccess, class_2794 chunkGeneratorIn, class_1966 biomeSourceIn, class_7138 randomState, class_3485 templateManagerIn, long seedIn, class_1923 chunkPosIn, int referencesIn, class_5539 heightAccessorIn, Predicate<class_6880<class_1959>> validBiomeIn) {
        // Packs the same arguments the target received into a class_3195.class_7149, so the
        // placement can be previewed through method_47932 before the target does any work.
        class_3195.class_7149 generationContext = new class_3195.class_7149(registryAccess, chunkGeneratorIn, biomeSourceIn, randomState, templateManagerIn, seedIn, chunkPosIn, heightAccessorIn, validBiomeIn);
        // An empty Optional means no stub for this chunk, which ends in the null return below.
        Optional<class_3195.class_7150> stub = structure.method_47932(generationContext);

        if(stub.isPresent()) {
            class_6626 builder = stub.get().method_44019();

            // A true result from method_38714().method_38708() falls through to the null return,
            // the same as an empty stub.
            if(!builder.method_38714().method_38708()) {
                // The center comes from the stub's comp_571() via method_46558(), and generate
                // puts its three components into the log text.
                return stub.get().comp_571().method_46558();
            }
        }

        return null;
    }

    /**
     * Runs at the head and is cancellable: setting a return value on cir skips the target body and
     * hands back class_3449.field_16713, while simply returning lets the target generate as usual.
     */
    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    public void generate(class_6880<class_3195> structure, class_5321<class_1937> level, class_5455 registryAccess, class_2794 chunkGenerator, class_1966 biomeSource, class_7138 randomState, class_3485 structureTemplateManager, long seed, class_1923 chunkPos, int references, class_5539 heightAccessor, Predicate<class_6880<class_1959>> validBiome, CallbackInfoReturnable<class_3449> cir) {
        class_243 centerPos = structureControl$getCenter(structure.comp_349(), registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, references, heightAccessor, validBiome);
        // No center means nothing to count, so the target runs untouched and the check data is not
        // even loaded.
        if(centerPos == null) {
            return;
        }

        // Loaded only past the null check, so previews that give no center never touch
        // StructureCheckData.
        structureControl$loadData();

        // Builds the text passed to every check; for example, chunkPos.method_8323() giving 16,
        // 64, 32 and a center of 24.5, 70.0, 40.5 yields "Position 16 64 32, Center 24.5 70.0
        // 40.5".
        String extraData = "Position " + chunkPos.method_8323().method_10263() + " " + chunkPos.method_8323().method_10264() + " " + chunkPos.method_8323().method_10260() + ", Center " + centerPos.field_1352 + " " + centerPos.field_1351 + " " + centerPos.field_1350;

        // Types are matched by identity against class_7151 constants and only the first matching
        // branch runs; each branch pairs a fixed key string with the config getter of the same
        // name, and a false checkMax result lets the target run.
        if(structure.comp_349().method_41618() == class_7151.field_37765) {
            // checkMax gets the key, the configured value for it and the position text, and only a
            // true result blocks the placement.
            if(structureControl$structureCheckData.checkMax("generateStronghold", Services.PLATFORM.config().generateStronghold(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37763) {
            if(structureControl$structureCheckData.checkMax("generateRuinedPortal", Services.PLATFORM.config().generateRuinedPortal(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37752) {
            if(structureControl$structureCheckData.checkMax("generateBuriedTreasure", Services.PLATFORM.config().generateBuriedTreasure(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37753) {
            if(structureControl$structureCheckData.checkMax("generateDesertPyramid", Services.PLATFORM.config().generateDesertPyramid(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37754) {
            if(structureControl$structureCheckData.checkMax("generateEndCity", Services.PLATFORM.config().generateEndCity(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37756) {
            if(structureControl$structureCheckData.checkMax("generateIgloo", Services.PLATFORM.config().generateIgloo(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37764) {
            if(structureControl$structureCheckData.checkMax("generateShipwreck", Services.PLATFORM.config().generateShipwreck(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37762) {
            if(structureControl$structureCheckData.checkMax("generateOceanRuin", Services.PLATFORM.config().generateOceanRuin(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37761) {
            if(structureControl$structureCheckData.checkMax("generateOceanMonument", Services.PLATFORM.config().generateOceanMonument(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37759) {
            if(structureControl$structureCheckData.checkMax("generateMineshaft", Services.PLATFORM.config().generateMineshaft(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37755) {
            if(structureControl$structureCheckData.checkMax("generateFortress", Services.PLATFORM.config().generateFortress(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37758) {
            if(structureControl$structureCheckData.checkMax("generateJungleTemple", Services.PLATFORM.config().generateJungleTemple(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37767) {
            if(structureControl$structureCheckData.checkMax("generateWoodlandMansion", Services.PLATFORM.config().generateWoodlandMansion(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37766) {
            if(structureControl$structureCheckData.checkMax("generateSwampHut", Services.PLATFORM.config().generateSwampHut(), extraData)) {
                cir.setReturnValue(class_3449.field_16713);
            }
        } else if(structure.comp_349().method_41618() == class_7151.field_37760) {
           // As in each typed branch, no return is needed after setReturnValue because this
           // if-else chain is the last statement of the method.
           if(structureControl$structureCheckData.checkMax("generateNetherFossil", Services.PLATFORM.config().generateNetherFossil(), extraData)) {
               cir.setReturnValue(class_3449.field_16713);
           }
        } else {
            // Any other type is identified by name: this target instance is looked up in the
            // registry that registryAccess returns for class_7924.field_41246, which gives a
            // namespace and a path.
            class_2960 resourceLocation = registryAccess.method_30530(class_7924.field_41246).method_10221((class_3195)(Object)this);

            // A null key skips every check, so the target generates normally and a warning appears
            // only when logDebug is on.
            if(resourceLocation != null) {
                String modName = resourceLocation.method_12836();
                String structureName = resourceLocation.method_12832();

                // Every name that reaches this branch is logged when logDebug is on, showing the
                // namespace and path that checkJigsawMax will be given.
                if(Services.PLATFORM.config().logDebug()) {
                    Constants.LOG.info("Dynamic Structure Detected -> {}:{}", modName, structureName);
                }

                // Only the minecraft namespace is matched against the named cases, and names from
                // other namespaces go straight to checkJigsawMax.
                if(Objects.equals(modName, "minecraft")) {
                    // A matched case blocks and returns only when its checkMax is true. On false,
                    // or for a path with no case, control falls out of the switch to
                    // checkJigsawMax; for example, minecraft:village_plains with checkMax false is
                    // checked again as namespace minecraft, path village_plains.
                    switch (structureName) {
                        case "ancient_city" -> {
                            if(structureControl$structureCheckData.checkMax("generateAncientCity", Services.PLATFORM.config().generateAncientCity(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                // Returning here keeps checkJigsawMax from also being asked about
                                // a placement that is already blocked.
                                return;
                            }
                        }

                        case "bastion_remnant" -> {
                            if(structureControl$structureCheckData.checkMax("generateBastionRemnant", Services.PLATFORM.config().generateBastionRemnant(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "mansion" -> {
                            if(structureControl$structureCheckData.checkMax("generateMansion", Services.PLATFORM.config().generateMansion(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "pillager_outpost" -> {
                            if(structureControl$structureCheckData.checkMax("generatePillagerOutpost", Services.PLATFORM.config().generatePillagerOutpost(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "trail_ruins" -> {
                            if(structureControl$structureCheckData.checkMax("generateTrailRuins", Services.PLATFORM.config().generateTrailRuins(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "trial_chambers" -> {
                            if(structureControl$structureCheckData.checkMax("generateTrialChambers", Services.PLATFORM.config().generateTrialChambers(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "village_desert" -> {
                            if(structureControl$structureCheckData.checkMax("generateVillageDesert", Services.PLATFORM.config().generateVillageDesert(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "village_plains" -> {
                            if(structureControl$structureCheckData.checkMax("generateVillagePlains", Services.PLATFORM.config().generateVillagePlains(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "village_savanna" -> {
                            if(structureControl$structureCheckData.checkMax("generateVillageSavanna", Services.PLATFORM.config().generateVillageSavanna(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "village_snowy" -> {
                            if(structureControl$structureCheckData.checkMax("generateVillageSnowy", Services.PLATFORM.config().generateVillageSnowy(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }

                        case "village_taiga" -> {
                            if(structureControl$structureCheckData.checkMax("generateVillageTaiga", Services.PLATFORM.config().generateVillageTaiga(), extraData)) {
                                cir.setReturnValue(class_3449.field_16713);
                                return;
                            }
                        }
                    }
                }

                // Last check for every named structure not already blocked: a true result blocks
                // it, and a false one lets the target generate.
                if(structureControl$structureCheckData.checkJigsawMax(modName, structureName, extraData)) {
                    cir.setReturnValue(class_3449.field_16713);
                }
            } else {
                // Logs only under logDebug, so with it off a structure whose key can't be resolved
                // passes silently.
                if(Services.PLATFORM.config().logDebug()) {
                    Constants.LOG.warn("Unknown resourceLocation");
                }
            }
        }
    }
}
