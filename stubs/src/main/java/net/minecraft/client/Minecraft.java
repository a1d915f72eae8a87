// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.WorldSettings;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The client singleton. Its folder is the system property "minecraft.gamedir", else the working folder. */
public class Minecraft {
    private static Minecraft instance;

    public final File field_71412_D;
    public final GameSettings field_71474_y;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public RayTraceResult field_71476_x;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP(this);
    private final ResourcePackRepository resourcePacks;
    private final SimpleReloadableResourceManager resourceManager;
    private final TextureManager textureManager = new TextureManager();
    private final TextureMap blockTextures = new TextureMap("textures");
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors(blockColors);
    private final RenderItem renderItem = new RenderItem(itemColors);
    private final ItemRenderer itemRenderer = new ItemRenderer(this);
    public final EntityRenderer field_71460_t = new EntityRenderer(this);
    private final RenderManager renderManager = new RenderManager(textureManager, renderItem);
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
    private final SoundHandler soundHandler = new SoundHandler();

    protected Minecraft(File gameDir) {
        this.field_71412_D = gameDir;
        this.field_71474_y = new GameSettings(this, gameDir);
        this.resourcePacks = new ResourcePackRepository(new File(gameDir, "resourcepacks"), field_71474_y);
        this.resourceManager = new SimpleReloadableResourceManager(resourcePacks, new LanguageManager(), blockTextures,
                new ModelManager(blockRenderer.func_175023_a()));
        TileEntityRendererDispatcher.field_147556_a.field_147553_e = textureManager;
    }

    /**
     * Unlike the real client, which is built once at launch, this stub creates the singleton on
     * the first call.
     */
    public static Minecraft func_71410_x() {
        if (instance == null) {
            String dir = System.getProperty("minecraft.gamedir");
            instance = new Minecraft(new File(dir != null ? dir : ".").getAbsoluteFile());
        }
        return instance;
    }

    public ResourcePackRepository func_110438_M() { return resourcePacks; }

    public IResourceManager func_110442_L() { return resourceManager; }

    /** Reloads the resources: languages, texture atlas (TextureStitchEvent), models (ModelBakeEvent), then the mods' listeners. */
    public void func_110436_a() { resourceManager.func_110541_a(); }

    public TextureManager func_110434_K() { return textureManager; }

    public TextureMap func_147117_R() { return blockTextures; }

    public BlockColors func_184125_al() { return blockColors; }

    public ItemColors getItemColors() { return itemColors; }

    public RenderItem func_175599_af() { return renderItem; }

    public ItemRenderer func_175597_ag() { return itemRenderer; }

    public RenderManager func_175598_ae() { return renderManager; }

    public BlockRendererDispatcher func_175602_ab() { return blockRenderer; }

    public SoundHandler func_147118_V() { return soundHandler; }

    /**
     * The real client pauses only in single player with the world not open to LAN, but here any
     * loaded world can pause.
     */
    public boolean func_147113_T() { return field_71441_e != null && field_71462_r != null && field_71462_r.func_73868_f(); }

    /** Opens a screen (null closes the current one; with no world the title screen opens). */
    public void func_147108_a(GuiScreen screen) {
        // Unlike the real client, a null screen never becomes the game-over screen for a dead
        // player, and the mouse is never grabbed or freed.
        if (screen == null && field_71441_e == null) screen = new GuiMainMenu();
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.getGui();
        if (field_71462_r != null && screen != field_71462_r) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** Sets the client world; a new world gets a local player spawned in it (and, once joined, no screen), no world drops the player. */
    public void func_71403_a(WorldClient world) {
        this.field_71441_e = world;
        if (world == null) {
            field_71439_g = null;
        } else if (field_71439_g == null || field_71439_g.field_70170_p != world) {
            field_71439_g = new EntityPlayerSP(this, world);
            world.func_72838_d(field_71439_g);
            func_147108_a(null);
        }
    }

    /** One client tick: ClientTickEvent around the screen update, the world's tick and the particles. */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_73876_c();
        // Unlike the real tick, no input is read, and the renderer, HUD and sounds are not ticked.
        if (field_71441_e != null && !func_147113_T()) {
            field_71441_e.func_72835_b();
            field_71452_i.func_78868_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Handles the current LWJGL mouse event in the game (no screen open): the button's key binding is held or released, a press counts once. */
    public void func_184124_aB() {
        int button = org.lwjgl.input.Mouse.getEventButton();
        // The real method also scrolls the hotbar with the wheel and passes events to an open
        // screen; this stub does neither.
        if (button >= 0) {
            net.minecraft.client.settings.KeyBinding.func_74510_a(button - 100, org.lwjgl.input.Mouse.getEventButtonState());
            if (org.lwjgl.input.Mouse.getEventButtonState()) net.minecraft.client.settings.KeyBinding.func_74507_a(button - 100);
        }
        net.minecraftforge.fml.common.FMLCommonHandler.instance().fireMouseInput();
    }

    /** Starts a single player world: an integrated server with the world and the player joined at its spawn, then the client world. */
    public void func_71371_a(String folderName, String worldName, WorldSettings settings) {
        // Unlike the real client, no server thread or loading screen runs, and the player is
        // placed from block 0,0,0 rather than at the world's spawn point.
        net.minecraft.server.MinecraftServer server = new net.minecraft.server.MinecraftServer(
                new net.minecraft.world.storage.WorldInfo(settings, worldName));
        net.minecraft.world.WorldServer overworld = server.func_71218_a(0);
        net.minecraft.entity.player.EntityPlayerMP player = new net.minecraft.entity.player.EntityPlayerMP(server, overworld);
        new net.minecraft.network.NetHandlerPlayServer(server, new net.minecraft.network.NetworkManager(), player);
        player.func_71033_a(settings.func_77162_e());
        net.minecraft.util.math.BlockPos spawn = overworld.func_175672_r(new net.minecraft.util.math.BlockPos(0, 0, 0));
        player.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
        overworld.func_72838_d(player);
        server.func_184103_al().func_181057_v().add(player);
        func_71403_a(new WorldClient(settings, worldName));
        func_147108_a(null);
    }
}
