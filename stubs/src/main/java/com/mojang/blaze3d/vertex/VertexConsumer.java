// Stand-in for Mojang's VertexConsumer (stubs/): only the type CodArmor names.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
