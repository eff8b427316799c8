// Stand-in for Minecraft's DamageSource (stubs/): only what CodArmor uses.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;
    private final Set<TagKey<DamageSource>> tags;

    @SafeVarargs
    public DamageSource(String msgId, Entity directEntity, Entity causingEntity, TagKey<DamageSource>... tags) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.tags = Set.of(tags);
    }

    public DamageSource(String msgId, Entity attacker) { this(msgId, attacker, attacker); }

    public String m_19385_() { return msgId; }

    public Entity m_7640_() { return directEntity; }

    public Entity m_7639_() { return causingEntity; }

    /**
     * Checks tags given to the constructor; Minecraft's source reads them from its damage type.
     */
    public boolean m_269533_(TagKey<DamageSource> tag) { return tags.contains(tag); }
}
