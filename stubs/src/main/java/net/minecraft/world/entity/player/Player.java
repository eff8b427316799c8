// Stand-in for Minecraft's Player (stubs/): only what CodArmor uses; messages and sounds it gets are recorded,
// and the host's part uses items and places, uses and breaks blocks through it.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<Component> actionBarMessages = new ArrayList<>();
    public final List<SoundEvent> heardSounds = new ArrayList<>();
    public AbstractContainerMenu f_36096_;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();

    public Player(Level level, GameProfile profile) {
        super(level);
        this.profile = profile;
        this.uuid = profile.id();
    }

    public GameProfile m_36316_() { return profile; }

    @Override
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    @Override
    protected float eyeHeight() { return 1.62F; }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public FoodData m_36324_() { return foodData; }

    public boolean m_7500_() { return abilities.f_35937_; }

    public void setCreative(boolean creative) { abilities.f_35937_ = creative; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? m_150109_().m_8020_(m_150109_().f_35977_) : super.m_6844_(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) m_150109_().m_6836_(m_150109_().f_35977_, stack);
        else super.setItemSlot(slot, stack);
    }

    public void useItem(InteractionHand hand) {
        // Only posts Forge's right-click event, skipped during cooldown; Minecraft also calls the
        // item's use.
        if (cooldowns.m_41519_(m_21120_(hand).m_41720_())) return;
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand));
    }

    public void placeBlock(BlockPos pos) {
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        Block block = ((BlockItem) stack.m_41720_()).getBlock();
        // Places unconditionally with flags 3; Minecraft checks the spot and posts a placement
        // event.
        m_9236_().m_7731_(pos, block.m_5573_(new BlockPlaceContext(this, pos)), 3);
        if (!m_7500_()) stack.m_41774_(1);
    }

    public InteractionResult useBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        Vec3 center = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
        // Calls the block's use directly, hitting its centre from above, with no interact event.
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, new BlockHitResult(center, Direction.UP, pos, false));
    }

    /**
     * Sets air with no drops or break event.
     */
    public void breakBlock(BlockPos pos) { m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public void m_213846_(Component message) { systemMessages.add(message); }

    public void m_5661_(Component message, boolean actionBar) { (actionBar ? actionBarMessages : systemMessages).add(message); }

    /**
     * Records the sound; Minecraft's Player plays nothing here.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { heardSounds.add(sound); }
}
