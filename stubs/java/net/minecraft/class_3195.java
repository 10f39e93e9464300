// Stand-in for Minecraft's Structure (class_3195): starts one piece that fills the column of the chunk it is
// generated in.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public class class_3195 {
    private final class_7151 type;

    public class_3195(class_7151 type) {
        this.type = type;
    }

    /** type */
    public class_7151 method_41618() {
        return type;
    }

    /** findValidGenerationPoint: the chunk's corner at y 64, with a piece from the bottom to the top of the world */
    public Optional<class_7150> method_47932(class_7149 context) {
        class_2338 corner = context.chunkPos().method_8323();
        class_6626 builder = new class_6626();
        builder.addPiece(new class_3341(corner.x(), -64, corner.z(), corner.x() + 15, 319, corner.z() + 15));
        return Optional.of(new class_7150(new class_2338(corner.x(), 64, corner.z()), builder));
    }

    public class_3449 generate(class_6880<class_3195> structure, class_5321<class_1937> level, class_5455 registryAccess, class_2794 chunkGenerator, class_1966 biomeSource, class_7138 randomState, class_3485 structureTemplateManager, long seed, class_1923 chunkPos, int references, class_5539 heightAccessor, Predicate<class_6880<class_1959>> validBiome) {
        Optional<class_7150> stub = method_47932(new class_7149(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, heightAccessor, validBiome));
        if (stub.isPresent()) {
            class_6624 pieces = stub.get().method_44019().method_38714();
            if (!pieces.method_38708()) {
                return new class_3449(this, chunkPos, pieces);
            }
        }
        return class_3449.field_16713;
    }

    /** GenerationContext */
    public record class_7149(class_5455 registryAccess, class_2794 chunkGenerator, class_1966 biomeSource, class_7138 randomState, class_3485 structureTemplateManager, long seed, class_1923 chunkPos, class_5539 heightAccessor, Predicate<class_6880<class_1959>> validBiome) {
    }

    /** GenerationStub: comp_571 is its position */
    public record class_7150(class_2338 comp_571, class_6626 piecesBuilder) {
        /** getPiecesBuilder */
        public class_6626 method_44019() {
            return piecesBuilder;
        }
    }
}
