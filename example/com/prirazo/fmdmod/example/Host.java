package com.prirazo.fmdmod.example;

import com.getitemfromblock.create_tweaked_controllers.CreateTweakedControllers;
import com.mojang.blaze3d.vertex.PoseStack;
import com.prirazo.fmdmod.MFDMOD;
import com.simibubi.create.content.contraptions.actors.seat.SeatEntity;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.CollectingBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The example's boot part: does NeoForge's share of loading the mod (buses, construction,
 * registration in NeoForge's order, payloads, client registrations, event subscribers), then runs
 * one server level and one client level with one player in the same process. Tests start the mod
 * through it too.
 */
public final class Host {
    /**
     * Packed light with block and sky light both at maximum, so drawn output does not depend on
     * the level's lighting.
     */
    public static final int FULL_BRIGHT = 0xF000F0;
    public static final int NO_OVERLAY = 0;

    /** Loading happens once per JVM, as in the game: registries and payloads are static. */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Game events such as ClientTickEvent go here; mod lifecycle events go to MOD_BUS.
     */
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();
    /**
     * The events stay reachable after boot: key(), render() and renderItem() read what the mod
     * registered into them.
     */
    public static final RegisterPayloadHandlersEvent PAYLOADS = new RegisterPayloadHandlersEvent();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    public static final EntityRenderersEvent.RegisterLayerDefinitions LAYERS = new EntityRenderersEvent.RegisterLayerDefinitions();
    public static final RegisterKeyMappingsEvent KEY_MAPPINGS = new RegisterKeyMappingsEvent();
    public static final RegisterClientExtensionsEvent CLIENT_EXTENSIONS = new RegisterClientExtensionsEvent();
    private static boolean booted;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel serverLevel = new ServerLevel(Level.OVERWORLD);
    public final ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
    public final ServerPlayer serverPlayer;
    public final LocalPlayer player;
    /**
     * One renderer per block entity type, created on first render and reused after that.
     */
    private final Map<BlockEntityType<?>, BlockEntityRenderer<BlockEntity>> blockEntityRenderers = new HashMap<>();

    /**
     * Loads the mod if this JVM has not yet, then opens a fresh world (a server level and its
     * client copy) with one player named {@code playerName} at the origin.
     */
    public Host(String playerName) {
        boot();
        server.addLevel(serverLevel);
        // The same name always gives the same UUID on both sides. The listener and the payload
        // lookup match players by this id. The bytes come from the platform charset.
        UUID id = UUID.nameUUIDFromBytes(playerName.getBytes());
        serverPlayer = new ServerPlayer(serverLevel, id, playerName);
        server.getPlayerList().addPlayer(serverPlayer);
        player = new LocalPlayer(clientLevel, id, playerName);
        clientLevel.addFreshEntity(player);
        // Client code reads the Minecraft singleton, so it is pointed at this host's level and
        // player. A newer Host takes it over.
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = clientLevel;
        minecraft.player = player;
        minecraft.screen = null;
        // Client-sent payloads are handled as this host's server player, found by UUID.
        NetworkRegistry.serverPlayerForClient = () -> server.getPlayerList().getPlayer(player.getUUID());
        NetworkRegistry.clientPlayer = () -> Minecraft.getInstance().player;
        // The client builds its copy of an opened menu from the extra data, through the menu type.
        ServerPlayer.menuOpenedListener = (opener, menu, extraData) -> {
            if (opener.getUUID().equals(player.getUUID())) {
                // Reusing the server's containerId keeps the client menu's id equal to the
                // server's.
                player.containerMenu = menu.getType().create(menu.containerId, player.getInventory(), extraData);
            }
        };
    }

    /** NeoForge's part of loading the mod. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        // The flag is set before any work. A boot that throws part-way is therefore not retried by
        // a later Host.
        booted = true;
        // The controller mod registers its own entries before this mod's registers fire.
        CreateTweakedControllers.register();
        // Constructing the mod adds its listeners to MOD_BUS, so this must come before any event
        // is posted.
        new MFDMOD(MOD_BUS, new ModContainer(MFDMOD.MODID));
        // Subscribers are registered before the first post so they receive the registration events
        // too.
        registerSubscribers();
        // NeoForge fires registration per registry: blocks before items, then the rest.
        fireRegistration(Registries.BLOCK, BuiltInRegistries.BLOCK);
        fireRegistration(Registries.ITEM, BuiltInRegistries.ITEM);
        fireRegistration(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE);
        fireRegistration(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB);
        // These run after the registries are filled, because renderers are keyed by registered
        // block entity types.
        MOD_BUS.post(PAYLOADS);
        MOD_BUS.post(RENDERERS);
        MOD_BUS.post(LAYERS);
        MOD_BUS.post(KEY_MAPPINGS);
        MOD_BUS.post(CLIENT_EXTENSIONS);
        // Layer definitions are baked into the model set only after LAYERS is posted; render()
        // bakes from there.
        LAYERS.getLayerDefinitions().forEach((location, definition) -> EntityModelSet.register(location, definition.get()));
        // Tab contents are built last, once every item exists, so tab item counts are complete.
        BuiltInRegistries.CREATIVE_MODE_TAB.keySet().forEach(id ->
                BuiltInRegistries.CREATIVE_MODE_TAB.get(id).buildContents(new CreativeModeTab.ItemDisplayParameters()));
    }

    private static <T> void fireRegistration(ResourceKey<? extends Registry<T>> key, Registry<T> registry) {
        MOD_BUS.post(new RegisterEvent(key, registry));
    }

    /**
     * Registers every class of the mod marked with @EventBusSubscriber for the client, on the bus
     * the annotation names, as NeoForge's scan does.
     */
    private static void registerSubscribers() {
        for (Class<?> type : modClasses()) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A class is skipped unless its annotation lists the CLIENT dist and this mod's id.
            if (subscriber == null || !List.of(subscriber.value()).contains(Dist.CLIENT)
                    || !MFDMOD.MODID.equals(subscriber.modid())) {
                continue;
            }
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : GAME_BUS).register(type);
        }
    }

    /**
     * The code source must be a directory of class files. Otherwise walking fails and this throws
     * IllegalStateException.
     */
    private static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(MFDMOD.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path base = root.resolve("com/prirazo/fmdmod");
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    // For example, com/prirazo/fmdmod/block/X.class becomes
                    // com.prirazo.fmdmod.block.X.
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    // Nested classes are reached through their outer class. Mixin and example
                    // classes are left out. Class.forName runs each class's static initializer.
                    if (!name.contains("$") && !name.startsWith("com.prirazo.fmdmod.mixin")
                            && !name.startsWith("com.prirazo.fmdmod.example")) {
                        classes.add(Class.forName(name));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException error) {
            throw new IllegalStateException("Cannot scan the mod's classes", error);
        }
        return classes;
    }

    /** One game tick: the server, the block entity data sent to the client, then the client. */
    public void tick() {
        server.tick();
        syncClient();
        clientLevel.tick();
        GAME_BUS.post(new ClientTickEvent.Post());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Mirrors the server's blocks on the client and sends each block entity's update tag. */
    public void syncClient() {
        for (BlockPos pos : serverLevel.blockPositions()) {
            BlockState state = serverLevel.getBlockState(pos);
            if (!clientLevel.getBlockState(pos).equals(state)) {
                // Flag 3 both notifies neighbours and marks the block for clients. Only changed
                // states are written.
                clientLevel.setBlock(pos, state, 3);
            }
        }
        for (BlockPos pos : clientLevel.blockPositions()) {
            // Blocks that are gone on the server are removed from the client.
            if (serverLevel.getBlockState(pos).isAir()) {
                clientLevel.removeBlock(pos, false);
            }
        }
        for (BlockEntity serverEntity : serverLevel.blockEntities()) {
            BlockEntity clientEntity = clientLevel.getBlockEntity(serverEntity.getBlockPos());
            // A client block entity exists only once its block has been mirrored above.
            if (clientEntity != null) {
                clientEntity.handleUpdateTag(serverEntity.getUpdateTag(null), null);
            }
        }
        Entity vehicle = serverPlayer.getVehicle();
        // The client position follows the server every sync.
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        // Dismounting is mirrored only in this direction: a server-side mount is not copied to the
        // client.
        if (vehicle == null && player.isPassenger()) {
            player.stopRiding();
        }
    }

    /** Moves the player (both sides) to stand at a block position. */
    public void moveTo(double x, double y, double z) {
        serverPlayer.setPos(x, y, z);
        player.setPos(x, y, z);
    }

    /** Places a block item at pos as the player would, facing the player. */
    public InteractionResult place(BlockItem item, BlockPos pos) {
        return place(new ItemStack(item), pos);
    }

    /** Places this stack of a block item at pos as the player would, facing the player. */
    public InteractionResult place(ItemStack stack, BlockPos pos) {
        // Placement reads the held stack. The hand is emptied again afterwards so a later use()
        // runs empty-handed.
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        InteractionResult result = ((BlockItem) stack.getItem()).place(new BlockPlaceContext(
                serverPlayer, InteractionHand.MAIN_HAND, stack, pos));
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        syncClient();
        return result;
    }

    /** Uses the block at pos with whatever the server player holds, as the game does on a click. */
    public InteractionResult use(BlockPos pos) {
        BlockState state = serverLevel.getBlockState(pos);
        // The click hits the block centre on its top face.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        ItemStack held = serverPlayer.getMainHandItem();
        ItemInteractionResult itemResult = state.useItemOn(held, serverLevel, serverPlayer, InteractionHand.MAIN_HAND, hit);
        // The block's own use runs only when the held item passes.
        if (itemResult != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            return InteractionResult.PASS;
        }
        return state.useWithoutItem(serverLevel, serverPlayer, hit);
    }

    /** Breaks the block at pos and returns what it dropped. */
    public List<ItemStack> breakBlock(BlockPos pos) {
        serverLevel.destroyBlock(pos, true, serverPlayer);
        List<ItemStack> drops = new ArrayList<>();
        // Copied because discarding changes the entity list. Every item entity in the level is
        // collected, not only this block's drops.
        for (Entity entity : List.copyOf(serverLevel.getEntities())) {
            if (entity instanceof ItemEntity item) {
                drops.add(item.getItem());
                item.discard();
            }
        }
        syncClient();
        return drops;
    }

    /** Seats the player on a seat entity at seatPos, on both sides; riding moves him onto it. */
    public void sit(BlockPos seatPos) {
        for (Player rider : List.of(serverPlayer, player)) {
            // One seat per side, each added to its own level, so both sides ride.
            Entity seat = new SeatEntity(rider.level());
            // The seat sits at the block's centre in x and z, on its floor.
            seat.setPos(seatPos.getX() + 0.5, seatPos.getY(), seatPos.getZ() + 0.5);
            rider.level().addFreshEntity(seat);
            rider.startRiding(seat);
        }
    }

    /** Gets the player off the seat on both sides. */
    public void standUp() {
        serverPlayer.stopRiding();
        player.stopRiding();
    }

    /** The key mapping registered under this name. */
    public KeyMapping key(String name) {
        // Throws NoSuchElementException when no mapping has this name.
        return KEY_MAPPINGS.getKeyMappings().stream()
                .filter(mapping -> mapping.getName().equals(name))
                .findFirst()
                .orElseThrow();
    }

    /** Presses and releases a key between two client ticks. */
    public void press(KeyMapping key) {
        // The key is down for exactly one tick, which includes the client tick event.
        key.setDown(true);
        tick();
        key.setDown(false);
    }

    /** Renders the client block entity at pos with its registered renderer, as one frame does. */
    @SuppressWarnings("unchecked")
    public CollectingBufferSource render(BlockPos pos, float partialTick) {
        BlockEntity blockEntity = clientLevel.getBlockEntity(pos);
        // A block entity must exist at pos and a renderer must be registered for its type, or this
        // throws NullPointerException.
        BlockEntityRenderer<BlockEntity> renderer = blockEntityRenderers.computeIfAbsent(blockEntity.getType(), type ->
                ((BlockEntityRendererProvider<BlockEntity>) RENDERERS.getRenderers().get(type))
                        .create(new BlockEntityRendererProvider.Context(Minecraft.getInstance().getEntityModels())));
        CollectingBufferSource buffers = new CollectingBufferSource();
        // A fresh PoseStack puts the block's corner at the origin.
        renderer.render(blockEntity, partialTick, new PoseStack(), buffers, FULL_BRIGHT, NO_OVERLAY);
        return buffers;
    }

    /** Renders an item stack through the custom renderer its item hands to the client. */
    public CollectingBufferSource renderItem(ItemStack stack) {
        CollectingBufferSource buffers = new CollectingBufferSource();
        // The item must have registered client extensions with a custom renderer.
        CLIENT_EXTENSIONS.getItemExtensions().get(stack.getItem()).getCustomRenderer()
                .renderByItem(stack, ItemDisplayContext.GUI, new PoseStack(), buffers, FULL_BRIGHT, NO_OVERLAY);
        return buffers;
    }
}
